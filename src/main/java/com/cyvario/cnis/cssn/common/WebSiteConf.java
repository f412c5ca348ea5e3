package com.cyvario.cnis.cssn.common;

import com.cyvario.xflow.config.SystemManager;

import java.io.FileInputStream;
import java.util.PropertyResourceBundle;

public class WebSiteConf {

	static String SiteHome = "";

	static PropertyResourceBundle prb = null;

	private static void init(){	
		WebSiteConf initSite=new WebSiteConf();
		try{
			// The file is loaded once. While prb is still null, for example after a failed load,
			// every call tries again, and a failed load is thrown on with its cause.
			if (prb == null) {
				SiteHome = SystemManager.newInstance().searchProperty("SiteHome");
				// The file name is joined directly to SiteHome, so SiteHome must end with a path
				// separator.
				try (FileInputStream in = new FileInputStream(SiteHome+"homepage.conf")) {
					prb = new PropertyResourceBundle(in);
				}
			}
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
	
	public static String getProperty(String prop){
		init();
		return prb.getString(prop);
	}
	public static String setProperty(String prop,String value){
		init();
		// 未实现写入，始终返回空串
		return "";
	}
}
