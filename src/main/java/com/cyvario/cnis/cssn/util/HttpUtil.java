/*
 * Fetches a page over HTTP as one string and writes a string to a local file; CssnThread chains
 * getPageString(String) with writePageString to mirror a page. Both fetch methods are static
 * synchronized, so only one of them runs at a time.
 */
package com.cyvario.cnis.cssn.util;

import com.cyvario.xflow.config.SystemManager;

import java.io.DataInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {

	/**
	 * 获取页面HTML内容
	 * @return 返回html内容
	 * @throws Exception
	 */
	public static synchronized String getPageString(String servername,int port,String page)throws Exception{
		// The servername and port arguments are overwritten by the OutServerIP and OutServerPort
		// settings before the URL is built.
		servername = SystemManager.newInstance().searchProperty("OutServerIP");
		port = new Integer(SystemManager.newInstance().searchProperty("OutServerPort")).intValue();
		StringBuffer bufurl = new StringBuffer("http://");
		bufurl.append(servername).append(":").append(port).append("/").append(page);
		URL url = new URL(bufurl.toString());			
		bufurl = null;
		URLConnection conn = url.openConnection();
		DataInputStream dis = new DataInputStream(conn.getInputStream());
		StringBuffer buf = new StringBuffer();
		try {
			for(String s=dis.readLine();s!=null;s=dis.readLine()){
				buf.append(s);
			}
			url = null;
			conn = null;
		} finally {
			dis.close();
		}
		dis = null;
		return buf.toString();
	}
	/**
	 * 获取页面HTML内容
	 * @return 返回html内容
	 * @throws Exception
	 */
	public static synchronized String getPageString(String page)throws Exception{
		URL url = new URL(page);			
		URLConnection conn = url.openConnection();
		DataInputStream dis = new DataInputStream(conn.getInputStream());
		StringBuffer buf = new StringBuffer();
		try {
			// DataInputStream.readLine turns each byte into one char and strips line terminators,
			// and lines are joined with no separator, so all line breaks are lost.
			for(String s=dis.readLine();s!=null;s=dis.readLine()){
				buf.append(s);
			}
			url = null;
			conn = null;
		} finally {
			dis.close();
		}
		dis = null;
		return buf.toString();
	}

	/**
	 * 将HTML内容写入本地JSP页面文件
	 * @param pageString  html内容
	 * @param dir jsp页面全路径
	 * @throws IOException
	 */
	public static void writePageString(String pageString,String dir)throws IOException{
		// The false flag truncates any existing file, and the text is written in the platform
		// default charset.
		FileWriter fw = new FileWriter(dir,false);
		try {
			fw.write(pageString);
		} finally {
			fw.close();
		}
		fw = null;
	}


}
