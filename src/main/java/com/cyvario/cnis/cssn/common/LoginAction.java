/*
 * Handles a login request by validating the submitted form, checking the login name and password,
 * and logging the user in if the account is approved, authenticated, not new, and in the
 * PERSONAL_USER or ORG_USER domain. On login it stores the user in a fresh session and records the
 * visit through the enterpriseUserBiz bean. Every outcome ends in a forward from the mapping,
 * chosen either by a status ("Success", "ERROR", "IsNew") or by a saved "nameSpace:page" pair.
 * Exceptions inside the login logic are caught and turned into localized errors stored in the
 * session under "ERROR". The locale must be taken from the session before any error object is
 * built, since each ErrorImpl reads getLocale().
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

/**
 * Action run by the flow controller through perform. The bean reference and the update record are
 * instance fields, so values set in one call stay in place for the next call on the same instance.
 */
public class LoginAction extends BaseActionImpl {

    /**
     * Replaced by a newly created bean on every request that passes validation, and null until the
     * first such call.
     */
    private enterpriseUserBiz mBiz = null;
    /**
     * Update record for the account's last visit time and visit count; only its id, time and count
     * are set here before it is passed to updateTAccount.
     */
    TAccountData mData = new TAccountData();


  public LoginAction() {

  }

  /**
   * Returns the forward for the login request. Validation errors, bad credentials, unapproved
   * accounts and data-layer exceptions map to "ERROR", a new account maps to "IsNew", and a
   * successful login goes to the saved page or to "Success".
   */
  public IForward perform(
          IControl servlet,
          IMapping mapping,
          HttpServletRequest request,
          HttpServletResponse response)
          throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException
  {

    XLogger.getLog().enter("com.cyvario.xbean.common.LoginAction", "perform(,,,)");
    IForward lForward =  null;

    /*
     *  the Validate of the data
     */
    IErrors errors = null;
    // Any exception raised while validating is logged and rethrown as PageNotDefinedException, so
    // the request stops here and never reaches the login logic.
    try {
      errors = this.validate(mapping, request);
    } catch(Exception e) {
      XLogger.getLog().throwing("com.cyvario.xbean.common.LoginAction",
              "perform(,,,)",
              e);
      throw new PageNotDefinedException(
              "LoginAction",
              "perform(,,)", "exception when validate",
              e);
    }

    /*
     * start up the action procedure.
     */
    String status = null;
    // Set before any ErrorImpl is built below, because each one takes getLocale(); a missing
    // "locale" attribute passes null.
    setLocale((Locale)request.getSession().getAttribute("locale"));
    // A non-null result from validate means the form failed its checks; the translated messages go
    // to the session and the "ERROR" forward is used without touching account data.
    if(errors != null) {
      XLogger.getLog().debug("com.cyvario.xbean.common.LoginAction",
              "perform(,,,)",
              "The input data is invalide. So set the error informaiton into session");
      request.getSession().setAttribute("ERROR",
              translateErrors(errors, mapping));
      status = "ERROR";
      lForward = mapping.getForward(status);
    } else {
      /*
       * The logic start at here.
       */
      Map result = getValideData().get();
      AccountHelp aHelp = new AccountHelp();
      new PersonalUserHelp();

        try {

            // The bean home is looked up and a new bean is created on each request that passes
            // validation; a failed lookup or create lands in the catch blocks below.
            enterpriseUserBizHome mBizHome = (enterpriseUserBizHome) ServiceLocator
              .getInstance().getHome("enterpriseUserBiz", enterpriseUserBizHome.class);
        mBiz = mBizHome.create();

          /*
           * Find the account data through Account Table.
           */
          String loginName = (String)result.get("loginName");
          String loginPassword = (String)result.get("password");
          // authenticate receives the trimmed password in the platform default charset, while the
          // account object built below stores the bytes of the untrimmed value.
          Account ac = aHelp.authenticate(loginName, loginPassword.trim().getBytes());
          XLogger.getLog().debug("com.cyvario.xbean.common.LoginAction",
                  "perform(,,,)",
                  new StringBuilder("The account is : ").append(ac.toString()).toString());

          // The empty PersonalUser is replaced at once by the lookup on the account id, and the
          // account built here is attached to the looked-up user.
          PersonalUser user = new PersonalUser();
          com.cyvario.xbean.common.Account account = new com.cyvario.xbean.common.Account();

          account.setLoginName(loginName);
          account.setDomain(ac.getDomain());
          account.setPassword(loginPassword.getBytes());
          account.setStatus(ac.getStatus());
          account.setId(ac.getId());
          user = aHelp.getPersonalUserByAccountId(ac.getId());
          user.setAccount(account);
          // All three flags must hold to continue; for example, an approved and authenticated
          // account that is still new goes to the else branch and ends on "IsNew".
          if((ac.isApproved()) && (ac.isAuthenticated()) && (!ac.isNew())) {
            // Only these two domains, compared after trimming, may log in; any other domain sets
            // user to null, which the check below turns into a dbSystemException error.
            if((ac.getDomain().trim().equals("PERSONAL_USER")) ||(ac.getDomain().trim().equals("ORG_USER"))){
              /*
               * User name an password is ok. So login sucess.
               */
              request.changeSessionId();
              request.getSession().setAttribute("user", user);
              request.getSession().setAttribute("accountId", String.valueOf(ac.getId()));

              Timestamp sDate = new Timestamp(System.currentTimeMillis());
              mData.setIastVisitTime(sDate);
              mData.setId(new Long(ac.getId()));

              // A positive stored count is incremented (for example 4 becomes 5); a count of zero
              // or below is written as 1.
              if(ac.getVisitTimes() != 0 && ac.getVisitTimes() > 0){
                long count = ac.getVisitTimes();
                count +=1;
                mData.setVisitTimes(new Long(count));
              }else{
                mData.setVisitTimes(new Long(1));
              }

              // Persists the visit time and count. If this throws, the catch blocks below send an
              // error forward even though "user" and "accountId" are already in the session.
              mBiz.updateTAccount(mData);

              XLogger.getLog().
              trace(this.getClass().getName(),
              		"CheckAccount()",
                    		" update Account IastVisitTime and VisitTimes complete success");
            } else {
              user = null;
            }

            // Can only be null here through the domain check above: a null result from
            // getPersonalUserByAccountId would already have thrown at setAccount and gone to the
            // general catch.
            if (user == null) {
              XLogger.getLog().error("com.cyvario.cnis.cssn.common.LoginAction",
                      "perform(,,,)",
                      "The business logic appear error, please check your user manager program.");
              IError failure = new ErrorImpl(getLocale(), "common", "dbSystemException");
              errors = new ErrorsImpl();
              errors.add("Error", failure);
              request.getSession().setAttribute("ERROR",
                    translateErrors(errors));
              status = "ERROR";
              lForward = mapping.getForward(status);
            } else {
              request.getSession().setAttribute("user", user);
              // Return to the page stored as "nameSpace:page" before login, if any
              if (request.getSession().getAttribute("ComeFromPage") != null) {
                String page = (String)request.getSession().getAttribute("ComeFromPage");
                String nameSpace = page.substring(0, page.indexOf(":"));
                page = page.substring(page.indexOf(":") + 1);
                request.getSession().removeAttribute("ComeFromPage");
                lForward = mapping.getForward(nameSpace, page);
              } else {
                status = "Success";
                lForward = mapping.getForward(status);
              }
            }

          } else {
            // The outer test failed, so at least one branch here matches and sets status. The
            // checks run in order, so an unauthenticated account reports loginFailure even if it
            // is also new or unapproved.
            errors = new ErrorsImpl();
            if (!ac.isAuthenticated()){
               IError failure = new ErrorImpl(getLocale(), "common", "loginFailure");
               errors.add("Error", failure);
               status="ERROR";
            } else if (ac.isNew()){
               // A new account's user and id are stored under "userForConfirm" and "accountId"
               // rather than under "user".
               request.getSession().setAttribute("userForConfirm", user);
               request.getSession().setAttribute("accountId", String.valueOf(ac.getId()));
               IError failure = new ErrorImpl(getLocale(), "common", "loginIsNew");
               errors.add("Error", failure);
               status="IsNew";
            } else if (!ac.isApproved()){
               IError failure = new ErrorImpl(getLocale(), "common", "userNotApproved");
               errors.add("Error", failure);
               status="ERROR";
            }
            XLogger.getLog().debug("com.cyvario.cnis.cssn.common.LoginAction",
                    "perform(,,,)",
                    "password or login name are incorrectly. Or user have not apprived.");
            request.getSession().setAttribute("ERROR",
                  translateErrors(errors));
            lForward = mapping.getForward(status);
          }

        } catch (RecordNotFoundException e) {
          // Raised anywhere in the try, this is reported as an unregistered user rather than a
          // system failure.
          IError failure = new ErrorImpl(getLocale(), "common", "userNotRegisted");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          XLogger.getLog().debug("com.cyvario.cnis.cssn.common.LoginAction",
                                 "perform(,,,)",
                                 "The user had not registed.");
          request.getSession().setAttribute("ERROR",
                  translateErrors(errors));
          status="ERROR";
          lForward = mapping.getForward(status);
        } catch (DBSystemException e) {
          // Database failures are logged at ERROR level and show the generic dbSystemException
          // message.
          XLogger.getLog().log(Level.ERROR,
                               "com.cyvario.cnis.cssn.common.LoginAction",
                               "perform(,,,)",
                               "Database appear exception. Please check system.",
                               e);

          IError failure = new ErrorImpl(getLocale(), "common", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute("ERROR",
                  translateErrors(errors));
          status="ERROR";
          lForward = mapping.getForward(status);
        } catch (XException e) {
          XLogger.getLog().log(Level.ERROR,
                               "com.cyvario.xbean.common.LoginAction",
                               "perform(,,,)",
                               "when operate database , system appear exception. Please check system.", e);

          IError failure = new ErrorImpl(getLocale(), "common", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute("ERROR",
                  translateErrors(errors));
          status="ERROR";
          lForward = mapping.getForward(status);
        } catch(Exception j) {
           XLogger.getLog().log(Level.ERROR,
                               "com.cyvario.xbean.common.LoginAction",
                               "perform(,,,)",
                               "when operate database , system appear exception. Please check system.", j);

          IError failure = new ErrorImpl(getLocale(), "admin", "dbSystemException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          request.getSession().setAttribute("ERROR",
                  translateErrors(errors));
          status="ERROR";
          lForward = mapping.getForward(status);
            }
    }

    // Every branch above assigns lForward, so its URL can be logged on exit.
    XLogger.getLog().exit("com.cyvario.cnis.cssn.common.LoginAction", "perform(,,,)", lForward.getURL());
    return lForward;
  }


}
