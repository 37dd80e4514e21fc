/*
 * Platform adapter for the Laya engine in which most LP_ calls are empty. Lifecycle,
 * activity-result and new-intent calls are forwarded to PluginManager, and logout goes to the
 * CsUser singleton. LP_Init keeps the context it is given and reports 0 to LayaPlatformCallback
 * at once. LP_sendToDesktop is the one method with real logic: it turns the game's JSON request into
 * PushIcon parameters for the runtime proxy and reports the outcome back through
 * LayaPlatformCallback as a result/desc JSON string.
 */
package eldetia.game.Market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.user.CsUser;

import eldetia.game.PlatformInterface.LayaPlatformCallback;
import eldetia.game.PlatformInterface.LayaPlatformInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketWeXin implements LayaPlatformInterface {
	private final String TAG = "MarketTest";
	public Handler m_Handler = new Handler();

	public String mUserId = "";
	private Context context;
	
	/**
	 * Posts to the UI thread through runOnUiThread on the Activity that LP_Init was given.
	 */
	public void RunInGuiThread(Runnable runnable) 
	{
		((Activity) context).runOnUiThread(runnable);
	}
	
	public MarketWeXin() 
	{
		
	}

	public void LP_EnterPlatform(String paramsData) {
	}

	public void LP_LeavePlatform(String paramsData) {

	}

	public void LP_Init(Context activity) 
	{
		context = activity;
		Log.e(TAG, ">>>>>>>>>>>>>>>>MarketLaya init ok");
		// Reported right away, so the init callback fires during LP_Init itself.
		LayaPlatformCallback.GetInstance().LP_InitCallback(0);
	}

	public void LP_Login(String paramsData) {
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Login param = " + paramsData);
	}

	public void LP_Logout(String paramsData) {
		// The return value of Logout is ignored here; it is -1 if CsUser was never initialised.
		CsUser.GetInstance().Logout();
	}
	
	public void LP_OnDestroy()
	{
		PluginManager.OnDestroy();
		
	}
	
	public void LP_RefreshToken(String paramsData)
	{
		
	}
	
	public void LP_SwitchUser(String paramsData)
	{
		
	}
	
	public void LP_Recharge(String paramsData)
	{
		
	}
	
	public void LP_onPause(String paramsData)
	{
		PluginManager.OnPause();
	}
	
	public void LP_onRestart(Context applicationContext)
	{
		PluginManager.OnRestart();
	}
	
	public void LP_onResume(Context applicationContext)
	{
		PluginManager.OnResume();
	}
	
	public void LP_onStop(Context applicationContext)
	{
		PluginManager.OnStop();
	}
	
	public void LP_onCreate(Context activity) 
	{
	}

	
	@Override
	public Boolean LP_onExit(String paramsData) {
		return null;
	}

	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginManager.OnActivityResult(requestCode, resultCode, data);
	}

	
	public void onNewIntent(Intent intent) {
		PluginManager.OnNewIntent(intent);
	}

	@Override
	public void LP_authorize(String paramsData) {

	}

	@Override
	public void LP_getUserInfo(String paramsData) {

	}

	@Override
	public void LP_getAvailableLoginType(String paramsData) {

	}

	@Override
	public void LP_getGameFriends(String paramsData) {

	}

	@Override
	public String LP_getMarketValue(String paramsData) {
		return null;
	}

	@Override
	public void LP_setMarketValue(String key, String value) {

	}

	@Override
	public int LP_canSendToDesktop(String jsonParam) {
		// Always returns 0 without checking anything.
		return 0;
	}

	@Override
	public void LP_sendToDesktop(String jsonParam) {
		Log.d(TAG, "LP_sendToDesktop jsonParam = " + jsonParam);
		try {
			// Keys are renamed for PushIcon: pageUrl becomes gameUrl, title becomes gameName and
			// imageUrl becomes gameIcon. If any of these three is missing, a JSONException is
			// thrown and the outer catch answers result -1 with the exception text as desc.
			JSONObject json = new JSONObject(jsonParam);
			JSONObject params = new JSONObject();
			params.put("gameUrl", json.getString("pageUrl"));
			params.put("gameName", json.getString("title"));
			params.put("gameIcon", json.getString("imageUrl"));
			params.put("isFullScreen", true);
			// orientation is optional and defaults to landscape. For example,
			// {"pageUrl":"p","title":"t","imageUrl":"i"} yields gameUrl p, gameName t, gameIcon i,
			// isFullScreen true and orientation landscape.
			String orientation = "landscape";
			if (json.has("orientation")) {
				orientation = json.getString("orientation");
			}
			params.put("orientation", orientation);
			GameEngine.getInstance()
					.getRuntimeProxy()
					.PushIcon(params, new ValueCallback<JSONObject>() {
						@Override
						public void onReceiveValue(JSONObject value) {
							Log.d(TAG, "LP_sendToDesktop receiveValue = "
									+ value);
							try {
								// The status arrives as a string and is parsed to an int. For
								// example, {"status":"1","msg":"ok"} is passed on as
								// {"result":1,"desc":"ok"}.
								int status = Integer.parseInt(value
										.getString("status"));
								String msg = value.getString("msg");
								Log.d(TAG, ">>>>>>>LP_sendToDesktop callback msg"
										+ msg + ",result=" + status);

								JSONObject sendDesktopBackJson = new JSONObject();
								sendDesktopBackJson.put("result", status);
								sendDesktopBackJson.put("desc", msg);

								LayaPlatformCallback
										.GetInstance()
										.LP_onSendToDesktopCallback(
												sendDesktopBackJson.toString());
							} catch (JSONException e) {
								Log.d(TAG, ">>>>LP_sendToDesktop error =" + e);
								// On a JSON error the callback still fires, with result -1 and the
								// exception text as desc, so the game gets an answer for a reply
								// missing status or msg.
								JSONObject sendDesktopBackJson = new JSONObject();
								try {
									sendDesktopBackJson.put("result", -1);
									sendDesktopBackJson.put("desc",
											e.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								LayaPlatformCallback
										.GetInstance()
										.LP_onSendToDesktopCallback(
												sendDesktopBackJson.toString());
							}
						}
					});
		} catch (JSONException e1) {
			e1.printStackTrace();
			LayaPlatformCallback.GetInstance().LP_onSendToDesktopCallback(
					"{\"result\":-1,\"desc\":" + JSONObject.quote(e1.toString()) + "}");
		}
	}

	@Override
	public void LP_buyProps(String paramsData) {

	}

	@Override
	public void LP_onGameEvent(String paramsData) {

	}

	@Override
	public void LP_setRechargeInfo(String paramsData) {

	}

	@Override
	public void LP_enterBBS(String paramsData) {

	}

	@Override
	public void LP_enterInvite(String paramsData) {

	}

	@Override
	public void LP_enterShareAndFeed(String paramsData) {

	}

	@Override
	public void LP_enterAccountMgr(String paramsData) {

	}

	@Override
	public void LP_openTopicCircle(String paramsData) {

	}

	@Override
	public void LP_enterFeedback(String paramsData) {

	}

	@Override
	public void LP_sendMessageToPlatform(String paramsData) {

	}
}
