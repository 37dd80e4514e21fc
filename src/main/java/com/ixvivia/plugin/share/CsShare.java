/*
 * Lazily created singleton that forwards one-key share requests to an InterfaceShare registered
 * through Init, and hands itself back to that interface; until Init runs, OneKeyShare returns -1.
 */
package com.ixvivia.plugin.share;

import android.util.Log;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public class CsShare extends BaseModule 
{
	public static final int TYPE_SHARE 		= 1; //分享
	
	public static final int CODE_OK 		= 1; //操作成功
	public static final int CODE_ERROR 		= 2; //操作错误
	public static final int CODE_CANCEL 	= 3; //操作取消
	
	private InterfaceShare m_Interface 		= null;
	
	static CsShare gInst = null;
	
	public static CsShare GetInstance()
	{
		if(gInst == null)
			gInst = new CsShare();
		
		return gInst;
	}
	
	/**
	 * The argument must be non-null because SetShareModule is called on it at once; a second Init
	 * replaces the earlier interface.
	 */
	public void Init(InterfaceShare pShareInterface)
	{
		m_Interface = pShareInterface;
		
		m_Interface.SetShareModule(this);
	}
	
	public int OneKeyShare(HashMap<String,Object> shareMap)
	{
		Log.d("CsShare","OneKeyShare");
	    int ret = -1;
        
        if(m_Interface != null)
        {
        	Log.d("CsShare","OneKeyShare 1");
            ret = m_Interface.OneKeyShare(shareMap);
        }
        
        return ret;
    }

}
