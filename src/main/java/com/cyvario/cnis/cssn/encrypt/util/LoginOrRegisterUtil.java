/*
 * Logs a user in or registers a new user on request from another site, and fills the HTTP session
 * the same way in both cases. loginFromOtherWeb looks the operator up through UserDelegate,
 * compares the stored password with the encrypted input and rejects locked accounts. It then
 * builds the agent and role lookup maps and stores them with the operator under a new session id.
 * registerFromOtherWeb builds default user and account records, registers them, and on success
 * runs the same map building and session setup. Both catch any Exception and report the outcome
 * only as a status string.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.cnis.cssn.MutableHttpServletRequest;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.rolerela.TNvRoleRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 用户自动登入或注册CSSN的相关验证。
 *
 */
public class LoginOrRegisterUtil
{
    //用户自动登入
    public String loginFromOtherWeb(String loginName,String passWord,HttpServletRequest request)
    {
        // Returns "success" only when the name exists, the password matches and the account is not
        // locked; a null name or password, any other check failing, or any thrown Exception gives
        // "failed".
        Operator operator = null;
        TNvOrganization tNvOrganization = null;
        List AgentRelaList = null;
        List RoleRelaList = null;
        HashMap hmAgentRela = null;
        HashMap hmRoleRela = null;
        String confirmCode = "";
        String status = "success";
        String errorInfo = "";
        // The session is taken before the checks; changeSessionId later keeps this same session
        // object, so attributes set through this reference still land in it.
        HttpSession session = request.getSession();

        try
        {
            if(loginName != null && passWord != null)
            {
                UserDelegate ud = new UserDelegate();
                operator = ud.getOperator(loginName);

                if(operator != null)
                {
                    User user = ud.getUserByloginName(operator.getLoginName());
                    TNvAccount at = ud.getAccountByaccountId(operator.getAccountId().toString());
                    //如果密码输入用户密码则登入成功
                    if(!user.getLoginPasswd().equals(EncryptUtil.Encrypt(passWord.getBytes())))
                    {
                        // The stored password is kept in encrypted form, so the raw input goes
                        // through EncryptUtil.Encrypt and the two are compared as strings; a
                        // mismatch fails without touching the session.
                        status = "failed";
                        errorInfo = "密码错误！";
                    }
                    else
                    {
                        //判断当前用户是否为锁住状态
                        if(at.getAccountStatus().equals("AS_LOCKED"))
                        {
                            status = "failed";
                            errorInfo = "账户已锁";
                            // Returning here skips the session setup and the restore of saved
                            // parameters, so a locked account is never logged in.
                            return status;
                        }

                        // Login time is updated only after the password and lock checks pass.
                        ud.EditUserLoginTime(user);
                        AgentRelaList = ud.getTNvAgentRelaList(operator.getAccountId().toString());
                        if(AgentRelaList != null && AgentRelaList.size() != 0)
                        {
                            // Agent relations are keyed by getA102 of their id; when two share a
                            // key the later one wins, and a null or empty list leaves the map
                            // null, which is what gets stored in the session.
                            hmAgentRela = new HashMap();

                            for(int i = 0;i < AgentRelaList.size();i++)
                            {
                                TNvAgentRela ar = (TNvAgentRela)AgentRelaList.get(i);
                                hmAgentRela.put(ar.getId().getA102(),ar);
                            }
                        }

                        RoleRelaList = ud.getTNvRoleRelaList(operator.getAccountRole());
                        if(RoleRelaList != null && RoleRelaList.size() != 0)
                        {
                            // The role map holds each relation's discount rate rather than the
                            // relation itself, keyed the same way as the agent map.
                            hmRoleRela = new HashMap();
                            for(int j = 0;j < RoleRelaList.size();j++)
                            {
                                TNvRoleRela tr = (TNvRoleRela)RoleRelaList.get(j);
                                hmRoleRela.put(tr.getId().getA102(),tr.getDiscountRate());
                            }
                        }
                        // A new session id is issued before the operator is stored, so an id known
                        // before login does not carry the logged-in state.
                        request.changeSessionId();
                        session.setAttribute("operator", operator);
                        session.setAttribute("hmAgentRela", hmAgentRela);
                        session.setAttribute("hmRoleRela", hmRoleRela);
                    }
                }
                else
                {
                    status = "failed";
                    errorInfo = "用户名不存在！";
                }
            }
            else
            {
                status = "failed";
            }

            if(status.equals("success"))
            {
                session = request.getSession();
                Map origParasMap = null;
                MutableHttpServletRequest hsrw = null;
                // When an earlier request saved its parameters under "_OriginalParasMap", they are
                // copied into the parameter map of a MutableHttpServletRequest that wraps this
                // request.
                if(session.getAttribute("_OriginalParasMap") != null){
                    origParasMap = (Map)session.getAttribute("_OriginalParasMap");

                    hsrw = new MutableHttpServletRequest(request);
                    Map hsrwMap = hsrw.getParameterMap();
                    Set mapKey = origParasMap.keySet();

                    for (Iterator mit = mapKey.iterator(); mit.hasNext();)
                    {
                        String keyName = (String)mit.next();
                        hsrwMap.put(keyName, origParasMap.get(keyName));
                    }

                }
                // Marks the session as logged in and drops the saved redirect URL and parameters
                // so they are not replayed on a later login.
                session.setAttribute("logID", "Key");
                session.removeAttribute("AuthRedirUrl");
                session.removeAttribute("_OriginalParasMap");
            }
        }
        catch (DelegateException e)
        {
            // DelegateException is caught on its own, but both handlers only print the trace and
            // return "failed".
            status = "failed";
            e.printStackTrace();
        }
        catch (Exception e)
        {
            status = "failed";
            e.printStackTrace();
        }

        return status;
    }
    //用户注册
    public String registerFromOtherWeb(String loginName,String passWord,
            String email,String tel,String sourcelink,HttpServletRequest request)
    {
        // Returns "failure" (not "failed" as login does) unless registration succeeds and the new
        // operator can be read back, in which case it returns "success".
        String target = "failure";

        try
        {
            TNvOrganization tNvOrganization = new TNvOrganization();

            UserDelegate userDelegate = new UserDelegate();
            User user = new User();

            Date trialTime = new Date(System.currentTimeMillis());

            user.setLoginName(loginName);
            user.setLoginPasswd(passWord);
            user.setRegisterDate(trialTime);
            // New users start with a login time of 0 and empty strings, not nulls, for the profile
            // fields not supplied by the caller.
            user.setLoginTime(new Long(0));
            user.setRealName("");
            user.setIdentificationType("");
            user.setIdentificationNum("");
            user.setUserSex("");
            user.setUserBirthday("");
            user.setEducLevel("");
            user.setCountry("");
            user.setProvince("");
            user.setCity("");
            user.setAddress("");
            user.setPostCode("");
            user.setEmail(email);
            user.setFax("");
            user.setTelephone(tel);
            user.setCellphone("");
            user.setSourceLink(sourcelink);

            TNvAccount account = new TNvAccount();
            // Self-registered accounts start with role "D", single mode, zero balance and
            // overdraft, and status "AS_NEW"; the lock check in loginFromOtherWeb rejects only
            // "AS_LOCKED".
            account.setAccountRole("D");
            account.setAccountMode("AM_SINGLE");
            account.setAccountBlance(new Double(0));
            account.setOverdraft(new Double(0));
            account.setAccountStatus("AS_NEW");
            account.setConfirmDate(trialTime);
            account.setLoginName(loginName);
            account.setCreateDate(trialTime);
            Random x = new SecureRandom();
            // The confirmation code is a SecureRandom int from 0 to 99,999,999, stored as a
            // decimal string without zero padding, so 42 becomes "42".
            int t=x.nextInt(100000000);
            account.setConfirmCode("" + t);
            account.setRegisterType("RT_SELF");
            account.setRegisterUser("");

            // The organization takes the login name as its name and is saved together with the
            // account and user by UserRegister.
            tNvOrganization.setOrgName(loginName);

            boolean flag = userDelegate.UserRegister(account,user,tNvOrganization);

            if(flag)
            {
                Operator operator = null;

                // The operator is read back by login name after registration, so the session gets
                // the stored record, including its account id.
                operator =userDelegate.getOperator(user.getLoginName());

                if(operator != null)
                {
                    userDelegate.EditUserLoginTime(user);

                    List AgentRelaList = null;
                    List RoleRelaList = null;

                    HashMap hmAgentRela = null;
                    HashMap hmRoleRela = null;

                    // From here the map building and session setup repeat loginFromOtherWeb, so a
                    // change to one should be mirrored in the other.
                    AgentRelaList = userDelegate.getTNvAgentRelaList(operator.getAccountId().toString());

                    if(AgentRelaList != null && AgentRelaList.size() != 0)
                    {
                        hmAgentRela = new HashMap();

                        for(int i = 0;i < AgentRelaList.size();i++)
                        {
                            TNvAgentRela ar = (TNvAgentRela)AgentRelaList.get(i);
                            hmAgentRela.put(ar.getId().getA102(),ar);
                        }
                    }

                    RoleRelaList = userDelegate.getTNvRoleRelaList(operator.getAccountRole());
                    if(RoleRelaList != null && RoleRelaList.size() != 0)
                    {
                        hmRoleRela = new HashMap();
                        for(int j = 0;j < RoleRelaList.size();j++)
                        {
                            TNvRoleRela tr = (TNvRoleRela)RoleRelaList.get(j);
                            hmRoleRela.put(tr.getId().getA102(),tr.getDiscountRate());
                        }
                    }

                    request.changeSessionId();
                    request.getSession().setAttribute("operator", operator);
                    request.getSession().setAttribute("hmAgentRela", hmAgentRela);
                    request.getSession().setAttribute("hmRoleRela", hmRoleRela);

                    request.setAttribute("addsuccess", "y");
                    target = "success";
                }
            }
        }
        catch (DelegateException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return target;
    }
    //如果可以根据本类测试一些方法，可写在此处。
    public static void main(String[] args) {

    }

}
