/*
 * Prepares the password-change page by exposing the session's Operator as request attribute "user"
 * and forwarding to "success", whether or not anyone is logged in.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.customersystem.user.Operator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditpasswdAction extends Action {
	
	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                com.cyvario.cnis.cssn.common.exception.DelegateException {
		String target = "failure";
		LoginForm loginForm = (LoginForm)form;
		String LoginName = "";
		String password = "";
		String oldpassword = "";
		LoginName = loginForm.getLoginName();
		password = loginForm.getLoginPasswd();
		oldpassword = loginForm.getLoginOldPasswd();
		
		// getSession(false) avoids creating a session. With no session or no operator stored,
		// "user" is set to null and the page still gets the success forward.
		HttpSession session = request.getSession(false);
		Operator operator = session == null ? null : (Operator)session.getAttribute("operator");
		request.setAttribute("user", operator);
		target = "success";

		return mapping.findForward(target);
	}

}
