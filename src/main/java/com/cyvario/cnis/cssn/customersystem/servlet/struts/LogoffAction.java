/*
 * Logs the operator out by removing the "operator" session attribute and forwarding to "success".
 * With no session or no operator it forwards to "failure".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoffAction extends Action {
	
	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                com.cyvario.cnis.cssn.common.exception.DelegateException {
		String target = "failure";
		
		// getSession(false) is checked first so a logoff request never creates a session. Only the
		// operator attribute is removed; the session and its other attributes, such as
		// hmAgentRela, stay in place.
		if(request.getSession(false) == null || request.getSession(false).getAttribute("operator") == null){
			
		}else{
			request.getSession().removeAttribute("operator");
			target = "success";
	
		}
		return mapping.findForward(target);
	}

}
