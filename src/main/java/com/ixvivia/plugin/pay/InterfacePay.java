package com.ixvivia.plugin.pay;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

/*
 * 渠道支付接口: the calls that CsPay forwards; results go back through the module given to
 * SetPayModule.
 * */
public interface InterfacePay {
	void SetPayModule(BaseModule inst);

	boolean Pay(HashMap<String, Object> info);

	String GetInterfaceName();
}
