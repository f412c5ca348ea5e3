/*
 * Handles expert-consultation form submissions. perform reads the validator id configured on the
 * mapping, takes the validated form values as a map, and dispatches to an add, modify or delete
 * handler. Each handler copies map entries into a TExpertConsultData or an id, then looks up the
 * TFeedbackBiz home through ServiceLocator. It creates the bean, calls the matching remote method
 * and returns the "success" or "error" forward. Modify and delete first require an "admin" user in
 * the session, and send the caller to "LOGIN" without one. Failures become a localized error
 * stored under the session key "ERROR" before the request goes to the "error" forward.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.cnis.cssn.ejb.feedBack.TExpertConsultData;
import com.cyvario.cnis.cssn.ejb.feedBack.TFeedbackBiz;
import com.cyvario.cnis.cssn.ejb.feedBack.TFeedbackBizHome;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class ExpertConsultAction extends XBaseAction {

  /**
   * Locator for EJB homes. Each handler assigns it before its lookup and resets it to null
   * afterwards, so it is kept on the instance rather than as a local.
   */
  private ServiceLocator sl = null;

  /*用string 来判断，执行相应的控制流*/
  public IForward perform(
      IControl handler,
      IMapping mapping,
      HttpServletRequest request,
      HttpServletResponse response)
      throws
        java.io.IOException,
        javax.servlet.ServletException,
        com.cyvario.xflow.core.exception.StatusNotDefinedException,
        com.cyvario.xflow.core.exception.PageNotDefinedException {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    IForward lForward = null;
    IErrors errors = null;
    String status = null;

    // Restores the locale kept in the session so that errors built later by getLocale use it. With
    // no attribute, this passes null.
    this.setLocale((Locale) request.getSession().getAttribute("locale"));
    errors = new ErrorsImpl();

    try {
      // The validator id alone picks the operation. A null id throws NullPointerException at the
      // first equals below, and that exception ends in the generic Exception handler.
      String validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(
          this.getClass().getName(),
          "perform(,,,)",
          "The validateId is "+validateId);
      // Validated form values keyed by field name. The handlers read them with String casts, so a
      // value of another type lands in the ClassCastException branch.
      Map result = getValideData().get();
      XLogger.getLog().trace(
          this.getClass().getName(),
          "perform(,,,)",
          " result = " + result);
      // Writes the current locale back under the same session key before any handler runs.
      request.getSession().setAttribute("locale", this.getLocale());
      if (validateId.equals("ExpertConsultAdd")) {
        return ExpertConsultAdd(result, mapping, request);
      } else if (validateId.equals("ExpertConsultModify")) {
        return ExpertConsultModify(result, mapping, request);
      } else if (validateId.equals("ExpertConsultDelete")) {
        return ExpertConsultDelete(result, mapping, request);
      } else if (validateId.equals("AboutUpload")) {
        // no handler for this id
      }
      // Reached only for an id matching none of the three handlers, "AboutUpload" included. The
      // request goes to the "error" forward and no message is put in the session.
      lForward = mapping.getForward("error");
    } catch (NamingException e) {
      return OtherException(e, mapping, request, "utils", "NamingException");
    } catch (ClassCastException e) {
      return OtherException(e, mapping, request, "utils", "ClassCastException");
    } catch (CreateException e) {
      return OtherException(e, mapping, request, "utils", "CreateException");
    } catch(OBJECT_NOT_EXIST e) {
      return OtherException(e, mapping, request, "utils", "RemoteException");
    } catch (RemoteException e) {
      return OtherException(e, mapping, request, "utils", "RemoteException");
    } catch (IOException e) {
      return OtherException(e,mapping,request, "feedback", "IOException");
    }catch (RuleNotDefinedException e) {
      // A missing validation rule is handled inline rather than by a helper. It forwards by the
      // upper-case status "ERROR", not the lower-case "error" that every other path uses.
      IError anError = new ErrorImpl(getLocale(),"admin", "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", anError);
      XLogger.getLog().throwing(this.getClass().getName(),
          "perform(,,,)",
          e);
      //将错误提示信息放到session(名称为ERROR)中
      request.getSession().setAttribute("ERROR",translateErrors(errors));
      status = "ERROR";
      lForward = mapping.getForward(status);
    }catch (Exception e) {
      // Any other exception, such as a NumberFormatException from a non-numeric id, ends with the
      // generic "dbSystemException" message.
      return handleOtherException(e, mapping, request);
    }
    // Only the unmatched-id and missing-rule paths reach this exit trace. Every handler and
    // exception helper returns earlier.
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
        lForward.getURL());
    return lForward;
  }

  /*加入征求专家意见*/
  private IForward ExpertConsultAdd(
      Map result,
      IMapping mapping,
      HttpServletRequest request) throws Exception {
    TExpertConsultData mData = new TExpertConsultData();
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    // Stays "error" unless the remote add completes, so a failed home lookup still returns a
    // forward instead of throwing.
    String status = "error";
    String writer = null;
    String email = null;
    String tel = null;
    String question = null;
    long temp= (new java.util.Date()).getTime();
    // The question date is the current time wrapped in a java.sql.Date, taken once when the
    // handler starts.
    java.sql.Date requestDate = new java.sql.Date(temp);


    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultAdd",
        " ExpertConsultAdd begin");
    // Every field is optional: a missing key leaves that field null in the data sent to the bean.
    if (result.get("writer") != null)
      writer = (String) result.get("writer");

    if (result.get("email") != null)
      email = (String) result.get("email");

    if (result.get("tel") != null)
      tel = (String) result.get("tel");

    if (result.get("question") != null)
      question = (String) result.get("question");

    if (result.get("writer") != null)
      writer = (String) result.get("writer");

    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultAdd",
        "get page param complete");
    mData.setWriter(writer);
    mData.setEmail(email);
    mData.setTel(tel);
    mData.setQuestion(question);
    mData.setQuestionDate(requestDate);

      // Looks up the home by the name "TFeedbackBiz". A null home is only traced and status stays
      // "error". Exceptions from the lookup, create or add propagate to the catch blocks in
      // perform.
      sl = ServiceLocator.getInstance();
      home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
          TFeedbackBizHome.class);
      if (home == null) {
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultAdd",
            "remote interface not found!");
      } else {
        mTFeedbackBiz = home.create();
        mTFeedbackBiz.addTExpertConsult(mData);
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultAdd",
            "ExpertConsultAdd successfully");
        status = "success";
      }
    
    // Resets the instance field so no locator reference outlives the call. The forward depends
    // only on status.
    sl = null;
    mData = null;
    home = null;
    mTFeedbackBiz = null;  
    return mapping.getForward(status);
  }

  /*修改征求专家意见*/
  private IForward ExpertConsultModify(
      Map result,
      IMapping mapping,
      HttpServletRequest request) throws Exception {
    // Only a session carrying an "admin" attribute may post an answer. Without it, the caller gets
    // "LOGIN" before any form value is read.
    IUser user = (IUser) request.getSession().getAttribute("admin");
    if (user == null) {
      return mapping.getForward("LOGIN");
    }
    TExpertConsultData mData = new TExpertConsultData();
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    String status = "error";
    Long id = null;
    String answer = null;
    long temp= (new java.util.Date()).getTime();
    java.sql.Date requestDate = new java.sql.Date(temp);

    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultModify",
        " ExpertConsultModify begin");
    if (result.get("answer") != null)
      answer = (String) result.get("answer");

    // The id arrives as a string and is parsed by new Long, so "42" gives 42. A non-numeric value
    // throws NumberFormatException before any lookup. A missing id leaves null in the data.
    if (result.get("id") != null)
      id = new Long((String) result.get("id"));

    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultModify",
        "get page param complete");
    // Only id, answer and answer date are set. The remaining fields keep the defaults of a new
    // TExpertConsultData when passed to the update.
    mData.setId(id);
    mData.setAnswer(answer); 
    mData.setAnswerDate(requestDate);
    
      sl = ServiceLocator.getInstance();
      home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
          TFeedbackBizHome.class);
      if (home == null) {
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultModify",
            "remote interface not found!");
      } else {
        mTFeedbackBiz = home.create();
        mTFeedbackBiz.updateTExpertConsult(mData);
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultModify",
            "ExpertConsultModify successfully");
        status = "success";
      }
    
    sl = null;
    mData = null;
    home = null;
    mTFeedbackBiz = null;  
    return mapping.getForward(status);
  }

  /* 删除征求专家意见 */
  private IForward ExpertConsultDelete(
      Map result,
      IMapping mapping,
      HttpServletRequest request) throws Exception {
    // Same admin check as modify, done before the id is parsed.
    IUser user = (IUser) request.getSession().getAttribute("admin");
    if (user == null) {
      return mapping.getForward("LOGIN");
    }
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    String status = "error";
    Long id = null;

    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultDelete",
        " ExpertConsultDelete begin");

    // A missing id passes null to removeTExpertConsult. A non-numeric one fails parsing first, so
    // no bean is created.
    if (result.get("id") != null)
      id = new Long((String) result.get("id"));

    XLogger.getLog().trace(
        this.getClass().getName(),
        "ExpertConsultDelete",
        "get page param complete");

 
      sl = ServiceLocator.getInstance();
      home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
          TFeedbackBizHome.class);
      if (home == null) {
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultDelete",
            "remote interface not found!");
      } else {
        mTFeedbackBiz = home.create();
        mTFeedbackBiz.removeTExpertConsult(id);
        XLogger.getLog().trace(
            this.getClass().getName(),
            "ExpertConsultDelete",
            "ExpertConsultDelete successfully");
        status = "success";
      }
   sl = null;
    home = null;
    mTFeedbackBiz = null;    
    return mapping.getForward(status);
  }

  //根据空间名称与错误名称转到错误页
  private IForward OtherException(
      Exception e,
      IMapping mapping,
      HttpServletRequest request,
      String namespace,
      String errorname)
      throws
        com.cyvario.xflow.core.exception.StatusNotDefinedException,
        com.cyvario.xflow.core.exception.PageNotDefinedException {
    // The namespace and errorname pick the localized message, for example ("utils",
    // "NamingException"). The trace uses the name perform because perform is the only caller.
    XLogger.getLog().trace(
        this.getClass().getName(),
        "perform(,,,)",
        this.getClass().getName() + e);
    IError anError = new ErrorImpl(getLocale(), namespace, errorname);
    IErrors errors = new ErrorsImpl();
    errors.add("Error", anError);
    //将错误提示信息放到session(名称为ERROR)中
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    return mapping.getForward(status);
  }

  //其他异常统一转到错误页
  private IForward handleOtherException(
      Exception e,
      IMapping mapping,
      HttpServletRequest request)
      throws
        com.cyvario.xflow.core.exception.StatusNotDefinedException,
        com.cyvario.xflow.core.exception.PageNotDefinedException {
    // Works like OtherException but always uses the ("utils", "dbSystemException") message. It
    // covers exceptions that perform does not name.
    XLogger.getLog().trace(
        this.getClass().getName(),
        "perform(,,,)",
        this.getClass().getName() + e);
    IError anError = new ErrorImpl(getLocale(), "utils", "dbSystemException");
    IErrors errors = new ErrorsImpl();
    errors.add("Error", anError);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    return mapping.getForward(status);
  }
}
