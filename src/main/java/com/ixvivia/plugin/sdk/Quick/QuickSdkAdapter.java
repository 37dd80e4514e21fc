/*
 * Connects the DataSdk/Sdk channel library to the plugin's user and pay interfaces. OnCreate
 * registers SDK notifiers and then initializes the SDK. Those callbacks become OnModuleEvent(kind,
 * code) calls on the user module: 1/100 for init success, 2/200 with a map for login success,
 * 2/201 for login failure, and 3/300 for logout or account switch. Activity lifecycle calls are
 * forwarded to Sdk. Login, logout, exit, role reporting and payment calls are forwarded too, most
 * of them on the GUI thread. SetUserModule must run before any SDK callback fires, because every
 * callback path dereferences m_User.
 */
package com.ixvivia.plugin.sdk.Quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.BaseSdkAdapter;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.pay.InterfacePay;
import com.ixvivia.plugin.user.CsUser;
import com.ixvivia.plugin.user.InterfaceUser;

import java.util.HashMap;

public class QuickSdkAdapter extends BaseSdkAdapter implements InterfaceUser,InterfacePay
{
	static final String TAG = "QuickSdkAdapter";
	/**
	 * Set through SetUserModule and read by every notifier path; if it is still null when a
	 * callback arrives, that callback throws.
	 */
	private BaseModule m_User = null;
	private BaseModule m_Pay = null;
	
	/**
	 * Reports init success as event kind 1 with code 100.
	 */
	private void OnInitSuccess()
	{
		m_User.OnModuleEvent( CsUser.TYPE_INIT, CsUser.CODE_INITSUCCESS );	
	}
	
	/**
	 * The login notifier always passes 201 here, whatever code and message the SDK gave.
	 */
	private void OnLoginFailed( int nCode )
	{	
		m_User.OnModuleEvent( CsUser.TYPE_LOGIN, nCode );
	}
	
	private void OnLogout()
	{
		m_User.OnModuleEvent( CsUser.TYPE_LOGOUT, CsUser.CODE_LOGOUTSUCCESS );
	}
	/**
	 * 默认退出提示框
	 */
	public void DefaultExit()
	{
		// Used only when the SDK has no exit screen of its own (onNoExiterProvide). The 退出 button
		// ends the process; the 继续游戏 button only dismisses the dialog.
		AlertDialog.Builder builder= new AlertDialog.Builder(GetActivity());
		builder.setTitle("提示");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				// killProcess ends the whole app at once, without finishing activities or calling
				// their lifecycle methods.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNeutralButton("继续游戏", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});
		builder.setMessage("是否退出游戏?");
		builder.create().show();
	}
	@Override
	public void Init( Activity inst)
	{
		Log.i(TAG, "On Init!!");
		super.Init(inst);
	}
	@Override
	public String GetInterfaceName()
	{
		return "quick_android";
	}
	@Override
	public void OnCreate(Bundle savedInstanceState) {
		Log.i(TAG, "OnCreate");
		// All notifiers are registered before Sdk init runs below, so any result the SDK reports
		// from init already has a listener waiting.
		DataSdk.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onFailed(String code, String message) {
				Log.i(TAG, "Init Failed");
				Log.i(TAG, code);
			}

			@Override
			public void onSuccess() {
				Log.i(TAG, "Init Success");
				OnInitSuccess();

			}

		});
		DataSdk.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onFailed(String code, String message) {

			}

			@Override
			public void onSuccess() {
				OnLogout();

			}

		});
		DataSdk.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String code, String message) {
				// Every SDK failure maps to code 201, and onCancel reports nothing at all.
				OnLoginFailed( CsUser.CODE_LOGINFAILED );
			}

			@Override
			public void onSuccess(UserInfo info) {
				// Stored first because ToLogin reads it.
				m_CurUserInfo = info;
				ToLogin();

			}

		});
