/*
 * Handles logon for both GET and POST: it looks up the operator by the submitted login name, loads
 * the matching user and account, and compares the stored password with the EncryptUtil form of the
 * submitted one. Locked accounts are refused. On success it records the login time, builds two
 * maps keyed by each relation's A102 value (agent relations and role discount rates), rotates the
 * session id and stores the operator and maps in the session. It then forwards to the saved
 * AuthRedirUrl, replaying saved parameters when present. On failure it puts ErrorInfo in the
 * session and redirects to the error page.
 */
package com.cyvario.cnis.cssn.customersystem.servlet;

import com.cyvario.cnis.cssn.MutableHttpServletRequest;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.rolerela.TNvRoleRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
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

public class LogonServlet extends HttpServlet {
	public void init() throws ServletException {
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET is routed to doPost, so credentials sent in a query string are accepted the same way
		// as form posts.
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String errorPage = "/pages/nv_common/loginerror.jsp";
		Operator operator = null;
		TNvOrganization tNvOrganization = null;
		List AgentRelaList = null;
		List RoleRelaList = null;
		HashMap hmAgentRela = null;
		HashMap hmRoleRela = null;
		String LoginName = "";
		String password = "";
		String confirmCode = "";
		// Starts as success, and every rejecting branch, as well as the catch block, overwrites it
		// with failed; only this value decides between forwarding and redirecting below.
		String status = "success";
		String errorInfo = "";

		HttpSession session = request.getSession();

		try {
			if (request.getParameter("loginName") != null && request.getParameter("password") != null) {
				LoginName = request.getParameter("loginName");
				password = request.getParameter("password");

				UserDelegate ud = new UserDelegate();

				operator = ud.getOperator(LoginName);
				if (operator != null) {
					// 根据登录名获取用户
					User user = ud.getUserByloginName(operator.getLoginName());
					String aid = operator.getAccountId().toString();
					// The account supplies the status checked after the password; the password
					// check then requires the stored user password to hold exactly what
					// EncryptUtil.Encrypt returns for the submitted bytes, which use the platform
					// default charset.
					TNvAccount at= ud.getAccountByaccountId(aid);
					// 校验密码
					if (user.getLoginPasswd().equals(
							EncryptUtil.Encrypt(password.getBytes()))) {
						// 判断账号状态
						if(at.getAccountStatus().equals("AS_LOCKED")){
							// Only the exact value AS_LOCKED blocks the login, and then no login
							// time is recorded and nothing is put in the session.
							status = "failed";
							errorInfo = "账户已锁";
						}else{
						// 记录本次登陆时间
						ud.EditUserLoginTime(user);
						
						// Keys are each relation's A102 value, so if two relations share an A102
						// the later one in the list replaces the earlier; a null or empty list
						// leaves the map null.
						AgentRelaList = ud.getTNvAgentRelaList(operator
								.getAccountId().toString());
						if (AgentRelaList != null
								&& AgentRelaList.size() != 0) {
							hmAgentRela = new HashMap();
							for (int i = 0; i < AgentRelaList.size(); i++) {
								TNvAgentRela ar = (TNvAgentRela) AgentRelaList
										.get(i);
								hmAgentRela.put(ar.getId().getA102(), ar);
							}
						}
						
						// The role list is selected by the operator's account role, and only the
						// discount rate of each relation is kept.
						RoleRelaList = ud.getTNvRoleRelaList(operator
								.getAccountRole());
						if (RoleRelaList != null
								&& RoleRelaList.size() != 0) {
							hmRoleRela = new HashMap();
							for (int j = 0; j < RoleRelaList.size(); j++) {
								TNvRoleRela tr = (TNvRoleRela) RoleRelaList
										.get(j);
								hmRoleRela.put(tr.getId().getA102(), tr
										.getDiscountRate());
							}
						}
						
						System.out.println( "login-operator---------- : "
								+ operator);
						// The id is changed before the login attributes are stored, so the id the
						// browser held before logging in no longer names the authenticated
						// session; the same session object keeps its attributes.
						request.changeSessionId();
						session.setAttribute("operator", operator);
						// Storing a null map removes the attribute, so a value left by an earlier
						// login in this session does not survive.
						session.setAttribute("hmAgentRela", hmAgentRela);
						session.setAttribute("hmRoleRela", hmRoleRela);
					}
				 } else {
					status = "failed";
					errorInfo = "密码错误！";
				 }
				} else {
					status = "failed";
					errorInfo = "用户名不存在！";
				}
			} else {
				status = "failed";
				errorInfo = "请输入用户名和密码！";
			}
		} catch (Exception e) {
			// Any exception from the delegate calls, including a null user or account, ends here
			// with the generic retry message.
			status = "failed";
			errorInfo = "登录异常，请重试！";
			e.printStackTrace();
		}

		if (status.equals("success")) {
			session = request.getSession();
			String authRedirUrl = (String) session
					.getAttribute("AuthRedirUrl");

			Map origParasMap = null;
			MutableHttpServletRequest hsrw = null;
			// Parameters saved before the login are put into the map the wrapper returns from
			// getParameterMap, replacing current parameters of the same name, and the wrapper is
			// forwarded instead of the raw request.
			if (session.getAttribute("_OriginalParasMap") != null) {
				origParasMap = (Map) session
						.getAttribute("_OriginalParasMap");
				hsrw = new MutableHttpServletRequest(request);
				Map hsrwMap = hsrw.getParameterMap();
				Set mapKey = origParasMap.keySet();
				for (Iterator mit = mapKey.iterator(); mit.hasNext();) {
					String keyName = (String) mit.next();
					hsrwMap.put(keyName, origParasMap.get(keyName));
				}
			}

			// The literal string "null" is treated the same as a missing URL.
			if (authRedirUrl == null
					|| authRedirUrl.equals("null")) {
				authRedirUrl = "/index.html";
			}

			RequestDispatcher rd = request
					.getRequestDispatcher(authRedirUrl);

			session.setAttribute("logID", "Key");

			// Both entries are cleared after the dispatcher is built, so a later login in this
			// session falls back to the default page.
			session.removeAttribute("AuthRedirUrl");
			session.removeAttribute("_OriginalParasMap");

			if (origParasMap == null) {
				System.out
						.println("-------------login-success------------- : "
								);
				rd.forward(request, response);
			} else {
				System.out
						.println("-------------login-original------------ : "
								);
				rd.forward(hsrw, response);
			}

		} else {

			// The message goes into the session because a redirect starts a new request that
			// cannot see request attributes.
			session.setAttribute("ErrorInfo", errorInfo);
			response.sendRedirect(errorPage);
		}
	}
}
