package com.cyvario.cnis.cssn.customersystem.servlet;

import com.cyvario.cnis.cssn.MutableHttpServletRequest;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoginByUkeyIdServletIso extends HttpServlet {

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doPost(request, response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		String errorPage = "/pages/nv_common/loginerror.jsp";
		String fromURL = request.getHeader("Referer");
		if (fromURL == null) {
			fromURL = "";
		}
		if (fromURL.contains("http://")) {
			fromURL = fromURL.substring(fromURL.indexOf("//") + 2,
					fromURL.length());
			fromURL = fromURL.substring(fromURL.indexOf("/"), fromURL.length());
		} else if (fromURL.indexOf("/") >= 0) {
			fromURL = fromURL.substring(fromURL.indexOf("/"), fromURL.length());
		}
		HttpSession session = request.getSession();
		session.setAttribute("", "IX-ISO");
		String errorInfo = "";
		String status = "success";
		if (status.equals("success")) {
			session = request.getSession();
			String authRedirUrl = (String) session.getAttribute("AuthRedirUrl");
			/* deal with orginal parameters between servlet */
			Map origParasMap = null;
			MutableHttpServletRequest hsrw = null;
			if (session.getAttribute("_OriginalParasMap") != null) {
				origParasMap = (Map) session.getAttribute("_OriginalParasMap");
				hsrw = new MutableHttpServletRequest(request);
				Map hsrwMap = hsrw.getParameterMap();
				Set mapKey = origParasMap.keySet();
				Iterator mit = mapKey.iterator();
				while (mit.hasNext()) {
					String keyName = (String) mit.next();
					hsrwMap.put(keyName, origParasMap.get(keyName));
				}
			}
			if (authRedirUrl == null || authRedirUrl.equals("null")) {
				authRedirUrl = "/index.html";
			}
			RequestDispatcher rd = request.getRequestDispatcher(authRedirUrl);
			session.setAttribute("logID", "ISO");
			session.setAttribute("ISO", "ISO");
			request.setAttribute("", "");
			session.removeAttribute("AuthRedirUrl");
			session.removeAttribute("_OriginalParasMap");

			if (origParasMap == null) {
				rd.forward(request, response);
			} else {
				rd.forward(hsrw, response);
			}

		} else {
			session.setAttribute("ErrorInfo", errorInfo);
			response.sendRedirect(errorPage);
		}
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurs
	 */
	public void init() throws ServletException {
	}

}
