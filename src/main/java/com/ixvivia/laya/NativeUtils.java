/*
 * Exposes utility calls to the script side: each method performs one Util operation and returns
 * the result through ExportJavaFunction.CallBackToJS under the method's own name, with file writes
 * reported as 1 for success and 0 for failure.
 */
package com.ixvivia.laya;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.ixvivia.lib.Util;

import eldetia.game.browser.ExportJavaFunction;

public class NativeUtils {
	private static final String TAG = "NativeUtils";
	static Activity mContext = null;

	static public void SetActivity(Activity context)
	{
		mContext = context;
	}

	public void GetAppDir(){
		Log.d(TAG, "GetAppDir");
		ExportJavaFunction.CallBackToJS(this, "GetAppDir", Util.GetAppDir());
	}
	
	public void GetBatteryLevel(){
		Log.d(TAG, "GetBatteryLevel");
		// Sends the last cached raw level from BatteryReceiver, which stays 0 until the first
		// battery broadcast after Util.Init.
		ExportJavaFunction.CallBackToJS(this, "GetBatteryLevel", Util.GetBatteryLevel());
	}
	
	public void SaveFile(String content, String filename){
		Log.d(TAG, "SaveFile");
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		boolean success = Util.WriteToFile(filename, content.getBytes());
		ExportJavaFunction.CallBackToJS(this, "SaveFile", success ? 1 : 0);
	}
	
	public void SaveFileByBase64(String content, String filename){
		Log.d(TAG, "SaveFileByBase64");
		// Content is decoded from standard Base64 before writing, so the file holds the raw
		// decoded bytes.
		boolean success = Util.WriteToFile(filename, Base64.decode(content, Base64.DEFAULT));
		ExportJavaFunction.CallBackToJS(this, "SaveFileByBase64", success ? 1 : 0);
	}
	
	public void SaveImageByBase64(String content, String filename){	
		boolean success = Util.SaveImageByBase64(content, filename);
		ExportJavaFunction.CallBackToJS(this, "SaveImageByBase64", success ? 1 : 0);
	}
}
