package com.ixvivia.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/*
 * 所有渠道SDK适配器的基类: keeps the game's Activity and receives the lifecycle calls that
 * PluginManager hands on; an adapter overrides the ones that its SDK needs.
 * */
public abstract class BaseSdkAdapter {

	private Activity m_Activity = null;

	public void SetActivity(Activity activity) {
		m_Activity = activity;
	}

	public Activity GetActivity() {
		return m_Activity;
	}

	public void Init(Activity activity) {
		SetActivity(activity);
	}

	public void OnCreate(Bundle savedInstanceState) {}

	public void OnStart() {}

	public void OnResume() {}

	public void OnPause() {}

	public void OnStop() {}

	public void OnRestart() {}

	public void OnDestroy() {}

	public void OnBackPressed() {}

	public void OnActivityResult(int requestCode, int resultCode, Intent data) {}

	public void OnNewIntent(Intent intent) {}

	public void OnConfigurationChanged(Configuration newConfig) {}
}
