/*
 * Builds a JNDI InitialContext from a properties file and keeps it for getInitContext. Both
 * constructors run init at once and wrap any failure in a plain Exception with the message
 * appended. The file path comes from a system property whose name is held in the static
 * JNDI_REMOTE_FILE.
 */
package com.cyvario.cnis.cssn.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class InitialContextUtil {

	public static String JNDI_REMOTE_FILE = "RemoteContext.prop";

	private boolean hasInit = false;

	private Context initContext = null;

	public InitialContextUtil() throws Exception {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("InitialContextUtil Constructor Exception!"+e.getMessage());
		}
	}


	/**
	 * 
	 * @param propFile 配置文件
	 * @throws Exception
	 */
	public InitialContextUtil(String propFile) throws Exception {
		try {

			// This static field is shared by all instances, so the name passed here also applies
			// to later instances built with the no-argument constructor.
			JNDI_REMOTE_FILE = propFile;
			init();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("InitialContextUtil Constructor Exception!"+e.getMessage());
		}
	}

	synchronized public void init() throws Exception {

		Properties mHs = new Properties();

		// JNDI_REMOTE_FILE names a system property, not the file itself: if that property is
		// unset, the path falls back to RemoteContext.prop in the working directory.
		String configureFile = System.getProperty(JNDI_REMOTE_FILE, "RemoteContext.prop").trim();

		try {

			File confile = new File(configureFile);

			FileInputStream confileStream = new FileInputStream(confile);

			try {
				mHs.load(confileStream);
			} finally {
				confileStream.close();
			}

			Hashtable env = new Hashtable();

			// A missing key gives a null value, which Hashtable rejects with a
			// NullPointerException; that lands in the generic catch below.
			env.put(Context.INITIAL_CONTEXT_FACTORY, mHs
					.getProperty("_initial"));
			env.put(Context.URL_PKG_PREFIXES, mHs.getProperty("_url_pkgs"));
			env.put(Context.PROVIDER_URL, mHs.getProperty("_addr_port"));

			//将通过参数文件赋值的环境对象作为初始化参数，取得初始资源上下文
			initContext = new InitialContext(env);

			confile = null;
			confileStream = null;
			env = null;
			mHs = null;

		} catch (FileNotFoundException ex) {

			ex.printStackTrace();

			throw new Exception("RemoteContext::init:"
					+ "not find RemoteContext.prop in the BES's partition_server.config!");

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("RemoteContext::init:throw Exception!");
		}

	}

	public Context getInitContext() {
		return initContext;
	}

	
	public void setInitContext(Context initContext) {
		this.initContext = initContext;
	}
	
	
}
