/*
 * Handles self-registration in two modes: a request carrying a loginName parameter only checks
 * whether that name is taken, and any other request builds a User from the form's UserModel plus a
 * new account and registers both with the form's organization through UserDelegate. After a
 * successful registration the action reloads the Operator, records a login time and builds two
 * lookup maps from agent and role relations. It then rotates the session id and stores the
 * operator and both maps in the session, which logs the new user in. sendMailToUser composes and
 * sends an HTML confirmation mail built from the saved user and account.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.UserModel;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.rolerela.TNvRoleRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.xbean.util.MailHelp;
import com.cyvario.xflow.config.SystemManager;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class UserAddSaveAction extends Action{
    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws IOException, ServletException,Exception,DelegateException{
        // Only the branch where the operator is found switches this to "success", so every other
        // outcome, the availability check included, forwards to "failure".
        String target = new String("failure");
        UserModel userm=null;
        TNvOrganization tNvOrganization = null;

        UserForm userForm = (UserForm)form;
        userm =userForm.getUserModel();
        UserDelegate ud = new UserDelegate();
        User user = new User();
        String loginName = request.getParameter("loginName");
        // In availability-check mode nothing is saved: exactly one of the two attributes is set,
        // and the page mapped to "failure" has to read it to tell the outcomes apart.
        if (loginName != null && loginName.length() != 0) {
            user.setLoginName(loginName);
            if (ud.existedUser(loginName)) {
                String err = "existedloginName";
                request.setAttribute("existedloginName", err);
            } else {
                String err = "loginNameok";
                request.setAttribute("loginNameok", err);
            }
            return mapping.findForward(target);
        }

        // One timestamp is shared by the user's register date and the account's confirm and create
        // dates, so all three hold the same instant.
        Date trialTime=new Date(System.currentTimeMillis());
        user.setLoginName(userm.getLoginName());
        user.setLoginPasswd(userm.getLoginPasswd());
        user.setRegisterDate(trialTime);
        // Login time starts at 0; EditUserLoginTime is called with this same user only once
        // registration succeeds and the operator is found.
        user.setLoginTime(new Long(0));
        
        user.setRealName(userm.getRealName());
        user.setIdentificationType(userm.getIdentificationType());
        user.setIdentificationNum(userm.getIdentificationNum());
        user.setUserSex(userm.getUserSex());
        user.setUserBirthday( userm.getUserBirthday());
        user.setEducLevel(userm.getEducLevel());
        user.setCountry(userm.getCountry());
        user.setProvince(userm.getProvince());
        user.setCity( userm.getCity());

        user.setAddress(userm.getAddress());
        user.setPostCode(userm.getPostCode());
        user.setEmail(userm.getEmail());
        user.setFax(userm.getFax());

        user.setTelephone(userm.getTelephone());
        user.setCellphone(userm.getCellphone());
        user.setFromWeb("register_01");

        TNvAccount account= new TNvAccount();
        // The account gets fixed codes: role "D", single mode, zero balance and overdraft, and
        // status AS_NEW.
        account.setAccountRole("D");
        account.setAccountMode("AM_SINGLE");
        account.setAccountBlance(new Double(0));
        account.setOverdraft(new Double(0));
        account.setAccountStatus("AS_NEW");
        account.setConfirmDate(trialTime);
        account.setLoginName(userm.getLoginName());
        account.setCreateDate(trialTime);
        // nextInt(100000000) yields 0 to 99999999, and the code is the plain decimal text with no
        // padding, so 4207 becomes "4207", not "00004207".
        Random x = new SecureRandom();
        int t = x.nextInt(100000000);
        account.setConfirmCode(t+"");
        account.setRegisterType("RT_SELF");

        // The register user stays empty on this path, which marks the account as RT_SELF.
        account.setRegisterUser("");
        tNvOrganization = userForm.getOrganization();
        // Account, user and organization are handed to UserRegister in one call; a false result is
        // reported to the page as a taken login name.
        boolean flag = ud.UserRegister(account,user,tNvOrganization);

        if (flag) {
            Operator operator =null;
            // The operator is reloaded by login name after the save; if it comes back null,
            // registration has still happened but "addfailure" is set and the forward stays
            // "failure".
            operator =ud.getOperator(user.getLoginName());
            if(operator != null){
                ud.EditUserLoginTime(user);
                List AgentRelaList = null;
                List RoleRelaList = null;
                HashMap hmAgentRela = null;
                HashMap hmRoleRela = null;

                // Agent relations are keyed by getId().getA102(); when two share a key, the later
                // one in the list wins. The map stays null for a null or empty list, so the
                // session attribute is then null.
                AgentRelaList = ud.getTNvAgentRelaList(operator.getAccountId().toString());
                if(!(AgentRelaList == null || AgentRelaList.size() == 0)){
                    hmAgentRela = new HashMap();
                    for(int i=0;i<AgentRelaList.size();i++){
                        TNvAgentRela ar = (TNvAgentRela)AgentRelaList.get(i);
                        hmAgentRela.put(ar.getId().getA102(),ar);
                    }
                }

                // Role relations are chosen by the operator's account role, and this map holds
                // discount rates rather than the relation objects.
                RoleRelaList = ud.getTNvRoleRelaList(operator.getAccountRole());

                if(!(RoleRelaList == null || RoleRelaList.size() == 0)){
                    hmRoleRela = new HashMap();
                    for(int j=0;j<RoleRelaList.size();j++){
                        TNvRoleRela tr = (TNvRoleRela)RoleRelaList.get(j);
                        hmRoleRela.put(tr.getId().getA102(),tr.getDiscountRate());
                    }
                }

                // getSession() creates a session if none exists, which is required because
                // changeSessionId throws IllegalStateException without one. The id changes before
                // the operator is stored, so the logged-in session gets a new id.
                request.getSession();
                request.changeSessionId();
                request.getSession().setAttribute("operator", operator);
                request.getSession().setAttribute("hmAgentRela", hmAgentRela);
                request.getSession().setAttribute("hmRoleRela",hmRoleRela);
                request.setAttribute("addsuccess", "y");
                target = "success";
            }else{
                request.setAttribute("addfailure", "y");
            }

            return mapping.findForward(target);
        } else {
            String err = "existedloginName";
            request.setAttribute("existedloginName", err);
            return mapping.findForward(target);
        }
    }
 /**
  * The HTML body holds the real name, login name, confirmation code and a link to confirm.jsp on
  * the host and port read from the serverName and serverPort properties. It is sent with gb2312
  * encoding. The method returns true only when mailToOne returns normally; any exception is
  * printed and swallowed, so the caller just sees false.
  */
 public boolean sendMailToUser(User user,TNvAccount account) throws Exception{
    boolean falg = false;
    try{
        StringBuffer mailMsg=new StringBuffer();
        mailMsg.append("<html>");
        mailMsg.append("<body>");
        mailMsg.append(user.getRealName()+",您好!<br>");
        mailMsg.append("欢迎注册中国标准服务网.<br>");
        mailMsg.append("您的登录名为:&nbsp;");
        mailMsg.append(user.getLoginName());
        mailMsg.append("<br>");
        mailMsg.append("您的用户确认码为:&nbsp;");
        mailMsg.append(account.getConfirmCode());
        mailMsg.append("<br>");
        mailMsg.append("请在5日之内点击下面的链接进行用户确认<br>");
        mailMsg.append("<a href=\"http://"+SystemManager.newInstance().searchProperty("serverName")+":"+SystemManager.newInstance().searchProperty("serverPort")+"/pages/nv_common/confirm.jsp");
        mailMsg.append("\">去确认用户</a><br>");

        mailMsg.append("</body>");
        mailMsg.append("</html>");
        MailHelp.mailToOne(user.getEmail(),mailMsg.toString(),"用户确认","gb2312");
        falg = true;
    }catch(Exception e){
        e.printStackTrace();
    }
    return falg;
    }
}
