/*
 * A Struts action that takes the checked A104 entries from the chk_a104 form field. It passes
 * them, with the login name of the session operator, to PushDelegate.add_a104 and routes the user
 * by the flag that call returns. If there is no operator or nothing is checked, the flag stays
 * "error".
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

public class PushA104Action extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The default is used when no operator is in the session or no A104 entry was checked.
		String flag = "error";
		try {
			Operator operator = (Operator) request.getSession().getAttribute("operator");
			if(operator!=null){
				String loginName = operator.getLoginName();
				DynaActionForm a104form = (DynaActionForm) form;
				String[] arr_a104 = (String[]) a104form.get("chk_a104");
				if(arr_a104!=null){
					PushDelegate pd = PushDelegate.newInstance();
					flag = pd.add_a104(loginName, arr_a104);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure is printed and rethrown inside a new Exception, so no forward is
			// returned.
			throw new Exception(ex);
		}
		//返回权限设置
		if("limit".equals(flag.substring(0, 5))){
			// A flag starting with "limit" goes to the shared returnPage.jsp with fromPage=A104,
			// and the whole flag is sent as returnValue. Any other flag is looked up as a named
			// forward.
			return new ActionForward("/pages/nv_mystandard/returnPage.jsp?fromPage=A104&returnValue="+flag);
		}else{
			return mapping.findForward(flag);
		}		
	}
}
