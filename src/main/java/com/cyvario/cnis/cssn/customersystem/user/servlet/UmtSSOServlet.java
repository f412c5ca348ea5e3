/*
 * Single sign-on endpoint for the UMT service. doPost points the credential helper at a
 * certificate file under WEB-INF/conf and hands it the posted credential; print then handles each
 * UserPrincipal found. For a local redirect target, an existing session for the same login is
 * reused. Otherwise a known user has its login time updated, or an unknown one is registered with
 * a new account and organization, and the operator plus the agent and role relation maps are
 * stored in a renewed session before redirecting. Non-local targets, failed registration and any
 * exception lead to the common error page.
 */
package com.cyvario.cnis.cssn.customersystem.user.servlet;

import cn.vlabs.commons.principal.StdCredUtil;
import cn.vlabs.commons.principal.UserPrincipal;

import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.rolerela.TNvRoleRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * vlab-sso 单点登录客户端
 * 
 */
public class UmtSSOServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void print(Collection prins, Collection attrs,
			HttpServletResponse response, HttpServletRequest request)
			throws ServletException, IOException {
		// Set when the login already exists or registration succeeds; only then is a session
		// built.
		boolean flag = false;
		try {
			UserPrincipal user_info = null;
			Principal principal = null;
			Iterator it = prins.iterator();

			while (it.hasNext()) {

				principal = (Principal) it.next();
				if (principal instanceof UserPrincipal) {
					user_info = (UserPrincipal) principal;

					String user_status = "";
					String user_name = user_info.getName();
					Operator session_operator =  (Operator)request.getSession().getAttribute("operator");
					String redirectURL = request.getParameter("redirectURL");
					// This check comes first, so a null, empty, foreign or unparsable redirectURL
					// never reaches a redirect.
					if (!isLocalRedirect(redirectURL, request)) {
						response.sendRedirect("/pages/common/error.jsp");
					}else if(request.getSession().getAttribute("operator")!=null && session_operator.getAccountloginName().equals(user_name)){
						response.sendRedirect(redirectURL);
					}else{
					String openFlag = "";

					UserDelegate ud = new UserDelegate();
					User user = ud.getUserByloginName(user_name);

					/**
					 * 已注册
					 */
					if (user != null) {
						TNvAccount at = ud.getAccountByaccountId(user
								.getAccountId().toString());

						user_status = at.getAccountStatus();
						ud.EditUserLoginTime(user);
						flag = true;
					} else {
						//once user hadn't registered,add it 
						User data = new User();
						Date trialTime = new Date(System.currentTimeMillis());
						data.setLoginName(user_name);
						// Masking off the sign bit keeps the value non-negative, which gives at
						// most 13 base-36 characters.
						data.setLoginPasswd(Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36));
						if (user_info.getDisplayName() != null
								&& !"".equals(user_info.getDisplayName()))
							data.setRealName(user_info.getDisplayName());
						else
							data.setRealName(user_name);
						data.setLoginTime(new Long(0));
						if (user_info.getEmail() != null
								&& !"".equals(user_info.getEmail()))
							data.setEmail(user_info.getEmail());
						else
							data.setEmail(user_name);
						data.setRegisterDate(trialTime);

						TNvAccount account = new TNvAccount();
						account.setAccountRole("D");
						account.setAccountMode("AM_SINGLE");
						account.setAccountBlance(new Double(0.00));
						account.setOverdraft(new Double(0.00));
						account.setAccountStatus("AS_NEW");
						account.setConfirmDate(trialTime);
						account.setLoginName(user_name);
						account.setCreateDate(trialTime);

						// set a random in 0-100million
						Random x = new SecureRandom();
						// The confirmation code runs from 0 to 99,999,999 and is written without
						// padding, so 42 becomes "42".
						int t = x.nextInt(100000000);
						account.setConfirmCode(t + "");
						account.setRegisterType("RT_THIRDPARTY");
						account.setRegisterUser("");
						TNvOrganization tNvOrganization = new TNvOrganization();
						tNvOrganization.setOrgName("escience");
						flag = ud.UserRegister(account, data, tNvOrganization);
						if (flag) {
							// Marks a fresh registration: "/home" becomes "/home?openFlag=y" and
							// "/home?a=1" becomes "/home?a=1&openFlag=y".
							openFlag = (redirectURL.indexOf('?') < 0 ? "?" : "&") + "openFlag=y";
							ud.EditUserLoginTime(data);
						}
					}
					if (flag) {
						Operator operator = null;

						operator = ud.getOperator(user_name);
						// Session attributes and the redirect are set only when an operator is
						// found for the login name.
						if (operator != null) {
							List AgentRelaList = null;
							List RoleRelaList = null;
							HashMap hmAgentRela = null;
							HashMap hmRoleRela = null;

							AgentRelaList = ud
									.getTNvAgentRelaList(operator
											.getAccountId().toString());
							if (AgentRelaList != null
									&& AgentRelaList.size() != 0) {
								hmAgentRela = new HashMap();
								TNvAgentRela ar;
								for (int i = 0; i < AgentRelaList.size(); i++) {
									ar = (TNvAgentRela) AgentRelaList.get(i);
									// Relations are keyed by their id's A102. A later entry with
									// the same key replaces the earlier one, and an empty list
									// leaves the map null.
									hmAgentRela.put(ar.getId().getA102(), ar);
								}
							}
							RoleRelaList = ud.getTNvRoleRelaList(operator
									.getAccountRole());
							if (RoleRelaList != null
									&& RoleRelaList.size() != 0) {
								hmRoleRela = new HashMap();
								TNvRoleRela tr;
								for (int j = 0; j < RoleRelaList.size(); j++) {
									tr = (TNvRoleRela) RoleRelaList.get(j);
									// Maps each role relation's A102 to its discount rate.
									hmRoleRela.put(tr.getId().getA102(), tr
											.getDiscountRate());
								}
							}
							// A new session id is issued before the operator is stored, so an id
							// known before sign-on does not carry the logged-in state.
							request.changeSessionId();
							request.getSession().setAttribute("operator",
									operator);
							request.getSession().setAttribute("hmAgentRela",
									hmAgentRela);
							request.getSession().setAttribute("hmRoleRela",
									hmRoleRela);
							response.sendRedirect(redirectURL
									+ openFlag);
						}
					} else {
						response.sendRedirect("/pages/common/error.jsp");
					}
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends on the error page, including a null principal collection from
			// signon.
			response.sendRedirect("/pages/common/error.jsp");
			e.printStackTrace();
		}

	}

	private boolean isLocalRedirect(String url, HttpServletRequest request) {
		if (url == null || url.length() == 0) {
			return false;
		}
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			// No scheme and no authority means a relative path such as "/orders". A value like
			// "//host/x" has an authority, so it falls through to the host check, which then fails
			// because there is no scheme.
			if (scheme == null && uri.getRawAuthority() == null) {
				return true;
			}
			// An absolute URL passes only with http or https and a host equal, ignoring case, to
			// this request's server name.
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Real file path of the web root, set in init and used to locate the certificate.
	 */
	private String webRoot;

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		StdCredUtil cu = new StdCredUtil();
		cu.setUmtCertificate(webRoot + File.separator + "WEB-INF/conf/umtcert.pem");
		// 参数为UMT公钥文件
				print(signon(cu, request, response), cu.getAttributes(), response,
				request);
	}

	/**
	 * Returns the principals from an accepted credential. It returns null when the parameter is
	 * missing or empty, when decoding fails, or when setCredentialXML rejects it. The web server
	 * URL is stored in the request as "redirect".
	 */
	public Collection signon(StdCredUtil cu, HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// credential : 单点登录凭证
			String credential = request.getParameter("credential");
			if (credential == null || credential.equals("")) {
				return null;
			}
			credential = URLDecoder.decode(credential, "UTF-8");
			if (!cu.setCredentialXML(credential)) {
				return null;
			}
			request.setAttribute("redirect", cu.getWebServerURL());
			return cu.getPrincipal();
		} catch (IOException e) {

			return null;
		}
	}

	public void init() throws ServletException {
		webRoot = this.getServletContext().getRealPath("/");
	}

}
