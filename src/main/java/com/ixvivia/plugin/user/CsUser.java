/*
 * Lazily created singleton that stands between callers and one InterfaceUser implementation. Init
 * stores the interface and hands this module to it. Every other method then forwards to the
 * matching interface method and returns its value unchanged. If Init was never called, each int
 * method returns -1 and GetInterfaceName returns an empty string, so callers can tell a missing
 * interface from a real result.
 */
package com.ixvivia.plugin.user;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public class CsUser extends BaseModule 
{
	/**
	 * TYPE_ values name the kind of operation. The CODE_ values below group results by hundreds
	 * per kind: 100 for init, 200-202 for login, 300-301 for logout and 400-401 for exit.
	 */
	public static final int TYPE_INIT = 1; //初始化
	public static final int TYPE_LOGIN = 2; //登陆
	public static final int TYPE_LOGOUT = 3; //登出
	public static final int TYPE_OHTER = 4; //自定义指令
	public static final int TYPE_ACCOUNT_SWITCH = 5;//切换账号
	
	public static final int CODE_INITSUCCESS        = 100; 	// 初始化成功
	public static final int CODE_LOGINSUCCESS		= 200; 	// 登录成功
	public static final int CODE_LOGINFAILED 		= 201; 	// 登录失败 

	
	public static final int CODE_LOGINCANNEL 		= 202; 	// 取消登录
	
	public static final int CODE_LOGOUTSUCCESS 		= 300;  // 登出成功
	public static final int CODE_LOGOUTFAILED 		= 301;  // 登出失败
	
	public static final int CODE_ONEXIT = 400; // 退出游戏
    public static final int CODE_ONEXIT_SDKNOTHANDLE = 401; // SDK不处理退出游戏

	private InterfaceUser m_Interface = null;
	
	static CsUser gInst = null;
	
	/**
	 * Created on first call and reused afterwards, so Init on the instance returned here sets the
	 * interface for every later caller.
	 */
	public static CsUser GetInstance()
	{
		if(gInst == null)
			gInst = new CsUser();
		
		return gInst;
	}
	
	//初始化接口
	public void Init(InterfaceUser pUserInterface)
	{
		// pUserInterface must be non-null, because the next line calls into it; calling Init again
		// replaces the earlier interface.
		m_Interface = pUserInterface;
		
		m_Interface.SetUserModule(this);
	}
	
	//登陆状态
    public int IsLogined()
    {
    	int ret = -1;
    	
        if(m_Interface != null)
        {
            ret = m_Interface.IsLogined();
        }
        
        return ret;
    }
    
    //登陆
    public int Login()
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.Login();
    	}
    	
    	return ret;
    }
    
    //注销
    public int Logout()
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.Logout();
    	}
    	return ret;
    }
    
    //是否需要显示登出按钮
    public int IsNeedShowLogoutBtn()
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.IsNeedShowLogoutBtn();
    	}

        return ret;
    }
    
    //账号切换
    public int AccountSwitch()
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.AccountSwitch();
    	}

        return ret;
    }
    
    //同步游戏数据到渠道后台
    public int SubmitUserData(HashMap<String,String> map)
    {
    	// The map is passed straight through, so its keys are whatever the interface expects.
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.SubmitUserData(map);
    	}
    	
    	return ret;
    }
    
    //是否需要显示用户平台
    public int IsNeedShowUserPlatform()
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.IsNeedShowUserPlatform();
    	}
        
        return ret;
    }
    
    //实名注册
    public int RealNameRegister()
    {
    	int ret = -1;
        
        if(m_Interface != null)
        {
            ret = m_Interface.RealNameRegister();
        }
        
        return ret;
    }
    
    //显示浮点按钮
    public int ShowToolBar(int nX)
    {
    	int ret = -1;
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.ShowToolBar(nX);
    	}
    	
    	return ret;
    }
    
    //进入平台
    public int EnterPlatform()
    {
    	int ret = -1;
        
        if(m_Interface != null)
        {
            ret = m_Interface.EnterPlatform();
        }
        
        return ret;
    }
    
    //退出游戏（关闭游戏）
    public int ExitGame()
    {
        int ret = -1;
        
        if(m_Interface != null)
        {
            ret = m_Interface.ExitGame();
        }
        
        return ret;
    }
    
    //获取SDK名字
    public String GetInterfaceName()
    {
    	// The fallback is an empty string, not null, so callers can compare the result without a
    	// null check.
    	String ret = "";
    	
    	if(m_Interface != null)
    	{
    		ret = m_Interface.GetInterfaceName();
    	}
    	
    	return ret;
    }
    
}
