/*
 * Changes the push status of the selected lite_id entries for the session operator through
 * PushDelegate.update_push_status. It then forwards to success or error depending on the result.
 * DELETE is the only status passed through; any other push_status value, including a missing one,
 * is sent as null.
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

public class PushStatusUpdateAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String flag = "error";
		try {
			Operator operator = (Operator) request.getSession().getAttribute("operator");
			if(operator!=null){
				String loginName = operator.getLoginName();
				DynaActionForm upform = (DynaActionForm) form;
				// lite_id is passed to the delegate as it is, which includes null when the form
				// has no selection.
				String[] lite_id = (String[])upform.get("lite_id");//获取lite_id
				// A missing push_status becomes an empty string, so the equals test below needs no
				// null check.
				String push_status = (upform.get("push_status")==null)?"":upform.get("push_status").toString();//获取status
				String temp_status = null;
				// Only the exact, case-sensitive value DELETE is passed on.
				if("DELETE".equals(push_status)){
					temp_status = "DELETE";
				}
				PushDelegate pd = PushDelegate.newInstance();
				boolean b = pd.update_push_status(lite_id, loginName, temp_status);
				flag = (b)?"success":"error";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		}
		return mapping.findForward(flag);
	}

	
}
