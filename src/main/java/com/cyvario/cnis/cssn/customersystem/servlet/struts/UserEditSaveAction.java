/*
 * Saves the personal data, and for the account's own login user the organization, posted by the
 * edit form. Without a session operator it forwards to "logoff". When EditUser succeeds, the
 * session operator's real name and, if an organization was posted, its org name are overwritten,
 * so pages that read the session operator show the new values. A failed EditUser sets
 * "userinfofailure" and forwards to "failure".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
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

public final class UserEditSaveAction extends Action{
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws IOException, ServletException,Exception,DelegateException{
        String target = new String("failure");
        User user =null;
        UserForm userForm = (UserForm)form;
        // getSession(false) does not create a session.
        Operator operator =(Operator)request.getSession(false).getAttribute("operator");
        if(operator==null){
            return mapping.findForward("logoff");
        }
        user =userForm.getUser();
        TNvOrganization tn=userForm.getOrganization();
        UserDelegate ud = new UserDelegate();
        if(ud.EditUser(user)){
            // Only a save by the account's own login user writes the organization; for sub-users
            // the posted organization is not saved.
            if(operator.getAccountloginName().equals(operator.getLoginName())){
                ud.EditTNvOrganization(tn);
            }
            request.setAttribute("userinfosuccess","y");
            target="success";
            // keep the session operator in step with the saved data
            operator.setRealName(user.getRealName());
            // The org name is copied whenever the form carries an organization, whether or not it
            // was saved above.
            if(tn != null){
            	operator.setOrgName(tn.getOrgName());
            }
            
            
        }else{
            request.setAttribute("userinfofailure","y");
        }
        return mapping.findForward(target);
    }
}
