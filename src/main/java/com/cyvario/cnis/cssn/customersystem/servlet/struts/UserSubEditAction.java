/*
 * Prepares the edit page for a sub-user chosen by the loginName request parameter, but only when
 * that user belongs to the session operator's account. The loaded User and a few of its fields
 * become request attributes, and the birthday is split into year, month and day before the user
 * goes into the form. No operator, an empty login name, an unknown user or a user of another
 * account all forward to "failure".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.UserModel;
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

/**
 * 编辑子用户
 */
public class UserSubEditAction extends Action{
  public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
      throws IOException, ServletException,Exception,DelegateException{
          String target = new String("failure");
          String loginName = null;
          User user =null;
          UserModel um = null;
          UserForm userForm = (UserForm)form;
          Operator operator =(Operator)request.getSession().getAttribute("operator");
          if(operator!=null){
              // This placeholder is replaced by the loaded user once the ownership check passes.
              request.setAttribute("user",operator);
              loginName = request.getParameter("loginName");
              if(loginName!=null && loginName.length() != 0){
                  UserDelegate ud = new UserDelegate();
                  user =ud.getUserByloginName(loginName);
                  // Ownership is tested with equals on the two account ids, so the operator's
                  // account id must be non-null. An unknown login name also lands here.
                  if(user == null || !operator.getAccountId().equals(user.getAccountId())){
                      return mapping.findForward(target);
                  }

                  request.setAttribute("user",user);
                  request.setAttribute("province",user.getProvince());
                  request.setAttribute("identificationType",user.getIdentificationType());
                  request.setAttribute("educLevel",user.getEducLevel());

                  // The birthday must be year-month-day joined by '-', with at least three parts:
                  // "1975-11-02" gives "1975", "11" and "02".
                  if(user.getUserBirthday() != null && !user.getUserBirthday().equals("")){
                      String[] temp=user.getUserBirthday().split("-");
                      user.setUserYear(temp[0]);
                      user.setUserMonth(temp[1]);
                      user.setUserday(temp[2]);
                  }

                  userForm.setUser(user);
                  target ="success";
              }
          }

          return mapping.findForward(target);
      }
}
