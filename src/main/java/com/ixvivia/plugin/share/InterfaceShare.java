package com.ixvivia.plugin.share;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

/*
 * 分享接口: the calls that CsShare forwards; results go back through the module given to
 * SetShareModule.
 * */
public interface InterfaceShare {
	void SetShareModule(BaseModule inst);

	int OneKeyShare(HashMap<String, Object> shareMap);
}
