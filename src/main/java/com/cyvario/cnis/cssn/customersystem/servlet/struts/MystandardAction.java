/*
 * Gathers the logged-in customer's profile for display, each value under its own request
 * attribute. It sets the operator and the full user record, plus the user's province,
 * identification type and education level. It also sets the organization tied to the account id
 * with its type, scope, realm and province, and finally the account record. Without an operator in
 * the session it forwards to "failure" and sets nothing.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MystandardAction extends Action {
	
public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                com.cyvario.cnis.cssn.common.exception.DelegateException {
	String target = "failure";
	if(request.getSession().getAttribute("operator") == null){
			
	}else{
		UserDelegate ud = new UserDelegate();
		Operator operator = (Operator)request.getSession().getAttribute("operator");
		// Here the Operator goes under "operator" and the looked-up User record under "user".
		// Other actions in this package put the Operator itself under "user".
		request.setAttribute("operator", operator);
		User user = ud.getUserByloginName(operator.getLoginName());
		request.setAttribute("user", user);
		//个人所属省份信息
		request.setAttribute("province", user.getProvince());
		request.setAttribute("identificationType", user.getIdentificationType());
		request.setAttribute("educLevel", user.getEducLevel());
		//组织信息
		TNvOrganization tn = ud.getTNvOrganization(operator.getAccountId().toString());
		request.setAttribute("organization", tn);
		// The organization fields are copied as separate attributes, with its province stored as
		// "orProvince" so it does not clash with the user's "province".
		request.setAttribute("orgType", tn.getOrgType());
		request.setAttribute("orgScope", tn.getOrgScope());
		request.setAttribute("orgRealm", tn.getOrgRealm());
		request.setAttribute("orProvince", tn.getProvince());
		// The account record is fetched by the same account id used for the organization.
		request.setAttribute("account", ud.getAccountByaccountId(operator.getAccountId().toString()));
		
		
		target = "success";
		}
		return mapping.findForward(target);
	}

}
