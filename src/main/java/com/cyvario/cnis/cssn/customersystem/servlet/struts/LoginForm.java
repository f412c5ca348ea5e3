/*
 * Struts form bean that carries a login name, a new and an old password, and a confirmation code.
 * Every field starts as an empty string, so each getter returns "" until its setter is called.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import org.apache.struts.action.ActionForm;

public class LoginForm  extends ActionForm{
	String LoginName = "";
	String loginPasswd = "";	
	String loginOldPasswd = "";
	String confirmCode = "";
	
	public LoginForm() {
		super();
	}
	
	public String getLoginPasswd() {
		return loginPasswd;
	}
	
	public void setLoginPasswd(String loginPasswd) {
		this.loginPasswd = loginPasswd;
	}
	
	public String getConfirmCode() {
		return confirmCode;
	}
	
	public void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}
	
	public String getLoginName() {
		return LoginName;
	}
	
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	
	public String getLoginOldPasswd() {
		return loginOldPasswd;
	}
	
	public void setLoginOldPasswd(String loginOldPasswd) {
		this.loginOldPasswd = loginOldPasswd;
	}

}
