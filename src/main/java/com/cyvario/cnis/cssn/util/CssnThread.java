/*
 * Periodically mirrors a remote page into a local file: each pass of run fetches page_src through
 * HttpUtil, re-decodes the text, overwrites page_dest and then sleeps for time milliseconds.
 */
package com.cyvario.cnis.cssn.util;

public class CssnThread implements Runnable{
	private int errortimes = 10;//容许错误次数
	private long time;//保存定时间隔时间
	private String page_src;//保存网络中jsp文件完整路径
	private String page_dest;//保存生成jsp文件完整路径
	private String pageStr = null;//保存网络中jsp文本内容
	private String encoding;//保存生成jsp编码信息
	public static void main(String[] s){
		long tm = 36000;
		String pg1="http://203.0.113.10/index.jsp";
		String to="C:/cssn2/project/cnis/cssn_v2/jsp/web/index_1.jsp";
		CssnThread ql = new CssnThread(pg1,to,tm,"gb2312");
		new Thread(ql).start();
	}
	public CssnThread(){}

	public CssnThread(String pg_src,String pg_dest,long t,String encoding){
		this.page_dest = pg_dest;
		this.page_src = pg_src;
		this.time = t;
		this.encoding = encoding;
	}
	//定时线程启动方法
	public void run() {
		String topagestr = "";
		
		while(true){
			try{
				pageStr = HttpUtil.getPageString(page_src);
				// getPageString builds its text one byte per char, so ISO8859_1 restores the raw
				// bytes before they are decoded with encoding.
				topagestr = new String(pageStr.getBytes("ISO8859_1"),this.encoding);
				HttpUtil.writePageString(topagestr,page_dest);
				Thread.sleep(time);
			}catch(Exception e){
				// Failures skip the sleep and are never reset by a success, so the eleventh
				// failure ends the thread.
				if(--errortimes < 0)//如果网页地址等原因导致异常并且达到容错限度，则退出线程停止定时操作
					return;
			}
		}
	}
}
