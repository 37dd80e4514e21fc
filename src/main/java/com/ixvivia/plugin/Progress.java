/*
 * Shows at most one modal, indeterminate, non-cancelable loading dialog at a time, through a
 * lazily created singleton.
 */
package com.ixvivia.plugin;

import android.app.ProgressDialog;
import android.content.Context;

public class Progress {
	static Progress gInst = null;
	private ProgressDialog m_ProgressDialog = null;

	public static Progress GetInstance() {
		if (null == gInst) {
			gInst = new Progress();
		}
		return gInst;
	}

	public void CloseProgress() {
		if (null != m_ProgressDialog) {
			m_ProgressDialog.dismiss();
			m_ProgressDialog = null;
		}
	}

	// activity中显示等待界面
	public void ShowProgress(Context context) {
		// Closing first keeps a single dialog tracked, so a later CloseProgress reaches the newest
		// one.
		CloseProgress();

		m_ProgressDialog = ProgressDialog.show(context, "Loading…", "Please wait…", true, false);
		m_ProgressDialog.show();
	}
}
