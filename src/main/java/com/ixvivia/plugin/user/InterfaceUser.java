package com.ixvivia.plugin.user;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

/*
 * 渠道用户接口: the calls that CsUser forwards; results go back through the module given to
 * SetUserModule.
 * */
public interface InterfaceUser {
	void SetUserModule(BaseModule inst);

	int IsLogined();

	int Login();

	int Logout();

	int IsNeedShowLogoutBtn();

	int AccountSwitch();

	int SubmitUserData(HashMap<String, String> info);

	int IsNeedShowUserPlatform();

	int RealNameRegister();

	int ShowToolBar(int nX);

	int EnterPlatform();

	int ExitGame();

	String GetInterfaceName();
}
