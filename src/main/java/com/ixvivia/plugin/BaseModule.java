/*
 * Base for modules that deliver SDK events to a single listener and cache events that arrive
 * before a listener is set. OnModuleEvent queues each event as a map of code, type and optional
 * data, then tries to flush the queue. SetListener installs the listener and flushes the backlog
 * in arrival order, after which new events pass straight through.
 */
package com.ixvivia.plugin;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 所有游戏运营接口的基类
 * 所有运营方的运营SDK封装请继承实现当前类
 * */
public class BaseModule {

	/*
	 * 所有游戏运营SDK的回调句柄
	 * */
	protected CsSdkListener m_Listener = null;
	
	/**
	 * Each entry holds "code" and "type" as Integers, and holds "data" only when the event had
	 * some.
	 */
	protected ArrayList<HashMap<String, Object>> m_EventCacheList = new ArrayList<HashMap<String, Object>>();
	
	private void TriggerCallback() {
		if (null != m_Listener) {
			for (HashMap<String, Object> hm : m_EventCacheList) {
				// The casts unbox the stored Integers; a missing "data" key gives the listener
				// null data.
				int code = (int)hm.get("code");
				int module = (int)hm.get("type");
				HashMap<String, Object> data = (HashMap<String, Object>) hm.get("data");
				m_Listener.Callback(module, code, data);
			}
			// Cleared after delivery so no event is sent twice; with no listener set, the list
			// keeps growing until one is set or ClearCacheEvent runs.
			m_EventCacheList.clear();
		}
	}
	
	public void ClearCacheEvent() {
		m_EventCacheList.clear();
	}
	
	public void OnModuleEvent(int type, int code) {
		OnModuleEvent(type, code, null);
	}
	
	public void OnModuleEvent(int type, int code, HashMap<String, Object> data) {
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("code", code);
		hm.put("type", type);
		if (null != data) {
			hm.put("data", data);
		}
		m_EventCacheList.add(hm);
		TriggerCallback();
	}
	
	/*
	 * 设置游戏运营SDK的回调接口，并派发已缓存的事件
	 * */
	public void SetListener(CsSdkListener listener) {
		m_Listener = listener;
		TriggerCallback();
	} 
}
