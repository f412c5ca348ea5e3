/*
 * Handles the admin requests that add, modify or delete FAQ entries. perform takes the validator
 * id from the mapping's validate rule and the validated form map from getValideData, sends users
 * without an "admin" session attribute to "LOGIN", and otherwise dispatches to one of three
 * handlers; "ExpertConsultToFaq" reuses the add path. Each handler copies map values into a
 * TFaqData or an id, looks up TFeedbackBizHome through ServiceLocator, creates the bean and calls
 * it, then forwards to "success" or "error". Failures become one localized error message stored in
 * the session attribute "ERROR", which the error page reads after the forward.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.cnis.cssn.ejb.feedBack.TFaqData;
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

public class FaqAction extends XBaseAction {

  private ServiceLocator sl = null;

  public IForward perform(IControl servlet, IMapping mapping,HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException,StatusNotDefinedException,PageNotDefinedException {
    XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
    IForward lForward = null;
    IErrors errors = null;
    String status = null;
    // The session locale is applied before the try block, so each error message built in the catch
    // branches uses it; it is written back to the session once validation data has been read.
    setLocale((Locale) request.getSession().getAttribute("locale"));
    errors = new ErrorsImpl();
    try {     
      // The validator id selects the handler through exact, case-sensitive equals checks, so a
      // value such as "faqadd" matches no branch.
      String validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(getClass().getName(), "perform(,,,)","The validateId is " + validateId);
      // The validated form values are read by key: "question" and "answer" for add and modify, and
      // "id" for modify and delete.
      Map result = getValideData().get();
      XLogger.getLog().trace(getClass().getName(), "perform(,,,)"," result = " + result);
      request.getSession().setAttribute("locale", getLocale());
      // The user check comes before dispatch, so no bean lookup or update happens for a session
      // without "admin".
      IUser user=(IUser)request.getSession().getAttribute("admin");
	  if(user==null)
	     return mapping.getForward("LOGIN");
      if (validateId.equals("FaqAdd")) {
        return FaqAdd(result, mapping, request);
      } else if (validateId.equals("FaqModify")) {
        return FaqModify(result, mapping, request);
      } else if (validateId.equals("FaqDelete")) {
        return FaqDelete(result, mapping, request);
      } else if (validateId.equals("ExpertConsultToFaq")) {
        // The expert-consult conversion uses the add handler, so its form must supply "question"
        // and "answer" under the same keys as a normal add.
        return FaqAdd(result, mapping, request);
      }
    } catch (NamingException e) {
      return OtherException(e, mapping, request, "utils", "NamingException"); 
    } catch (ClassCastException e) {
      return OtherException(e, mapping, request, "utils", "ClassCastException"); 	
    } catch (CreateException e) {
     return OtherException(e, mapping, request, "utils", "CreateException");
    } catch (OBJECT_NOT_EXIST e) {
      return OtherException(e, mapping, request, "utils", "RemoteException");
    } catch (RemoteException e) {
      return OtherException(e, mapping, request, "utils", "RemoteException"); 
    } catch (IOException e) {
      // IOException is the only mapped exception that uses the "feedback" namespace instead of
      // "utils".
      return OtherException(e, mapping, request, "feedback", "IOException");
    } catch (RuleNotDefinedException e) {
      // This branch is handled inline and forwards to status "ERROR" in upper case, while the
      // helper methods forward to "error"; it is the only catch branch that reaches the exit log
      // below.
      IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", failure);
      XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
      request.getSession().setAttribute("ERROR", translateErrors(errors));
      status = "ERROR";
      lForward = mapping.getForward(status);
    } catch (Exception e) {
      // Everything else, including NumberFormatException from parsing a non-numeric "id", is
      // reported as "dbSystemException".
      return handleOtherException(e, mapping, request);
    }
    XLogger.getLog().exit(getClass().getName(), "perform(,,,)",lForward.getURL());
    return lForward;      
  }

  /**
   * Builds a TFaqData from "question" and "answer" (either stays null when absent) and stores it
   * through TFeedbackBiz.addTFaq. status starts as "error" and becomes "success" only after
   * addTFaq returns; if the locator returns a null home, only a trace is logged and the "error"
   * forward is returned without throwing.
   */
  private IForward FaqAdd(Map result, IMapping mapping,HttpServletRequest request) throws Exception {    
    TFaqData mData = new TFaqData();
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    String status = "error";
    // get page parameters
    String question = null;
    String answer = null;
    long temp = new Date().getTime();
    java.sql.Date date = new java.sql.Date(temp);
    XLogger.getLog().trace(getClass().getName(), "FaqAdd"," FaqAdd begin");
    // A present value that is not a String throws ClassCastException, which perform turns into the
    // "ClassCastException" message.
    if (result.get("question") != null) {
      question = (String) result.get("question");
    }
    if (result.get("answer") != null) {
      answer = (String) result.get("answer");
    }
    XLogger.getLog().trace(getClass().getName(), "FaqAdd","get page param complete");
    // set model property value
    mData.setQuestion(question);
    mData.setAnswer(answer);
    // get service locator
    ServiceLocator sl = ServiceLocator.getInstance();
   
    //get feedback home
    home =(TFeedbackBizHome)sl.getHome("TFeedbackBiz", TFeedbackBizHome.class);
    if (home == null) {      
      XLogger.getLog().trace(getClass().getName(), "FaqAdd","remote interface not found!");
    } else {
      //get feedback
      mTFeedbackBiz = home.create();     
      // add FAQ
      mTFeedbackBiz.addTFaq(mData);
      XLogger.getLog().trace(getClass().getName(), "FaqAdd","FaqAdd successfully");
      // forward success
      status = "success";
    }
    sl = null;
    mData = null;
    home = null;
    mTFeedbackBiz = null;
    return mapping.getForward(status);
  }

  /**
   * Same flow as FaqAdd, but it also parses "id" into the Long that tells updateTFaq which entry
   * to overwrite with the new question and answer. A missing "id" leaves the id null when it is
   * passed to setId.
   */
  private IForward FaqModify(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
    TFaqData mData = new TFaqData();
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    String status = "error";
    
    Long id = null;
    String question = null;
    String answer = null;
    
    XLogger.getLog().trace(getClass().getName(), "FaqModify"," FaqModify begin");
    // get page parameters
    if (result.get("id") != null) {
      // The string is parsed with new Long: "42" becomes 42L, while "" or "4a" throws
      // NumberFormatException, which perform reports as "dbSystemException".
      id = new Long((String) result.get("id"));
    }
    if (result.get("question") != null) {
      question = (String) result.get("question");
    }
    if (result.get("answer") != null) {
      answer = (String) result.get("answer");
    }
    XLogger.getLog().trace(getClass().getName(), "FaqModify","get page param complete");
    // set model property values
    mData.setId(id);
    mData.setQuestion(question);
    mData.setAnswer(answer);
    // get ServiceLocator
    ServiceLocator sl = ServiceLocator.getInstance();
    //get feedbackhome
    home = (TFeedbackBizHome)sl.getHome("TFeedbackBiz", TFeedbackBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(getClass().getName(), "FaqModify","remote interface not found!");
    } else {
      // get feedback remote interface
      mTFeedbackBiz = home.create();
      // update FAQ
      mTFeedbackBiz.updateTFaq(mData);
      XLogger.getLog().trace(getClass().getName(), "FaqModify","FaqModify successfully");
      status = "success";
    }
    sl = null;
    mData = null;
    home = null;
    mTFeedbackBiz = null;
    return mapping.getForward(status);
  }

  /**
   * Parses only "id" and passes it to removeTFaq; no question or answer is read. The "success" and
   * "error" outcome follows the same null-home rule as FaqAdd.
   */
  private IForward FaqDelete(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
    TFeedbackBizHome home = null;
    TFeedbackBiz mTFeedbackBiz = null;
    String status = "error";
    Long id = null;

    XLogger.getLog().trace(getClass().getName(), "FaqDelete"," FaqDelete begin");

    // get page parameters
    if (result.get("id") != null) {
      id = new Long((String) result.get("id"));
    }
    XLogger.getLog().trace(getClass().getName(), "FaqDelete","get page param complete");
    // get ServiceLocator
    ServiceLocator sl = ServiceLocator.getInstance();
    // get feedbackhome
    home = (TFeedbackBizHome)sl.getHome("TFeedbackBiz", TFeedbackBizHome.class);
    if (home == null) {
      XLogger.getLog().trace(getClass().getName(), "FaqDelete","remote interface not found!");
    } else {
      // get feedback remote interface
      mTFeedbackBiz = home.create();
      // remove FAQ
      mTFeedbackBiz.removeTFaq(id);
      XLogger.getLog().trace(getClass().getName(), "FaqDelete","FaqDelete successfully");
      status = "success";
    }
    sl = null;
    home = null;
    mTFeedbackBiz = null;
    return mapping.getForward(status);
  }

  /**
   * Builds a single error under the key "Error" from the given namespace and name in the current
   * locale, stores the translated errors in the session attribute "ERROR", and returns the "error"
   * forward.
   */
  private IForward OtherException(Exception e, IMapping mapping,HttpServletRequest request, String namespace, String errorname) throws StatusNotDefinedException,PageNotDefinedException {
    XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
          getClass().getName()+ e); 
    IError failure;
    IErrors errors = new ErrorsImpl();
    failure = new ErrorImpl(getLocale(),namespace,errorname);    
    errors.add("Error", failure);
    request.getSession().setAttribute("ERROR",translateErrors(errors));
    String status = "error";
    return mapping.getForward(status);
  }
   
  /**
   * Same steps as OtherException, but always with the fixed "utils" namespace and the
   * "dbSystemException" key.
   */
  private IForward handleOtherException(Exception e, IMapping mapping,HttpServletRequest request) throws StatusNotDefinedException,PageNotDefinedException {
    XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
          getClass().getName()+ e); 
    IError failure;
    IErrors errors = new ErrorsImpl();
    failure = new ErrorImpl(getLocale(),"utils","dbSystemException");    
    errors.add("Error", failure);
    request.getSession().setAttribute("ERROR",translateErrors(errors));
    String status = "error";
    return mapping.getForward(status);
  }
}
