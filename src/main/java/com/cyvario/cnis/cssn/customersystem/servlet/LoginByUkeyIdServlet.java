package com.cyvario.cnis.cssn.customersystem.servlet;

import com.cyvario.cnis.cssn.MutableHttpServletRequest;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.rolerela.TNvRoleRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.query.AccountQuery;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoginByUkeyIdServlet extends HttpServlet {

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
		String logintype = request.getParameter("loginType")==null?"":request.getParameter("loginType").toString();
		if(logintype!=null&&!"".equals(logintype)){
			// 登录时将来源页面置空
			fromURL = "";
		}
		HttpSession session = request.getSession();
		String shopingnext = request.getParameter("shping")==null?"":request.getParameter("shping").toString();
		if(shopingnext!=null&&!"".equals(shopingnext)){
			// 标准件 采购流程
			fromURL = "http://www.shop.example/pagesnew/trade/standard_fill_deliverinfo_uk.jsp";
			session.setAttribute("shopingnext", "1");
		}
		if (fromURL.contains("http://")) {
			fromURL = fromURL.substring(fromURL.indexOf("//") + 2,
					fromURL.length());
			fromURL = fromURL.substring(fromURL.indexOf("/"), fromURL.length());
		} else if (fromURL.indexOf("/") >= 0) {
			fromURL = fromURL.substring(fromURL.indexOf("/"), fromURL.length());
		}
		Operator operator = null;
		List AgentRelaList = null;
		List RoleRelaList = null;
		HashMap hmAgentRela = null;
		HashMap hmRoleRela = null;
		String status = "success";
		String errorInfo = "";
		String ukeyId = request.getParameter("ukeyId")==null ? "":request.getParameter("ukeyId").toString();
		String topJsp = request.getParameter("")==null ? "":request.getParameter("").toString();
		try {
			UserDelegate ud = new UserDelegate();
			com.cyvario.cnis.cssn.customersystem.user.query.AccountQuery uk = new AccountQuery();
			TNvAccount at = uk.getUkeyInfo(ukeyId);
			if (at.getAccountId() != null && !"".equals(at.getAccountId())) {
				request.getSession().setAttribute("s_account", at);// 将账户存入session
				if (!ukeyId.equals("")) {
					operator = ud.getOperator(at.getLoginName());
					if (operator != null) {
						User user = ud.getUserByloginName(operator.getLoginName());
						if (at != null) {
							operator.setUkeyId(at.getUkeyId());
							operator.setUkeyStatus(at.getUkeyStatus());
							operator.setUkeyType(at.getUkeyType());
							operator.setOverdraft(at.getOverdraft());
							operator.setUkeyDiscount(at.getUkeyDiscount());
						}
						ud.EditUserLoginTime(user);

						AgentRelaList = ud.getTNvAgentRelaList(operator.getAccountId().toString());
						if (AgentRelaList != null && AgentRelaList.size() != 0) {
							hmAgentRela = new HashMap();
							for (int i = 0; i < AgentRelaList.size(); i++) {
								TNvAgentRela ar = (TNvAgentRela) AgentRelaList.get(i);
								hmAgentRela.put(ar.getId().getA102(), ar);
							}
						}
						RoleRelaList = ud.getTNvRoleRelaList(operator.getAccountRole());
						if (RoleRelaList != null && RoleRelaList.size() != 0) {
							hmRoleRela = new HashMap();
							for (int j = 0; j < RoleRelaList.size(); j++) {
								TNvRoleRela tr = (TNvRoleRela) RoleRelaList.get(j);
								hmRoleRela.put(tr.getId().getA102(), tr.getDiscountRate());
							}
						}

						request.changeSessionId();
						session.setAttribute("operator", operator);
						session.setAttribute("hmAgentRela", hmAgentRela);
						session.setAttribute("hmRoleRela", hmRoleRela);
						session.setAttribute("", user.getLoginPasswd());
					}
				} else {
					status = "failed";
					errorInfo = "";
				}
			} else {
				status = "failed";
				errorInfo = "";
			}
		} catch (Exception e) {
			status = "failed";
			errorInfo = "";
			e.printStackTrace();
		}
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
				if (topJsp.equals("")) {
					authRedirUrl = "/pagesnew/common/inc_top.jsp";
				} else {
					if (fromURL.contains("logon") || fromURL.contains("login_index")) {
						authRedirUrl = "/index.html";
					} else {
						authRedirUrl = fromURL;
					}
				}
			}
			RequestDispatcher rd = request.getRequestDispatcher(authRedirUrl);
			session.setAttribute("logID", "uKey");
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