//		设置退出监听器
		DataSdk.getInstance().setExitNotifier(new ExitNotifier() {
			//启动了SDK退出界面
			@Override
			public void onSDKExit() {
				//退出游戏
				android.os.Process.killProcess(android.os.Process.myPid());

			}
			//未启动SDK退出界面
			@Override
			public void onNoExiterProvide() {
				//启动游戏自带退出界面
				DefaultExit();

			}

		});
		/**
		 * 切换账号
		 */
		DataSdk.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String code, String message) {
				// A failed account switch falls back to logging the current user out.
				User.getInstance().logout(GetActivity());
			}

			@Override
			public void onSuccess(UserInfo info) {
				Log.d(TAG, "登录成功:");
				// Sets the flag so the next Login() reuses this info instead of opening the SDK
				// login. Event 3/300 is the same event a logout sends.
				m_isSwitchAccount = true;
				m_CurUserInfo = info;
				m_User.OnModuleEvent( CsUser.TYPE_LOGOUT, CsUser.CODE_LOGOUTSUCCESS );
			}
		});

		// The same ID string is sent as param4 in ToLogin, so the two values must be changed
		// together.
		final String appID ="YOUR_APP_ID";
		final String appKey = "YOUR_APP_KEY";
		Sdk.getInstance().init(GetActivity(), appID, appKey);

		Sdk.getInstance().onCreate(GetActivity());
	}

	/**
	 * Set only by a successful switch and cleared by Login after it has been used once.
	 */
	private boolean m_isSwitchAccount = false;
	private UserInfo m_CurUserInfo = null;
	@Override
	public void OnStart() {
		Log.i(TAG, "OnStart");
		Sdk.getInstance().onStart(GetActivity());
	}

	@Override
	public void OnResume() {
		Log.i(TAG, "OnResume");
		Sdk.getInstance().onResume(GetActivity());
	}

	@Override
	public void OnPause() {
		Log.i(TAG, "OnPause");
		Sdk.getInstance().onPause(GetActivity());
	}

	@Override
	public void OnBackPressed() {
	}

	@Override
	public void OnStop() {
		Log.i(TAG, "OnStop");
		Sdk.getInstance().onStop(GetActivity());
	}

	@Override
	public void OnActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "OnActivityResult");
		Sdk.getInstance().onActivityResult(GetActivity(), requestCode, resultCode, data);
	}

	@Override
	public void OnRestart() {
		Log.i(TAG, "OnRestart");
		Sdk.getInstance().onRestart(GetActivity());
	}

	@Override
	public void OnNewIntent(Intent intent) {
		Log.i(TAG, "OnNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void OnDestroy() {
		Log.i(TAG, "OnDestroy");
		Sdk.getInstance().onDestroy(GetActivity());

	}

	@Override
	public void OnConfigurationChanged(Configuration newConfig) {
	}

	public int IsNeedShowUserPlatform()
	{
		return -1;
	}
	
	public int IsLogined()
	{
		return -1;		
	}

	//// 调用CSDK接口，切换账号后直接使用已保存的账号信息登录
	public int Login()
	{
		// Example: after a switch succeeds, the game gets 3/300 and calls Login(). ToLogin then
		// sends 2/200 straight away, with no SDK login UI shown.
		if (m_isSwitchAccount)
		{
			ToLogin();
			m_isSwitchAccount = false;
		}
		else {
			User.getInstance().login(GetActivity());
		}

		return 0;
	}

	/**
	 * Needs m_CurUserInfo to be non-null; it is set only by a login or switch success. Sends event
	 * 2/200 with param1 = UID, param2 = token, param3 = channel type and param4 = app ID.
	 */
	private void ToLogin() {
		HashMap<String, Object> user_info = new HashMap<String, Object>();
		user_info.put("param1", m_CurUserInfo.getUID());
		user_info.put("param2", m_CurUserInfo.getToken());
		user_info.put("param3", Extend.getInstance().getChannelType() );
		user_info.put("param4", "YOUR_APP_ID" );

		m_User.OnModuleEvent( CsUser.TYPE_LOGIN, CsUser.CODE_LOGINSUCCESS, user_info );
		Log.d(TAG, "UID:" + m_CurUserInfo.getUID());
		Log.d(TAG, "ChannelType:" + Extend.getInstance().getChannelType());
	}

	public int IsNeedShowLogoutBtn()
	{
		return 0;
	}
	
	public int RealNameRegister()
	{
		return -1;
	}
	
	public int AccountSwitch()
	{
		Log.i(TAG, "AccountSwitch");
		// Only logs out; the new account arrives later through the switch or login notifiers.
		// Returns -1.
		User.getInstance().logout(GetActivity());
		return -1;
	}
	
	//// 调用CSDK接口
	public int EnterPlatform()
	{
		return -1;
	}
	
	public int ExitGame()
	{
		// Returns 1 before the exit actually happens. What follows is handled by the ExitNotifier
		// registered in OnCreate.
		PluginManager.RunInGuiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "ExitGame ");
				Sdk.getInstance().exit(GetActivity());
			}
		});
		return 1;
	}

	//// 调用CSDK接口
	public int Logout()
	{
		// Runs asynchronously and returns 0 at once; on success, the logout notifier sends event
		// 3/300.
		PluginManager.RunInGuiThread(new Runnable() {
			public void run() {
				User.getInstance().logout(GetActivity());
			}
		});

		return 0;
	}
	public int SubmitUserData( HashMap<String, String> info )
	{
		// Keys that are missing pass null into the role info. "Type" must be present, because
		// run() calls equals on it on the GUI thread.
		final GameRoleInfo roleInfo = new GameRoleInfo();
		final String roleId = info.get("RoleId");
		final String roleName = info.get("RoleName");
		final String roleLevel = info.get("RoleLevel");
		final String zoneId = info.get("ZoneId");
		final String zoneName = info.get("ZoneName");
		final String roleBalance = info.get("RoleBalance");
		final String vipLevel = info.get("VipLevel");
		final String roleCreateTime = info.get("RoleCreateTime");
		final String partyName = info.get("PartyName");
		final String type = info.get("Type");

		roleInfo.setServerID(zoneId);
		roleInfo.setServerName(zoneName);
		roleInfo.setGameRoleName(roleName);
		roleInfo.setGameRoleID(roleId);
		roleInfo.setGameBalance(roleBalance);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setGameRoleLevel(roleLevel);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		Log.d(TAG, "SubmitUserData zoneName:" + zoneName +
				" type:" + type);
		PluginManager.RunInGuiThread(new Runnable() {
			@Override
			public void run() {
				// The two flags passed to setGameRoleInfo are (false, false) for Login, (true,
				// false) for CreateRole and (false, true) for LvUp. Charge types and any other
				// value send nothing.
				if(type.equals("Login")){
					Log.d(TAG, "enter game");
					User.getInstance().setGameRoleInfo(GetActivity(), roleInfo, false, false);
				}else if(type.equals("CreateRole")){
					Log.d(TAG, "create role");
					User.getInstance().setGameRoleInfo(GetActivity(), roleInfo, true, false);
				}else if(type.equals("LvUp")){
					Log.d(TAG, "level up");
					User.getInstance().setGameRoleInfo(GetActivity(), roleInfo, false, true);
				}else if(type.equals("OnChargeRequest")){

				}else if(type.equals("OnChargeSuccess")){

				}
			}
		});
		return 0;
	}

	public void SetUserModule( BaseModule inst )
	{
		m_User = inst;
	}
	public void SetPayModule( BaseModule inst )
	{
		m_Pay = inst;
	}
	
	//// 调用CSDK接口
	public boolean Pay( HashMap<String, Object> info )
	{
		String url = "";
		if( info.containsKey("url") )
		{
			url = info.get("url").toString();
		}
		// Every key read here except "url" must be present. ProductCount and GoldCount must be
		// boxed Integers, or the cast throws. Amount is parsed from its text, so "6" becomes 6.0f.
		float amount = Float.parseFloat( info.get("Amount").toString() );
		int productCount = (Integer)info.get("ProductCount");
		String extData = info.get("ExtData").toString();
		String productName = info.get("ProductName").toString();
		// The game's OrderId becomes the CP order ID that identifies this order to the SDK.
		String orderId = info.get("OrderId").toString();
		int goldCount = (Integer) info.get("GoldCount");
		final String productID = info.get("ChannelProductId").toString();
		final String roleId = info.get("RoleId").toString();
		final String roleName = info.get("RoleName").toString();
		final String roleLevel = info.get("RoleLevel").toString();
		final String zoneId = info.get("ZoneId").toString();
		final String zoneName = info.get("ZoneName").toString();
		final String roleBalance = info.get("RoleBalance").toString();
		final String vipLevel = info.get("VipLevel").toString();
		final String partyName = info.get("PartyName").toString();
		final String roleCreateTime = info.get("RoleCreateTime").toString();

		final GameRoleInfo roleInfo = new GameRoleInfo();

		roleInfo.setServerID(zoneId);
		roleInfo.setServerName(zoneName);
		roleInfo.setGameRoleName(roleName);
		roleInfo.setGameRoleID(roleId);
		roleInfo.setGameRoleLevel(roleLevel);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setGameBalance(roleBalance);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		final OrderInfo orderInfo = new OrderInfo();

		orderInfo.setCpOrderID(orderId); // 此参数值是给应用的唯一下单标识
		orderInfo.setGoodsName(productName);
		orderInfo.setCount(productCount);
		orderInfo.setAmount(amount);
		orderInfo.setGoodsID(productID); // 渠道配置好的产品ID
		orderInfo.setExtrasParams(extData);

		// Returns true as soon as the call is queued; the payment outcome is not reported by this
		// method.
		PluginManager.RunInGuiThread(new Runnable() {
			public void run() {
				Payment.getInstance().pay(GetActivity(), orderInfo, roleInfo);
			}
		});

		return true;
	}
	/**
	 * nX is ignored and 0 is always returned.
	 */
	public int ShowToolBar(int nX)
	{
		return 0;
	}
}
