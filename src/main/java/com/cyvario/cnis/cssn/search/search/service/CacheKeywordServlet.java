package com.cyvario.cnis.cssn.search.search.service;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CacheKeywordServlet extends HttpServlet {
	public static ServletContext context = null;
	private static final long serialVersionUID = 1L;
	/**
	 * Decodes the key parameter and replies with {"events":[map]}, or with an empty array when no
	 * map is found. Any exception, including a missing key, is printed and an error status is set
	 * with no body.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
			try {
				String key = request.getParameter("key");
				key = URLDecoder.decode(key,"UTF-8");
				System.out.println(key);
				JSONArray events = new JSONArray();
				JSONObject finalObj = new JSONObject();
				Map<String,String> map = new TbKeyWordDAO().returnMap(key);
				if(map!=null&&map.size()>0){
					// This loop runs exactly once.
					for(int i=0;i<1;i++){
						events.put(map);
					}
				}
				finalObj.put("events", events);
				response.setContentType("application/json;charset=utf-8");
				response.getWriter().println(finalObj);
			}catch(Exception e){
				e.printStackTrace();
				if(!response.isCommitted()){
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			}
	}
	/**
	 * Caches the context in a static field shared by all instances. The first caller fills it.
	 */
	public ServletContext get(){
		if(context==null){
			context = getServletContext();
		}
		return context;
	}
		
	public static void main(String[] args) {
		
	}

}
