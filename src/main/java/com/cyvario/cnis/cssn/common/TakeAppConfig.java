/*
 * Holds the access path, login name and password for an Axis2 service, either read from the
 * AppConfig resource bundle or supplied through the constructor and setters.
 */
package com.cyvario.cnis.cssn.common;

import java.util.ResourceBundle;

public class TakeAppConfig{

	public static final String AXIS2_SERVICE_ACCESS_PATH 		= "axis2_service_access_path";
	public static final String AXIS2_SERVICE_ACCESS_LOGINNAME 	= "axis2_service_access_loginname";
	public static final String AXIS2_SERVICE_ACCESS_PASSWORD 	= "axis2_service_access_password";
	
	public  ResourceBundle theResourceBundle;
	private String path = null;
  	private String loginName=null;
  	private String password=null;
	
	
	public TakeAppConfig() {
		// ResourceBundle.getString throws MissingResourceException if any of the three keys is
		// absent, so construction fails.
		theResourceBundle = ResourceBundle.getBundle("AppConfig");
		path =  theResourceBundle.getString(AXIS2_SERVICE_ACCESS_PATH);
		loginName = theResourceBundle.getString(AXIS2_SERVICE_ACCESS_LOGINNAME);
		password =  theResourceBundle.getString(AXIS2_SERVICE_ACCESS_PASSWORD);
	
	}
	
	/**
	 * Sets only the path; login name and password stay null until their setters are called.
	 */
	public TakeAppConfig(String path){
		this.path = path;
	}

	public void setPath(String path){
		this.path = path;
	}
	public void setLoginName(String loginName){
		this.loginName = loginName;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	
	public String getPath(){
		return path;
	}

	public String getLoginName(){
		return loginName;
	}
	
	public String getPassword(){
		return password;
	}
	
}
