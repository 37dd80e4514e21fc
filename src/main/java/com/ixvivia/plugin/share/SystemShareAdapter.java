/*
 * Shares through Android's share sheet: the map's title becomes the subject and the chooser's
 * title, its text and url the shared text. The outcome goes to the share module as TYPE_SHARE:
 * CODE_OK once the share sheet is started, CODE_ERROR when there is nothing to share.
 */
package com.ixvivia.plugin.share;

import android.content.Intent;
import android.util.Log;

import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.BaseSdkAdapter;

import java.util.HashMap;

public class SystemShareAdapter extends BaseSdkAdapter implements InterfaceShare
{
	static final String TAG = "SystemShareAdapter";
	private BaseModule m_Share = null;

	public void SetShareModule(BaseModule inst)
	{
		m_Share = inst;
	}

	public int OneKeyShare(HashMap<String, Object> shareMap)
	{
		String title = Value(shareMap, "title");
		String text = (Value(shareMap, "text") + " " + Value(shareMap, "url")).trim();
		if (text.isEmpty())
		{
			Log.w(TAG, "nothing to share");
			m_Share.OnModuleEvent(CsShare.TYPE_SHARE, CsShare.CODE_ERROR);
			return -1;
		}

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		GetActivity().startActivity(Intent.createChooser(send, title));
		m_Share.OnModuleEvent(CsShare.TYPE_SHARE, CsShare.CODE_OK);
		return 0;
	}

	private static String Value(HashMap<String, Object> map, String key)
	{
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}
}
