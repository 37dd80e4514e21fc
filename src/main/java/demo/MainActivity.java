/*
 * Starts the game engine only after a startup check passes. onCreate loads config.ini, and
 * checkApkUpdate then does one of three things: it reports 1 at once, runs an APK update check,
 * or, with no network, shows a dialog that opens wireless settings and retries through
 * onActivityResult. A result of 1 builds the engine; anything else finishes the activity. isLoad
 * stays false until the engine exists, and the lifecycle hooks forward to mPlugin only when it is
 * true, because mPlugin is null before then.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.ixvivia.laya.NativeMarket;
import com.ixvivia.laya.NativeUtils;
import com.ixvivia.lib.Util;
import com.ixvivia.plugin.PluginManager;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import eldetia.autoupdateversion.AutoUpdateAPK;
import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.Market.GameEngine;
import eldetia.game.config.config;

public class MainActivity extends Activity {

	public static final int AR_CHECK_UPDATE = 1;

	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	
	boolean isLoad = false;
	boolean isExit = false;

	/**
	 * Two-press exit: the first press sets isExit and shows a toast, and a timer clears the flag
	 * after 2000 ms. A second press before then kills the process. For example, presses at 0 s and
	 * 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
	 */
	private void exitOnSecondPress() {
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, "在按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
		

	public void checkApkUpdate(Context activity)
	{
		String path = "/assets/config.ini";
		// The config is read as a class-path resource under /assets and must be loaded before
		// checkApkUpdate reads IsHandleUpdateAPK from it.
		InputStream is = getClass().getResourceAsStream(path);
		config.GetInstance().init(is);
		
		ValueCallback<Integer> callback=new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer result) {
				if(result == 1)
				{
					initEngine();
				}
				else
				{
					finish();
				}
			}
		};
	
		checkApkUpdate(activity,callback);
	}
	
	public void checkApkUpdate(Context activity,ValueCallback<Integer> callback)
	{
		if(isOpenNetwork(activity))
		{
			// A missing IsHandleUpdateAPK key defaults to "0", which skips the update step and
			// reports 1 at once.
			if("0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0")))
			{
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
				return;
			}
				
			
			Log.e("0", "==============Java流程 checkApkUpdate");
			new AutoUpdateAPK(activity,new ValueCallback<Integer>() {
				@Override
				public void onReceiveValue(Integer result) {
					Log.e("", ">>>>>>>>>>>>>>>>>>");
					callback.onReceiveValue(result);
				}
			});	
		}
		else
		{
			// Without a connection no callback is made; the flow resumes only when the settings
			// screen returns with request code AR_CHECK_UPDATE.
			settingNetwork(activity,AR_CHECK_UPDATE);
		}
	}

	public void initEngine()
	{	
		mProxy = new RuntimeProxy(this);
		
		mPlugin = new GameEngine(this);
		// The runtime proxy and options are set before game_plugin_init, and the view is only
		// taken after init.
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "false");
		mPlugin.game_plugin_set_option("gameUrl", "https://cdn.game-host.example/quick_android_bt1000_a/pak_index_bt1000.html");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
		
		NativeMarket.SetActivity(this);
		NativeUtils.SetActivity(this);
		Util.Init(this);
	}

	/**
	 * tell if the network is connected
	 */
	public boolean isOpenNetwork(Context activity) {
		// When m_bCheckNetwork is off, the check is skipped and the device counts as online;
		// otherwise an active network must be both available and connected.
		if (config.GetInstance().m_bCheckNetwork) {
			ConnectivityManager connManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connManager.getActiveNetworkInfo() != null) {
				return connManager.getActiveNetworkInfo().isAvailable()
						&& connManager.getActiveNetworkInfo().isConnected();
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == AR_CHECK_UPDATE) {
			// Re-runs the whole check, including reloading the config, whatever resultCode the
			// settings screen returned.
			checkApkUpdate(this);
		}
		
		if(isLoad)
			mPlugin.game_plugin_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// If no update handling is configured and the network is up, initEngine runs synchronously
		// inside this call, before PluginManager.Init below.
		checkApkUpdate(this);
		
		PluginManager.Init(this);
		PluginManager.OnCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(isLoad)
			mPlugin.game_plugin_onDestory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) // 是否触发按键为back键
		{
			// Returning true consumes the back key without calling super, so the default back
			// handling does not run.
			return true;
		} else // 如果不是back键正常响应
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		if(isLoad)
			mPlugin.game_plugin_onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(isLoad)
			mPlugin.game_plugin_onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(isLoad)
			mPlugin.game_plugin_onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(isLoad)
			mPlugin.game_plugin_onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		PluginManager.OnStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(isLoad)
			mPlugin.game_plugin_onStop();
	}
	
	public void settingNetwork(final Context activity, final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("连接失败，请检查网络或与开发商联系")
				.setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					String sdkVersion = Build.VERSION.SDK;
					Intent intent;
					// The SDK string is compared as a number. For example, "19" gives 19 > 10 and
					// opens the wireless settings action, while 10 or lower targets the settings
					// component directly.
					if (Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName(
								"com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}

					((Activity) activity).startActivityForResult(intent, type);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				((Activity) activity).finish();
			}
		});
		AlertDialog alert = builder.create();
		// Touching outside does not dismiss the dialog, which keeps the choice between the two
		// buttons.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
}
