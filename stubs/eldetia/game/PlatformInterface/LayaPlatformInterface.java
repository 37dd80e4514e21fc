/*
 * Stand-in for the game engine's platform plug-in interface (the engine can't be had): the
 * methods that the engine calls on the plug-in that config.ini names.
 */
package eldetia.game.PlatformInterface;

import android.content.Context;
import android.content.Intent;

public interface LayaPlatformInterface {
	void LP_Init(Context context);

	void LP_onPause(String paramsData);

	void LP_onResume(Context context);

	void LP_onStop(Context context);

	void LP_onRestart(Context context);

	void LP_OnDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	Boolean LP_onExit(String paramsData);

	void LP_authorize(String paramsData);

	void LP_getUserInfo(String paramsData);

	void LP_getAvailableLoginType(String paramsData);

	void LP_getGameFriends(String paramsData);

	String LP_getMarketValue(String paramsData);

	void LP_setMarketValue(String key, String value);

	int LP_canSendToDesktop(String jsonParam);

	void LP_sendToDesktop(String jsonParam);

	void LP_buyProps(String paramsData);

	void LP_onGameEvent(String paramsData);

	void LP_setRechargeInfo(String paramsData);

	void LP_enterBBS(String paramsData);

	void LP_enterInvite(String paramsData);

	void LP_enterShareAndFeed(String paramsData);

	void LP_enterAccountMgr(String paramsData);

	void LP_openTopicCircle(String paramsData);

	void LP_enterFeedback(String paramsData);

	void LP_sendMessageToPlatform(String paramsData);
}
