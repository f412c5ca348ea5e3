/*
 * Authenticates a customer and sets up the session. Credentials come from the request parameters
 * "loginName" and "password", not from LoginForm. The operator is loaded by login name, the
 * password is checked against the encrypted stored value, the login time is recorded and the
 * account's lock status is checked. After that it builds two maps keyed by each relation's A102
 * id, one for agent relations and one for role discount rates. It then renews the session id and
 * stores both maps with the Operator in the session.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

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
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogonAction extends Action {

	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                com.cyvario.cnis.cssn.common.exception.DelegateException {
		String target = "failure";
		Operator operator = null;
		TNvOrganization tNvOrganization = null;
		List AgentRelaList = null;
		List RoleRelaList = null;
		HashMap hmAgentRela = null;
		HashMap hmRoleRela = null;
		LoginForm loginForm = (LoginForm)form;
		String LoginName = "";
		String password = "";
		String confirmCode = "";
		String stauts = "success";
		// Both parameters must be present to be read. If either is missing, the names stay "" and
		// the next check returns "failure" with no error attribute set.
		if (request.getParameter("loginName") != null
					 && request.getParameter("password") != null) {
			LoginName = request.getParameter("loginName");
			password = request.getParameter("password");
			confirmCode = request.getParameter("confirmCode");
		}
		if (LoginName == null || LoginName.length() == 0
					 || password == null || password.length() == 0) {
			return mapping.findForward(target);
		}else{
			UserDelegate ud = new UserDelegate();
			operator = ud.getOperator(LoginName);
			if(operator != null){
				User user = ud.getUserByloginName(operator.getLoginName());
				// The stored password is compared with the encryption of the submitted one. A
				// mismatch returns at once with "passworderror", before the login time is touched.
				if(!user.getLoginPasswd().equals(EncryptUtil.Encrypt(password.getBytes()))){
					request.setAttribute("passworderror", "error");
					target = "failure";
					return mapping.findForward(target);
				}
				// The login time is recorded after the password check but before the lock check,
				// so a correct password on a locked account still updates it.
				ud.EditUserLoginTime(user);
				//判断用户账户是否处于锁定状态
				TNvAccount at = ud.getAccountByaccountId(operator.getAccountId().toString());
				if(at.getAccountStatus().equals("AS_LOCKED")){
					//用户已锁定，无法登录
					request.setAttribute("LOCKEDerror", "error");
					target = "failure";
					return mapping.findForward(target);
				}
			
				//查询Agent信息
				AgentRelaList = ud.getTNvAgentRelaList(operator.getAccountId().toString());
				if(AgentRelaList == null || AgentRelaList.size() == 0){
					//用户AGENT信息不存在,或不能查询到AGENT信息
					
				}else{
					// This map goes from A102 to the whole TNvAgentRela, and a later row with the
					// same A102 replaces an earlier one. With an empty or null list the map stays
					// null, and null is what gets stored in the session.
					hmAgentRela = new HashMap();
					TNvAgentRela ar = null;
					for(int i=0;i<AgentRelaList.size();i++){
						ar = (TNvAgentRela)AgentRelaList.get(i);
						hmAgentRela.put(ar.getId().getA102(), ar);
					}
				}
				//查询用户角色-dataproduct
				RoleRelaList = ud.getTNvRoleRelaList(operator.getAccountRole());
				if(RoleRelaList == null || RoleRelaList.size() == 0){
					//用户角色不存在,或不能查询到角色信息
				}else{
					// This map keeps only the discount rate per A102, and for duplicate keys the
					// last rate wins. An empty role list leaves hmRoleRela null in the session.
					hmRoleRela = new HashMap();
					TNvRoleRela tr = null;
					for(int j=0;j<RoleRelaList.size();j++){
						tr = (TNvRoleRela)RoleRelaList.get(j);
						hmRoleRela.put(tr.getId().getA102(), tr.getDiscountRate());
					}
				}
				//将用户信息存入SESSION
				HttpSession session = request.getSession(true);
				// The session id is renewed before the operator is stored, so the id the client
				// held before logging in does not carry the authenticated state.
				request.changeSessionId();
				session.setAttribute("operator", operator);
				session.setAttribute("hmAgentRela", hmAgentRela);
				session.setAttribute("hmRoleRela", hmRoleRela);
				request.setAttribute("loginsuccess", "y");
				
			}else{
				//登陆名不存在
				request.setAttribute("loginNameError", "logonError");
				// No operator was found for the login name, so "loginNameError" tells the page
				// which message to show.
				target = "failure";
			}
		}

		return mapping.findForward(target);
	}


}
