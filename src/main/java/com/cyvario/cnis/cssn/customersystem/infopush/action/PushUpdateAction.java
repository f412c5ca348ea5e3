/*
 * Saves the push email address the operator entered, calling PushDelegate.update_push_email with
 * the session login name, then forwards to success or error depending on the returned boolean.
 * With no operator in the session nothing is updated and the error forward is used. Exceptions are
 * printed and rethrown inside a new Exception.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.action;

import com.cyvario.cnis.cssn.customersystem.infopush.service.PushDelegate;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class PushUpdateAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String flag = "error";
		try {
			Operator operator = (Operator) request.getSession().getAttribute("operator");
			if(operator!=null){
				String loginName = operator.getLoginName();
				DynaActionForm upform = (DynaActionForm) form;
				// A missing push_email field is sent to the delegate as an empty string, not as
				// null.
				String push_email = (upform.get("push_email")==null)?"":upform.get("push_email").toString();
				PushDelegate pd = PushDelegate.newInstance();
				boolean b = pd.update_push_email(loginName,push_email);
				flag = (b)?"success":"error";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		}
		return mapping.findForward(flag);
	}

}
