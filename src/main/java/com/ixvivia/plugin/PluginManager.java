/*
 * Holds the registered SDK adapters and the activity, and passes each activity lifecycle callback
 * to every adapter in registration order. Init must run first: it records the activity, builds the
 * adapters through LoadSdks, and hands each adapter the activity. LoadSdks binds the user and pay
 * singletons to one adapter and the share singleton to the other. InitSDK later starts every
 * adapter with the stored activity. All of this state is static and shared by every caller.
 */
package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixvivia.plugin.pay.CsPay;
import com.ixvivia.plugin.sdk.Quick.QuickSdkAdapter;
import com.ixvivia.plugin.share.CsShare;
import com.ixvivia.plugin.share.SystemShareAdapter;
import com.ixvivia.plugin.user.CsUser;

import java.util.ArrayList;

public class PluginManager {
	
	/**
	 * Registration order is also dispatch order; nothing removes entries, so calling Init twice
	 * registers a second set of adapters.
	 */
	private static ArrayList<BaseSdkAdapter> g_SdkLists = new ArrayList<BaseSdkAdapter>();
	private static Activity g_Activity = null;

	public static void AddSdk(BaseSdkAdapter adapter) {
		g_SdkLists.add(adapter);
	}
	
	public static void Init(Activity context) {
		g_Activity = context;
		LoadSdks();
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.SetActivity(context);
		}
	}
	
	public static void InitSDK() {
		// Uses the activity stored by Init, so Init has to run first.
		OnInit(g_Activity);
	}
	
	public static void LoadSdks() {
		QuickSdkAdapter sdkBase = new QuickSdkAdapter();
		AddSdk(sdkBase);
		// User and pay are bound to the same adapter instance, so one SDK integration serves both.
		CsUser.GetInstance().Init(sdkBase);
		CsPay.GetInstance().Init(sdkBase);
		SystemShareAdapter share = new SystemShareAdapter();
		AddSdk(share);
		CsShare.GetInstance().Init(share);
	}

	public static void OnActivityResult(int requestCode, int resultCode, Intent data) {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnActivityResult(requestCode, resultCode, data);
		}
	}

	public static void OnBackPressed() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnBackPressed();
		}
	}

	public static void OnConfigurationChanged(Configuration newConfig) {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnConfigurationChanged(newConfig);
		}
	}

	/**
	 * The lifecycle forwarders reach only adapters added by Init; before Init the list is empty
	 * and they do nothing.
	 */
	public static void OnCreate(Bundle savedInstanceState) {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnCreate(savedInstanceState);
		}
	}

	public static void OnDestroy() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnDestroy();
		}
	}

	public static void OnInit(Activity context) {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.Init(context);
		}
	}

	public static void OnNewIntent(Intent intent) {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnNewIntent(intent);
		}
	}

	public static void OnPause() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnPause();
		}
	}

	public static void OnRestart() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnRestart();
		}
	}

	public static void OnResume() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnResume();
		}
	}

	public static void OnStart() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnStart();
		}
	}

	public static void OnStop() {
		for (BaseSdkAdapter adapter : g_SdkLists) {
			adapter.OnStop();
		}
	}
	
	public static void RunInGuiThread(Runnable runnable) {
		// Posts the runnable to the UI thread of the activity stored by Init; when the caller is
		// already on that thread, Android runs it immediately.
		g_Activity.runOnUiThread(runnable);
	}
}
