/*
 * Lists the users under the operator's account, optionally deleting one first. A user is deleted
 * only when status is "delete", loginName names an existing user, and that user's account id
 * equals the session operator's. The user list is read after any deletion, so the page reflects
 * it. Without a session operator it forwards to "failure".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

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

public class MyMultiAccountSubaccountAction extends Action {
	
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
			String loginName = request.getParameter("loginName");
			String status = request.getParameter("status");
			if (loginName != null
				 && loginName.length() != 0) {
				User user = ud.getUserByloginName(loginName);
				// Calling "delete".equals(status) handles a missing status parameter. The
				// account-id comparison limits deletion to users of the operator's own account.
				if("delete".equals(status) && user != null
					 && ((Operator)request.getSession().getAttribute("operator")).getAccountId().equals(user.getAccountId())){
					//删除用户
					ud.DeleteUser(user);
				}
			}
			Operator operator = (Operator)request.getSession().getAttribute("operator");
			request.setAttribute("user", operator);
			// Every user under the operator's account id is listed, including the operator's own
			// login.
			request.setAttribute("userlist", ud.getUserList(operator.getAccountId().toString()));
			target = "success";
		}
		return mapping.findForward(target);
	}

}
