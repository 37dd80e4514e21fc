/*
 * Bridges script-side requests to the user, pay and share singletons and returns their results as
 * JSON through ExportJavaFunction.CallBackToJS. Init raises a pending counter, starts the SDKs
 * through PluginManager.InitSDK, and then installs listeners on CsUser, CsShare and CsPay. Those
 * listeners turn module events into callbacks named after the request, such as Init, Login or Pay.
 * User events are also sent to a shared SetListener callback that carries the event name under
 * "fun". IsLogined and GetUserChannelName reply at once, while the other calls forward to a
 * singleton without replying themselves.
 */
package com.ixvivia.laya;

import android.content.Context;
import android.util.Log;

import com.ixvivia.plugin.CsSdkListener;
import com.ixvivia.plugin.PluginManager;
import com.ixvivia.plugin.Tools;
import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.share.CsShare;
import com.ixvivia.plugin.user.CsUser;

import java.util.HashMap;

import eldetia.game.browser.ExportJavaFunction;

public class NativeMarket {
	private static final String TAG = "NativeMarket";
	static Context mContext = null;

	/**
	 * Counts Init calls whose TYPE_INIT result has not yet been sent as an "Init" callback; a
	 * TYPE_INIT event that arrives while it is zero still reaches the SetListener callback, but
	 * not "Init".
	 */
	private int m_PendingInitCallbacks = 0; 

	static public void SetActivity(Context context)
	{
		mContext = context;
	}

	protected void CallbackToJs(String api_name, int code)
	{
		CallbackToJs(api_name, code, null);
	}

	/**
	 * Wraps code, plus data under "param" when it is non-null, into one JSON object and passes it
	 * to ExportJavaFunction.CallBackToJS under api_name; for example, code 0 with no data gives
	 * {"code":0}.
	 */
	protected void CallbackToJs(String api_name, int code, HashMap<String, Object> data)
	{
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("code", code);
		if (null != data) {
			param.put("param", data);
		}
		String jsParam = Tools.MapToJsonString(param);
		Log.i(TAG, "callback to js " + api_name + " param:" + jsParam);

		ExportJavaFunction.CallBackToJS(this, api_name, jsParam);
	}

	/**
	 * Variant for the shared channel: cb_name names the callback that receives the object, and
	 * api_name is stored under "fun" so that one callback can report several kinds of event.
	 */
	protected void CallbackToJs(String cb_name, String api_name, int code, HashMap<String, Object> data)
	{
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("fun", api_name);
		param.put("code", code);
		if (null != data) {
			param.put("param", data);
		}
		String jsParam = Tools.MapToJsonString(param);
		Log.i(TAG, "callback to js " + cb_name + " param:" + jsParam);

		ExportJavaFunction.CallBackToJS(this, cb_name, jsParam);
	}

	public void ExitGame(){
		CsUser.GetInstance().ExitGame();
	}

	public void GetUserChannelName(String jsonParam) {
		String channel = CsUser.GetInstance().GetInterfaceName();
		// Replies with the raw interface name string rather than a JSON object; jsonParam is not
		// used.
		ExportJavaFunction.CallBackToJS(this, "GetUserChannelName", channel);
	}

	public void Init() {
		// Raised before the SDKs start and before the listeners are installed, so the TYPE_INIT
		// result is matched to this call whenever it is delivered.
		m_PendingInitCallbacks++;
		PluginManager.InitSDK();
		InitCallback();
	}
	
	/**
	 * Replaces the listener on all three singletons each time it runs, so every Init call installs
	 * fresh ones.
	 */
	protected void InitCallback() {
		CsUser.GetInstance().SetListener(new CsSdkListener() {
			@Override
			public void Callback(int module, int code, HashMap<String, Object> data) {
				Log.i(TAG, "Cs user callback " + module + code);
				switch (module) {
				case CsUser.TYPE_INIT:
					// Sends one "Init" reply per pending Init call; extra init events are logged
					// and reported only on the SetListener channel.
					if (m_PendingInitCallbacks > 0) {
						CallbackToJs("Init", code);
						m_PendingInitCallbacks--;
					}
					else {
						Log.w(TAG, "Cs user callback twice!!! " + module + code);
					}
					CallbackToJs("SetListener", "Init", code, data);
					break;
				case CsUser.TYPE_LOGIN:
					CallbackToJs("Login", code, data);
					CallbackToJs("SetListener", "Login", code, data);
					break;
				case CsUser.TYPE_LOGOUT:
					CallbackToJs("Logout", code);
					CallbackToJs("SetListener", "Logout", code, data);
					break;
				case CsUser.TYPE_ACCOUNT_SWITCH:
					CallbackToJs("SwitchAccount", code);
					CallbackToJs("SetListener", "SwitchAccount", code, data);
					break;
				default:
					break;
				}
			}
		});
		CsShare.GetInstance().SetListener(new CsSdkListener() {
			@Override
			public void Callback(int module, int code, HashMap<String, Object> data) {
				// Every share event maps to OneKeyShare, whatever its module, and its data is
				// dropped.
				CallbackToJs("OneKeyShare", code);
			}
		});
		CsPay.GetInstance().SetListener(new CsSdkListener() {
			@Override
			public void Callback(int module, int code, HashMap<String, Object> data) {
				// Only TYPE_PAY events are forwarded, together with their data; other pay modules
				// are ignored.
				switch (module) {
				case CsPay.TYPE_PAY:
					CallbackToJs("Pay", code, data);
					break;
				default:
					break;
				}
			}
		});
	}

	public void IsLogined() {
		// The reply always has code 0; the actual state is the integer under param.IsLogined.
		int res =  CsUser.GetInstance().IsLogined();
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("IsLogined", res);
		CallbackToJs("IsLogined", 0, param);
	}

	public void Login() {
		CsUser.GetInstance().Login();
	}

	public void Logout() {
		CsUser.GetInstance().Logout();
	}

	public void OneKeyShare(String jsonParam) {
		Log.d(TAG, "LP_enterShareAndFeed jsonParam = " + jsonParam);
		// JsonStringToMap returns an empty map when the JSON cannot be parsed, so the share call
		// still runs.
		HashMap<String, Object> param = Tools.JsonStringToMap(jsonParam);
		// Exceptions from the share call are printed and swallowed, so no callback is sent from
		// here when it fails.
		try {
			CsShare.GetInstance().OneKeyShare(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Pay(String jsonParam) {
		Log.d(TAG, "LP_enterPay jsonParam = " + jsonParam);
		HashMap<String, Object> params = Tools.JsonStringToMap(jsonParam);
		try{
			CsPay.GetInstance().Pay(params);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public void SetListener(){}

	public void SubmitUserData(String jsonParam) {
		Log.d(TAG, "LP_enterSubmitUserData jsonParam = " + jsonParam);
		// Values are read as strings, unlike Pay and OneKeyShare, which accept any JSON value
		// type.
		HashMap<String, String> param = Tools.JsonStringToStringMap(jsonParam);
		try{
			CsUser.GetInstance().SubmitUserData(param);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void SwitchAccount() {
		CsUser.GetInstance().AccountSwitch();
	}

}
