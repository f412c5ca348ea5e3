/*
 * Struts dispatch action that removes entries from the logged-in operator's book collection,
 * either the checked ones or all of them. Both handlers first read the Operator from the session
 * attribute "operator" and forward to "error" when it is absent. Any exception from the DAO is
 * caught and turned into the "error" forward instead of propagating.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.restore.BookRestoreForm;
import com.cyvario.cnis.cssn.customersystem.restore.TDBooksMycollection;
import com.cyvario.cnis.cssn.customersystem.restore.TDBooksMycollectionDAO;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class BookRestoreListAction extends DispatchAction{
	
	public ActionForward deleteBook(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                DelegateException{
		String target = "success";
		BookRestoreForm rform = (BookRestoreForm)form;
		// chkbox2 carries the selected entity ids. The loop runs inside the try, so a null array
		// also ends as the "error" forward rather than a thrown exception.
		String[] trsIds = rform.getChkbox2();
		Operator operator = (Operator)request.getSession().getAttribute("operator");
		if(operator == null){
			return mapping.findForward("error");
		}
		String loginName = operator.getLoginName();
	
		try {
			// Each id gets its own record and delete call with the session login name. A failure
			// stops the loop and sets "error", and deletes issued before it are not reversed by
			// this method.
			for(int i = 0;i < trsIds.length;i++){
				TDBooksMycollection tm = new TDBooksMycollection();
				tm.setLoginName(loginName);
				tm.setEntity_id(trsIds[i]);
				TDBooksMycollectionDAO tmc = new TDBooksMycollectionDAO();
				tmc.delete(tm);
			}
		}
		catch (Exception e) {
			target ="error";
		}
		
		return mapping.findForward(target);
	}
	
	public ActionForward deleteBookAll(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                DelegateException{
		String target = "success";
		BookRestoreForm rform = (BookRestoreForm)form;
		Operator operator = (Operator)request.getSession().getAttribute("operator");
		if(operator == null){
			return mapping.findForward("error");
		}
		// Only the session login name decides what is removed; the form's selection is not read by
		// this handler.
		String loginName = operator.getLoginName();
		System.out.println("loginName:" + loginName);

		TDBooksMycollectionDAO td = new TDBooksMycollectionDAO();
		
		try {
			// One DAO call removes every collection entry for this login name.
			td.deleteBookAll(loginName);
		}
		catch (Exception e) {
			target ="error";
		}
		
		return mapping.findForward(target);
	}
}
