/*
 * Deletes one kind of push data for the logged-in operator, chosen by the del_type form field. ICS
 * and A104 subscriptions and history messages are deleted by del_id, and push items by the item_id
 * array. Each branch calls the matching PushDelegate method and turns its boolean into the success
 * or error forward. A missing or unknown del_type, or no operator in the session, leaves the flag
 * at error. Exceptions are printed and rethrown inside a new Exception.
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

public class PushDelAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String flag = "error";
		try {
			Operator operator = (Operator) request.getSession().getAttribute("operator");
			if(operator!=null){
				String login_name = operator.getLoginName();
				DynaActionForm delform = (DynaActionForm) form;
				// A missing del_type becomes null, and none of the branches below accept null.
				String del_type = (delform.get("del_type")==null)?null:delform.get("del_type").toString();//准备删除的类型
				//删除ICS
				if(del_type!=null && "ICS".equals(del_type)){
					// When the form has no del_id, null is passed on to the delegate.
					String del_id =  (delform.get("del_id")==null)?null:delform.get("del_id").toString();//准备删除的订阅ID
					PushDelegate pd = PushDelegate.newInstance();
					boolean b = pd.del_ics(login_name, del_id);
					flag = (b)?"success":"error";
				}
				//删除A104
				if(del_type!=null && "A104".equals(del_type)){
					String del_id =  (delform.get("del_id")==null)?null:delform.get("del_id").toString();//准备删除的订阅ID
					PushDelegate pd = PushDelegate.newInstance();
					boolean b = pd.del_a104(login_name, del_id);
					flag = (b)?"success":"error";
				}
				//删除推送项
				if(del_type!=null && "Item".equals(del_type)){
					// This is the only branch that passes a whole array, so several push items go
					// to the delegate in one call.
					String[] item_id =  (String[])delform.get("item_id");//准备删除的推送项ID
					PushDelegate pd = PushDelegate.newInstance();
					boolean b = pd.del_push_item(login_name, item_id);
					flag = (b)?"success":"error"; 
				}
				//删除历史消息
				if(del_type!=null && "His".equals(del_type)){
					// The history branch reads del_id in the same way as the subscription
					// branches.
					String del_id =  (delform.get("del_id")==null)?null:delform.get("del_id").toString();//准备删除的历史消息ID
					PushDelegate pd = PushDelegate.newInstance();
					boolean b = pd.delete_push_his(login_name, del_id);
					flag = (b)?"success":"error"; 
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(ex);
		}
		// flag is always either success or error at this point, and both are resolved through the
		// mapping's forwards.
		return mapping.findForward(flag);
	}
}
