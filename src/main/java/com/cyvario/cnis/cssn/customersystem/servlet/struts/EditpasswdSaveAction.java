/*
 * Changes the logged-in user's password. Without a session operator it sends the browser to the
 * logon page. It then checks the old password by encrypting it with EncryptUtil and comparing the
 * result with the stored value. On a match it stores the encrypted new password through
 * UserDelegate and flags "userpwdsuccess"; on a mismatch it flags "oldpassworderror" and forwards
 * to "failure".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.EncryptUtil;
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

public class EditpasswdSaveAction extends Action {
	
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
		
		javax.servlet.http.HttpSession session = request.getSession(false);
		Operator operator = session == null ? null : (Operator)session.getAttribute("operator");
		if(operator == null){
			// A new ActionForward built from the JSP path is used here instead of a named forward
			// from the mapping.
			return new ActionForward("/pages/customer/logon.jsp");
		}
		UserDelegate ud = new UserDelegate();
		// The record is looked up by the session operator's login name, not the name posted in the
		// form, so only the logged-in account is changed.
		User user = ud.getUserByloginName(operator.getLoginName());
		// Both sides are compared in encrypted form. The typed old password is turned into bytes
		// with the platform default charset, encrypted, and must equal the stored value exactly.
		if(!EncryptUtil.Encrypt(oldpassword.getBytes()).equals(user.getLoginPasswd())){
			request.setAttribute("oldpassworderror", "error");
			target = "failure";
		}else{
			// The login name is set from the operator so the record passed to EditUserInfo carries
			// the session identity.
			user.setLoginName(operator.getLoginName());
			user.setLoginPasswd(EncryptUtil.Encrypt(password.getBytes()));
			ud.EditUserInfo(user);
			request.setAttribute("userpwdsuccess", "y");
			target = "success";
		}


		return mapping.findForward(target);
	}

}
