/*
 * Handles an account confirmation request: validates the input, authenticates the login name and
 * password, checks the confirmation code and that the account is still new, then approves the
 * account and puts the user into the session. perform chooses the outcome by setting a status and
 * looking up the matching forward. Every failure stores a translated error set under the session
 * key ERROR and forwards to the ERROR mapping. The enterpriseUserBiz bean is looked up and created
 * on each request before any account check, and the mData field carries the approval values to
 * updateTAccount. A successful confirmation forwards to the page saved in ComeFromPage, or to
 * Success.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.TAccountData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.xbean.DBSystemException;
import com.cyvario.xbean.RecordNotFoundException;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.log.Level;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.BaseActionImpl;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConfirmAction  extends BaseActionImpl {
    /**
     * Reassigned on every call to perform.
     */
    private enterpriseUserBiz mBiz = null;
    /**
     * Shared by every call to perform on this instance; only the approval branch fills it and
     * sends it.
     */
    TAccountData mData = new TAccountData();
    public IForward perform(
      IControl servlet,
      IMapping mapping,
      HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
      XLogger.getLog().enter("com.cyvario.xbean.common.LoginAction", "perform(,,,)");
      //执行结果的Forward.
      IForward lForward = null;
      
      //语法分析的错误
      IErrors errors = null;
     
      //进行相应的操作。
      //0.判断用户的输入内容是否合法
      try {
        // An exception from validation is not turned into an error page; it is rethrown wrapped in
        // PageNotDefinedException.
        errors = validate(mapping, request);
      } catch (Exception e) {
        XLogger.getLog().throwing(
          "com.cyvario.xbean.common.LoginAction",
          "perform(,,,)",
          e);
        throw new PageNotDefinedException(
          "LoginAction",
          "perform(,,)",
          "exception when validate",
          e);
      }
      String status = null;
      // The session locale selects the language of every ErrorImpl built below; without that
      // attribute the locale is null.
      setLocale((Locale) request.getSession().getAttribute("locale"));
      
      if (errors != null) {
        //若输入数据有问题，则直接转入错误页面。
        XLogger.getLog().debug(
          "com.cyvario.xbean.common.LoginAction",
          "perform(,,,)",
          "The input data is invalide. So set the error informaiton into session");
        request.getSession().setAttribute(
          "ERROR",
          translateErrors(errors, mapping));
        status = "ERROR";
        lForward = mapping.getForward(status);
      } else {
        //输入数据有效，则进行相关的数据库操作。
        Map result = getValideData().get();
        AccountHelp aHelp = new AccountHelp();
        PersonalUserHelp mPersonalUserHelp = new PersonalUserHelp();
        
        enterpriseUserBizHome mBizHome;
        try {
          mBizHome =
            (enterpriseUserBizHome) ServiceLocator.getInstance().getHome(
            "enterpriseUserBiz",
            enterpriseUserBizHome.class);
          // The bean is created before authentication, so a lookup or create failure lands in one
          // of the catch blocks below.
          mBiz = mBizHome.create();
          
          // A missing password makes the trim call throw, which the final generic catch reports
          // with the admin bundle.
          String loginName = (String) result.get("loginName");
          String loginPassword = (String) result.get("password");
          String confirmCode = (String) result.get("confirmCode");
          // Authentication uses the trimmed password, while the session Account built below
          // receives the untrimmed bytes.
          Account ac = aHelp.authenticate(loginName,loginPassword.trim().getBytes());
          XLogger.getLog().debug(
            "com.cyvario.xbean.common.LoginAction",
            "perform(,,,)",
            "The account is : " + ac.toString());
          // All three checks must hold. Otherwise the else branch tests them in the same order and
          // reports only the first one that fails.
          if (ac.isAuthenticated()
             && aHelp.isConfirmed(ac,confirmCode)
             && ac.isNew()) {
           
             //说明EJB中的数据已经更新了，所以此时直接从数据库中将用户的相关
             //信息查询出来。
             PersonalUser user = new PersonalUser();
             // Only the PERSONAL_USER and ORG_USER domains yield a user; only the ORG_USER
             // comparison trims the domain first.
             if(ac.getDomain().equals("PERSONAL_USER")
               || ac.getDomain().trim().equals("ORG_USER")) {
               // A new Account is built from the request values and the authenticated record, then
               // attached to the user loaded by account id.
               com.cyvario.xbean.common.Account account = new com.cyvario.xbean.common.Account();
               AccountAction mAccountAction = new AccountAction();
               account.setLoginName(loginName);
               account.setDomain(ac.getDomain());
               account.setPassword(loginPassword.getBytes());
               account.setStatus(ac.getStatus());
               account.setId(ac.getId());
               user = aHelp.getPersonalUserByAccountId(ac.getId());
               user.setAccount(account);
               request.getSession().setAttribute("user", user);
               request.getSession().setAttribute("accountId", String.valueOf(ac.getId()));

               // The confirm date and last-visit time share one timestamp, the visit count
               // restarts at 1 and the status becomes ACCOUNT.APPROVED. The session attributes are
               // already set by now, so they remain set if the update throws and the request
               // forwards to ERROR.
               Timestamp sDate = new Timestamp(System.currentTimeMillis());
               mData.setConfirmDate(sDate);
		       mData.setIastVisitTime(sDate);
		       mData.setId(new Long(ac.getId()));
		       mData.setStatus("ACCOUNT.APPROVED");
		       mData.setVisitTimes(new Long(1));
			   mBiz.updateTAccount(mData);
XLogger.getLog().trace(getClass().getName(),"CheckAccount()", " update CheckAccount status complete success");
             } else {
               user = null;
             }
             // The user is null when the domain matched neither expected value.
             if (user == null) {
              //账户既不属于个人用户也不属于机构用户时无法取得用户信息，
              //可以断定业务处理逻辑有问题。
              XLogger.getLog().error(
                "com.cyvario.cnis.cssn.common.LoginAction",
                "perform(,,,)",
                "The business logic appear error, please check your user manager program.");
              IError failure =
                new ErrorImpl(getLocale(), "common", "dbSystemException");
              errors = new ErrorsImpl();
              errors.add("Error", failure);
              request.getSession().setAttribute(
                "ERROR",
                translateErrors(errors));
              status = "ERROR";
              lForward = mapping.getForward(status);
            } else {
              request.getSession().setAttribute("user", user);

              // ComeFromPage holds "namespace:page"; for example "user:home" forwards to namespace
              // user, page home. The attribute is removed so later requests do not reuse it. A
              // value without a colon makes substring throw, and the generic catch then forwards
              // to ERROR.
              if (request.getSession().getAttribute("ComeFromPage")
                != null) {
                String page = (String) request.getSession().getAttribute(
                  "ComeFromPage");
                String nameSpace =
                  page.substring(0, page.indexOf(":"));
                page = page.substring(page.indexOf(":") + 1);
                request.getSession().removeAttribute("ComeFromPage");
                lForward = mapping.getForward(nameSpace, page);
              } else {
                status = "Success";
                lForward = mapping.getForward(status);
              }
            }
            
          } else {
             // If the account is authenticated and confirmed but not new, the status becomes
             // Success and an empty error set is still stored in the session.
             errors = new ErrorsImpl();
             if (!ac.isAuthenticated()) {
               IError failure =
                new ErrorImpl(
                   getLocale(),
                   "common",
                   "userNotApproved");
               errors.add("Error", failure);
              status = "ERROR";
            } else if (!aHelp.isConfirmed(ac,confirmCode)) {
          IError failure =
            new ErrorImpl(
              getLocale(),
              "common",
              "WrongConfirmCode");
          errors.add("Error", failure);
          status = "ERROR";
        } else if (!ac.isNew()){
          status = "Success";
        }
            XLogger.getLog().debug(
              "com.cyvario.cnis.cssn.common.LoginAction",
              "perform(,,,)",
              "password or login name are incorrectly. Or user have not apprived.");
            request.getSession().setAttribute(
              "ERROR",
              translateErrors(errors));
            lForward = mapping.getForward(status);
          }
        }catch (RecordNotFoundException e) {
          // A missing record in any lookup above is reported as an unregistered user.
          IError failure =
            new ErrorImpl(
              getLocale(),
              "common",
              "userNotRegisted");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          XLogger.getLog().debug(
            "com.cyvario.cnis.cssn.common.LoginAction",
            "perform(,,,)",
            "The user had not registed.");
          request.getSession().setAttribute(
            "ERROR",
            translateErrors(errors));
          status = "ERROR";
          lForward = mapping.getForward(status);
        } catch (DBSystemException e) {
          XLogger.getLog().log(
            Level.ERROR,
            "com.cyvario.cnis.cssn.common.LoginAction",
            "perform(,,,)",
            "Database appear exception. Please check system.",
            e);
          // DBSystemException and XException both report dbSystemException from the common bundle;
          // the final catch uses the admin bundle instead.
          IError failure =
            new ErrorImpl(getLocale(), "common", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute(
            "ERROR",
            translateErrors(errors));
          status = "ERROR";
          lForward = mapping.getForward(status);
        } catch (XException e) {
          XLogger.getLog().log(
            Level.ERROR,
            "com.cyvario.xbean.common.LoginAction",
            "perform(,,,)",
            "when operate database , system appear exception. Please check system.",
            e);
          IError failure =
            new ErrorImpl(getLocale(), "common", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute(
            "ERROR",
            translateErrors(errors));
          status = "ERROR";
          lForward = mapping.getForward(status);
        }
        catch(Exception e) 
        {
          XLogger.getLog().log(
            Level.ERROR,
            "com.cyvario.xbean.common.LoginAction",
            "perform(,,,)",
            "when operate database , system appear exception. Please check system.",
            e);
          IError failure =
            new ErrorImpl(getLocale(), "admin", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute(
            "ERROR",
            translateErrors(errors));
          status = "ERROR";
          lForward = mapping.getForward(status);
        }
      }
      // Logs the URL of the forward chosen on whichever path was taken.
      XLogger.getLog().exit(
        "com.cyvario.cnis.cssn.common.LoginAction",
        "perform(,,,)",
        lForward.getURL());
      return lForward;
    }
}
