/*
 * Handles topic administration requests. perform reads the locale from the session, the validator
 * id from the mapping's validate rule and the validated form fields. If the session has no "admin"
 * user it returns the LOGIN forward; otherwise the validator id picks the add, modify, check or
 * delete handler. Each handler looks up the TNewBiz home through ServiceLocator, creates the
 * remote bean, sends it TTopicData and picks "success" only after the bean call returns.
 * Exceptions from a handler travel back to perform, which stores a translated error list in the
 * session under "ERROR" and returns an error forward.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.news.TNewBiz;
import com.cyvario.cnis.cssn.ejb.news.TNewBizHome;
import com.cyvario.cnis.cssn.ejb.news.TTopicData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TopicAction extends XBaseAction {
  /**
   * Holds the object from ServiceLocator.getInstance() only while a handler runs. It stays set
   * when a handler throws before its cleanup lines.
   */
  private ServiceLocator serviceLocator = null;

  /**
   * Shared error path for the specific exception types caught in perform. It logs the exception,
   * builds one ErrorImpl from the current locale and the two given strings (for example "topic"
   * and "NamingException"), translates it into the session attribute "ERROR" and returns the
   * "error" forward.
   */
  private IForward OtherException(Exception e,
                                  IMapping mapping,
                                  HttpServletRequest req,
                                  String errtype1,
                                  String errtype2) throws
      StatusNotDefinedException,
      PageNotDefinedException {
    ErrorsImpl errors = null;

    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "TopicAction" + e);
    ErrorImpl err = new ErrorImpl(this.getLocale(), errtype1, errtype2);
    errors = new ErrorsImpl();
    errors.add("Error", err);
    req.getSession().setAttribute("ERROR", this.translateErrors(errors));
    return mapping.getForward("error");
  }

  /**
   * Same sequence as OtherException but with the fixed pair "topic" and "dbSystemException".
   * perform uses it for any exception that no more specific catch matches, such as a
   * NumberFormatException from a non-numeric topic id.
   */
  private IForward handleOtherException(Exception e, IMapping mapping,
                                        HttpServletRequest req) throws
      StatusNotDefinedException,
      PageNotDefinedException {
    ErrorsImpl errors = null;

    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "TopicAction" + e);
    ErrorImpl err = new ErrorImpl(this.getLocale(),
                                  "topic",
                                  "dbSystemException");
    errors = new ErrorsImpl();
    errors.add("Error", err);
    req.getSession().setAttribute("ERROR", this.translateErrors(errors));
    return mapping.getForward("error");
  }

  public IForward perform(IControl ctrl, IMapping mapping,
                          HttpServletRequest request,
                          HttpServletResponse response) throws IOException,
      ServletException, StatusNotDefinedException, PageNotDefinedException {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

    IForward forward = null;
    String validateId = null;

    // This cast runs before the try block. A non-Locale value under "locale" therefore throws
    // ClassCastException out of perform instead of reaching the ClassCastException catch below.
    this.setLocale(
        (Locale) request.getSession().getAttribute("locale"));
    ErrorsImpl errors = new ErrorsImpl();

    Map result = null;

    try {
      validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().
          trace(this.getClass().getName(), "perform(,,,)",
                "The validateId is " + validateId);

      // Only topicAdd and topicModify read this map; the check and delete handlers take their ids
      // from the request parameters instead.
      result = getValideData().get();

      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             " result = " + result);

      request.getSession().setAttribute("locale", this.getLocale());

      // A value here that is not an IUser throws ClassCastException, which the catch below reports
      // with the "ClassCastException" string.
      IUser adminUser = (IUser) request.getSession().getAttribute("admin");

      if (adminUser == null) { //  当登录为空时，执行该方法，用户跳转到登录页面
        return mapping.getForward("LOGIN");
      } else { // 用户已经登录，执行下列方法之一
        if (validateId.equals("topicAdd")) {
          return topicAdd(result, mapping, adminUser, request);
        } else if (validateId.equals("topicModify")) {
          return topicModify(result, mapping, request);
        } else if (validateId.equals("topicCheck")) {
          return topicCheck(result, mapping, adminUser, request);
        } else if (validateId.equals("topicDelete")) {
          return topicDelete(result, mapping, request);
        }
      }
    } catch (javax.naming.NamingException e) {
      // The handlers declare throws Exception, so anything the lookup or bean calls throw ends up
      // here and is sorted by type into a message under "topic".
      return OtherException(e, mapping, request, "topic",
                            "NamingException");
    } catch (java.lang.ClassCastException e) {
      return OtherException(e, mapping, request, "topic",
                            "ClassCastException");
    } catch (javax.ejb.CreateException e) {
      return OtherException(e, mapping, request,
                            "topic",
                            "CreateException");
    } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
      // OBJECT_NOT_EXIST is an unchecked CORBA exception, so it needs its own catch to get the
      // same "RemoteException" message as java.rmi.RemoteException rather than the generic one.
      return OtherException(e, mapping, request,
                            "topic",
                            "RemoteException");
    } catch (java.rmi.RemoteException e) {
      return OtherException(e, mapping, request,
                            "topic",
                            "RemoteException");
    } catch (RuleNotDefinedException e) {
      // Unlike the other catches, this one uses the "admin" message group, logs with throwing and
      // does not return. It picks the "ERROR" forward, a different name from the lowercase "error"
      // used elsewhere, and continues to the exit log below.
      ErrorImpl err = new ErrorImpl(this.getLocale(),
                                    "admin",
                                    "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", err);
      XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
      request.getSession().setAttribute("ERROR", this.translateErrors(errors));
      forward = mapping.getForward("ERROR");
    } catch (Exception e) {
      return handleOtherException(e, mapping, request);
    }

    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                          forward.getURL());
    return forward;
  }

  /**
   * Creates one topic from the validated title. A missing "title" field leaves the title null, and
   * the insert still goes ahead. A null home or null remote leaves the forward at "error".
   */
  private IForward topicAdd(Map result, IMapping mapping, IUser admin,
                            HttpServletRequest request) throws Exception {
    IForward forward = null;
    TNewBizHome home = null;
    TNewBiz remote = null;
    TTopicData topicData = new TTopicData();
    String title = null;
    String tmpStr = null;
    String messageType = "error";

    XLogger.getLog().trace(this.getClass().getName(), "topicAdd(,,,)",
                           " topicAdd begin");

    if (result.get("title") != null) {
      tmpStr = (String) result.get("title"); // get title
      title = tmpStr;
    }

    XLogger.getLog().trace(this.getClass().getName(), "topicAdd(,,,)",
                           "get page param complete");

    long currentTime = new java.util.Date().getTime();
    java.sql.Date date = new java.sql.Date(currentTime);
    java.sql.Date date1 = null;

    // Insert new spaceTopic into topic table, and status and checkedFag is CANCEL and UNCHECKED respectively.
    topicData.setTitle(title);
    topicData.setRegDate(date);
    topicData.setStatus("CANCEL");
    topicData.setCheckedFlag("UNCHECKED");
    // The creating admin's login name is stored as the register; topicCheck stores the approving
    // admin separately as the checker.
    topicData.setRegister(admin.getAccount().getLoginName());

    // Every handler repeats the lookup and create. Any exception from getHome or create propagates
    // to perform's catches and skips the cleanup lines at the end.
    serviceLocator = ServiceLocator.getInstance();
    home = (TNewBizHome) serviceLocator.getHome("TNewBiz", TNewBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "remote interface not found!");
    } else {
      remote = home.create();

      if (remote != null) {
        remote.addTTopic(topicData); // Insert data into topic table by ejb
        messageType = "success"; // 也就是说，调用该方法后，直接跳转到success
        XLogger.getLog().trace(this.getClass().getName(), "topicAdd(,,,)",
                               "topicAdd successfully");
      }
    }

    serviceLocator = null;
    home = null;
    remote = null;

    return mapping.getForward(messageType);
  }

  /**
   * Approves every topic whose id is posted in the "checkbox" parameters. Each id gets a fresh
   * TTopicData with status ONLINE, flag CHECKED, today's date and the admin as checker, sent
   * through updateTTopic. For example, checkbox=3 and checkbox=7 give two updates with the same
   * date.
   */
  private IForward topicCheck(Map result, IMapping mapping, IUser admin,
                              HttpServletRequest request) throws Exception {
    IForward forward = null;
    TNewBizHome home = null;
    TNewBiz remote = null;
    TTopicData topicData = null;

    long currentTime = 0;
    java.sql.Date date = null;
    java.sql.Date date1 = null;
    String messageType = "error";

    currentTime = new java.util.Date().getTime();
    date = new java.sql.Date(currentTime);

    XLogger.getLog().trace(this.getClass().getName(), "topicCheck(,,,)",
                           "topicCheck begin");

    String checkedid[] = request.getParameterValues("checkbox");
    // With no boxes ticked the array is empty, so the loop is skipped and the handler still
    // forwards to "success" once the remote bean exists.
    if (checkedid == null) {
      checkedid = new String[0];
    }

    serviceLocator = ServiceLocator.getInstance();
    home = (TNewBizHome) serviceLocator.getHome("TNewBiz", TNewBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "remote interface not found!");
    } else {
      remote = home.create();

      if (remote != null) {
        for (int i = 0; i < checkedid.length; i++) {
          // A non-numeric id throws NumberFormatException here. Updates already sent for earlier
          // ids are not undone by this method, and perform shows the dbSystemException error.
          Long tId = new Long(checkedid[i]);
          topicData = new TTopicData();
          topicData.setId(tId);
          topicData.setStatus("ONLINE"); // 激活该话题讨论组
          topicData.setCheckedFlag("CHECKED"); // 话题讨论组属性为CHECK
          topicData.setCheckedDate(date);
          topicData.setChecker(admin.getAccount().getLoginName());
          remote.updateTTopic(topicData);
          topicData = null;
        }
        messageType = "success";
        XLogger.getLog().trace(this.getClass().getName(), "topicCheck(,,,)",
                               "topicCheck successfully");
      }
    }

    serviceLocator = null;
    home = null;
    remote = null;

    return mapping.getForward(messageType);
  }

  /**
   * Removes each topic whose id is posted in "checkbox", with one removeTTopic call per id. An
   * empty selection and a non-numeric id behave as in topicCheck.
   */
  private IForward topicDelete(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {
    IForward forward = null;
    TNewBizHome home = null;
    TNewBiz remote = null;
    String messageType = "error";

    XLogger.getLog().trace(this.getClass().getName(), "topicDelete(,,,)",
                           "topicDelete begin");

    String checkedid[] = request.getParameterValues("checkbox");
    if (checkedid == null) {
      checkedid = new String[0];
    }
    serviceLocator = ServiceLocator.getInstance();
    home = (TNewBizHome) serviceLocator.getHome("TNewBiz", TNewBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "remote interface not found!");
    } else {
      remote = home.create();
      if (remote != null) {
        for (int i = 0; i < checkedid.length; i++) {
          Long tId = new Long(checkedid[i]);
          remote.removeTTopic(tId);
        }
        messageType = "success";
        XLogger.getLog().trace(this.getClass().getName(), "topicDelete(,,,)",
                               "topicDelete successfully");
      }
    }

    serviceLocator = null;
    home = null;
    remote = null;

    return mapping.getForward(messageType);
  }

  /**
   * Sets a new title on the topic named by the validated "id" field and puts it back to CANCEL and
   * UNCHECKED, the same state topicAdd gives a new topic. An edited topic therefore has to go
   * through topicCheck again to become ONLINE. A missing "id" leaves topicId null, and it is still
   * sent to updateTTopic.
   */
  private IForward topicModify(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {
    IForward forward = null;
    TNewBizHome home = null;
    TNewBiz remote = null;
    TTopicData topicData = null;

    String title = null;
    Long topicId = null;
    String tmpStr = null;
    String messageType = "error";

    XLogger.getLog().trace(this.getClass().getName(), "topicModify(,,,)",
                           "topicModify begin");

    if (result.get("id") != null) {
      tmpStr = (String) result.get("id");
      // Non-numeric id text throws NumberFormatException, which reaches perform's generic catch.
      topicId = new Long(tmpStr);
    }

    if (result.get("title") != null) {
      tmpStr = (String) result.get("title");
      title = tmpStr;
    }

    XLogger.getLog().trace(this.getClass().getName(), "topicModify(,,,)",
                           "get page param complete");

    serviceLocator = ServiceLocator.getInstance();
    home = (TNewBizHome) serviceLocator.getHome("TNewBiz", TNewBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "remote interface not found!");
    } else {
      remote = home.create();

      if (remote != null) {
        topicData = new TTopicData();
        topicData.setId(topicId);
        topicData.setTitle(title);
        topicData.setStatus("CANCEL");
        topicData.setCheckedFlag("UNCHECKED");
        remote.updateTTopic(topicData);

        messageType = "success";

        XLogger.getLog().trace(this.getClass().getName(), "topicModify(,,,)",
                               "topicModify successfully");
      }
    }

    serviceLocator = null;
    home = null;
    remote = null;

    return mapping.getForward(messageType);
  }
}
