package com.ixvivia.plugin;

import java.util.HashMap;

/*
 * 游戏运营SDK的回调句柄: module is the TYPE_ of the module's operation, code its result code
 * */
public interface CsSdkListener {
	void Callback(int module, int code, HashMap<String, Object> data);
}
