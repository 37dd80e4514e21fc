/*
 * Keeps one shared CsPay, created on first GetInstance call, and passes payment requests to the
 * InterfacePay given to Init. Init also hands this module to that implementation so it can report
 * results back.
 */
package com.ixvivia.plugin.pay;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public class CsPay extends BaseModule
{
	final public static int TYPE_PAY = 1;
	
	// Cancel或Unknow返回PAY_UNKNOW_RESULT Failed返回PAY_FAILED，其他情况请不要返回，调用PluginManager的回调
	final public static int PAY_UNKNOW_RESULT = 201;	
	final public static int PAY_FAILED = 202;
	
	
	static CsPay gInst = null;
	private InterfacePay m_Interface = null;
	 
	/**
	 * There is no locking, so the instance is assumed to be first requested from a single thread.
	 */
	public static CsPay GetInstance() {
		if( null == gInst )
		{
			gInst = new CsPay();
		}
		return gInst;
	}
	
	public String GetInterfaceName()
	{
		if( null == m_Interface ) return "";
		return m_Interface.GetInterfaceName();
	}
	
	public void Init(InterfacePay inst)
	{
		m_Interface = inst;
		m_Interface.SetPayModule(this);
	}
	
	
	//// 调用CSDK接口
	public boolean Pay( HashMap<String, Object> info )
	{
		// Before Init is called, Pay returns false and GetInterfaceName returns an empty string.
		if( null == m_Interface ) return false;
		return m_Interface.Pay(info);
	}

}
