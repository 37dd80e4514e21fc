/*
 * Stand-in for the channel SDK's accounts: login signs in the device's local account (its UID made
 * once, a fresh token each login), logout signs it out, and the last role info is kept (the
 * sign-in and billing service can't be had).
 */
package com.datasdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

import java.util.UUID;

public class User {
	static final String TAG = "User";
	private static User instance;

	private UserInfo current;
	public GameRoleInfo lastRoleInfo;
	public boolean lastCreateRole;
	public boolean lastLevelUp;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		if (!Sdk.getInstance().isInitialized()) {
			Log.i(TAG, "login refused: the SDK is not initialised");
			DataSdk.getInstance().getLoginNotifier().onFailed("-1", "not initialised");
			return;
		}
		SharedPreferences account = activity.getSharedPreferences("datasdk", Activity.MODE_PRIVATE);
		String uid = account.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			account.edit().putString("uid", uid).apply();
		}
		current = new UserInfo();
		current.setUID(uid);
		current.setToken(UUID.randomUUID().toString());
		Log.i(TAG, "login " + uid);
		DataSdk.getInstance().getLoginNotifier().onSuccess(current);
	}

	public void logout(Activity activity) {
		if (current == null) {
			Log.i(TAG, "logout refused: nobody is signed in");
			DataSdk.getInstance().getLogoutNotifier().onFailed("-1", "nobody is signed in");
			return;
		}
		Log.i(TAG, "logout " + current.getUID());
		current = null;
		DataSdk.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean createRole, boolean levelUp) {
		Log.i(TAG, "setGameRoleInfo " + info + " createRole=" + createRole + " levelUp=" + levelUp);
		lastRoleInfo = info;
		lastCreateRole = createRole;
		lastLevelUp = levelUp;
	}
}
