/*
 * Saves the structures the operator checked, building one collection-structure record per checked
 * value. Each record's id is the session operator's login name paired with that value. All records
 * go to the DAO in a single save call, and the action then forwards to "success".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollectionStruct;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollectionStructDAO;
import com.cyvario.cnis.cssn.customersystem.restore.TDTrsMycollectionStructId;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModstrAction extends Action {
	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response
                       ) throws IOException,
                                ServletException,
                                java.lang.Exception,
                                DelegateException {
		String target = "success";
		ArrayList tmcList = new ArrayList();
		TDTrsMycollectionStructDAO tmcdao = new TDTrsMycollectionStructDAO();
		ModstrForm mform = (ModstrForm) form;
		System.out.println(mform.getLname());
		// ModstrForm starts chkshowlist as an empty array. When the request carries no values, the
		// loop is skipped and an empty list is saved.
		String[] clist = mform.getChkshowlist();
		for(int i=0;i<clist.length;i++){
			TDTrsMycollectionStructId tmc = new TDTrsMycollectionStructId();
			TDTrsMycollectionStruct tm = new TDTrsMycollectionStruct();
						
				// The login name comes from the session operator; the form's lname is only
				// printed.
				tmc.setLoginname(((Operator)request.getSession().getAttribute("operator")).getLoginName());
				tmc.setTrsStruct(clist[i]);
				tm.setId(tmc);
				tmcList.add(tm);
	
			

		}
		// The list is handed over in one call, so the DAO receives every checked value together.
		tmcdao.save(tmcList);
		return mapping.findForward(target);
	}

}
