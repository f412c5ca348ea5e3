/*
 * Dispatch action that deletes TDTrsMycollection records of the logged-in operator, either the
 * checked ids or all of them. Each handler needs the Operator in the session and forwards to
 * "error" without it. Any exception during deletion is caught and turned into the "error" forward.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollection;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollectionDAO;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollectionId;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class RestoreListAction extends DispatchAction {
	
	public ActionForward delete(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                DelegateException{
		String target = "success";
		RestoreListForm rform = (RestoreListForm)form;
		TDTrsMycollectionDAO tmdao = new TDTrsMycollectionDAO();
		Operator operator = (Operator)request.getSession().getAttribute("operator");
		if(operator == null){
			return mapping.findForward("error");
		}
		String loginName = operator.getLoginName();
		// chkbox holds the selected ids. A null array fails inside the try below and ends as
		// "error".
		String[] trsIds = rform.getChkbox();
		
		try {
			for(int i = 0;i < trsIds.length;i++){
				// Each record is addressed by a composite id of login name and trsId, so only rows
				// under the session's login are targeted.
				TDTrsMycollectionId tm = new TDTrsMycollectionId();
				tm.setLoginname(loginName);
				tm.setTrsId(trsIds[i]);
				TDTrsMycollection tmc = new TDTrsMycollection();
				tmc.setId(tm);
				// Deletes run one at a time. A failure stops the loop with earlier deletes already
				// issued and sets "error".
				tmdao.delete(tmc);
			}
		}
		catch (Exception e) {
			target ="error";
		}
		
		return mapping.findForward(target);
	}
	
	public ActionForward deleteAll(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                DelegateException{
		String target = "success";
		RestoreListForm rform = (RestoreListForm)form;
		Operator operator = (Operator)request.getSession().getAttribute("operator");
		if(operator == null){
			return mapping.findForward("error");
		}
		String loginName = operator.getLoginName();
		System.out.println("loginName:" + loginName);

		TDTrsMycollectionDAO tmdao = new TDTrsMycollectionDAO();
		
		try {
			// One DAO call removes every record for this login name. The checked ids in the form
			// are not used by this handler.
			tmdao.deleteAll(loginName);
		}
		catch (Exception e) {
			target ="error";
		}
		
		return mapping.findForward(target);
	}


}
