/*
 * Handles the ASTM reprint request: perform dispatches only the "astm_orderitem" validator id to
 * astm_orderitem_change. That handler parses every submitted "Id" as a long and passes the id
 * strings to ASTMOperateAgent.rePrintItem. Any exception on that path is rethrown and turned by
 * perform into a session "ERROR" message with the "error" forward. A missing validate rule instead
 * gets the "admin" message and the "ERROR" forward.
 */
package com.cyvario.cnis.cssn.astm;

import com.cyvario.cnis.cssn.astm.util.ASTMOperateAgent;
import com.cyvario.xbean.XLogger;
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
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AstmActionBack02 extends XBaseAction
{

  /**
   * Chooses a forward from the validator id or the exception caught; the session locale is
   * restored into the action before any work and written back afterwards.
   */
  public IForward perform(IControl servlet, IMapping mapping,
                          HttpServletRequest request,
                          HttpServletResponse response) throws IOException,
      ServletException, StatusNotDefinedException, PageNotDefinedException
  {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    IForward lForward = null;
    IErrors errors = null;
    String status = null;
    String validateId;
    setLocale( (Locale) request.getSession().getAttribute("locale"));

    errors = new ErrorsImpl();
    try
    {
      // Can throw RuleNotDefinedException, which the first catch turns into the "admin" message
      // and upper-case "ERROR" forward.
      validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "The validateId is aaaaaaaaaaaa " +
                             validateId);
      Map result = getValideData().get();
      request.getSession().setAttribute("locale", getLocale());

  	// No other validator id is dispatched here; any other forwards to "error".
  	if (validateId.equals("astm_orderitem"))
      {
        return astm_orderitem_change(result, mapping, request);
      }
      else
      {
        status = "error";
        lForward = mapping.getForward(status);
      }

    }
    catch (RuleNotDefinedException e)
    {
      // Distinct from the generic handler: "admin" namespace and the "ERROR" key rather than
      // "error".
      IError failure = new ErrorImpl(getLocale(), "admin",
                                     "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", failure);
      XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
      request.getSession().setAttribute("ERROR", translateErrors(errors));
      status = "ERROR";
      lForward = mapping.getForward(status);
    }
    catch (Exception e)
    {
      // Reached by exceptions rethrown from astm_orderitem_change, including a failed id parse,
      // giving the "search"/"dbSystemException" message.
      return handleOtherException(e, mapping, request);

    }

    // Only reached on the rule-not-defined and unhandled-id paths, both of which assign lForward.
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                          lForward.getURL());
    return lForward;
  }

  /**
   * Sends every submitted "Id" to rePrintItem in one call and returns "success"; exceptions are
   * logged and rethrown so perform shows the generic error page.
   */
  private IForward astm_orderitem_change(Map result, IMapping mapping,
                                         HttpServletRequest request) throws Exception
  {
    String status = null;
    String orderId[] = null;
    ASTMOperateAgent agent = new ASTMOperateAgent();
    try
    {
      //获取提交的定单列表
      orderId = request.getParameterValues("Id");

      ArrayList orderId_list = new ArrayList();
      // Without any "Id" parameter rePrintItem is not called, but the method still forwards to
      // "success".
      if (orderId != null)
      {
        for (int i = 0; i < orderId.length; i++)
        {
          // Parsing acts as a numeric check: for ids "12" and "3x", "3x" throws
          // NumberFormatException here, so rePrintItem is never called for "12" either.
          Long prodId = new Long(Long.parseLong(orderId[i]));
          orderId_list.add(orderId[i]);
        }
        // Receives the original id strings, not the parsed longs, as one batch.
        ASTMOperateAgent.rePrintItem(orderId_list);
      }

      XLogger.getLog().trace(this.getClass().getName(),
                             "astmSettlePrev()", "change order status  success");
      status = "success";
    }
    catch (Exception e)
    {
      status = "error";
      XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev()",
                             "change  order status error ");
      throw e;
    }
    return mapping.getForward(status);
  }

  /**
   * Builds a one-entry error from the given namespace and message key, stores its translation in
   * the session under "ERROR" and returns the "error" forward.
   */
  private IForward NameException(Exception e, IMapping mapping,
                                 HttpServletRequest request,
                                 String ExceptionName, String namespace) throws
      StatusNotDefinedException, PageNotDefinedException
  {
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "SearchAction" + e);
    IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
    IErrors errors = new ErrorsImpl();
    errors.add("Error", failure);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    IForward lForward = null;
    lForward = mapping.getForward(status);
    return lForward;
  }

  /**
   * Same steps as NameException, with namespace before the message name in the argument list.
   */
  private IForward OtherException(Exception e, IMapping mapping,
                                  HttpServletRequest request, String namespace,
                                  String errorname) throws
      StatusNotDefinedException, PageNotDefinedException
  {
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "enterprise" + e);
    IError failure = new ErrorImpl(getLocale(), namespace,
                                   errorname);
    IErrors errors = new ErrorsImpl();
    errors.add("Error", failure);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    IForward lForward = null;
    lForward = mapping.getForward(status);
    return lForward;
  }

  /**
   * Fixed "search"/"dbSystemException" error for any exception perform catches generically.
   */
  private IForward handleOtherException(Exception e, IMapping mapping,
                                        HttpServletRequest request) throws
      StatusNotDefinedException, PageNotDefinedException
  {
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "SearchAction" + e);
    IError failure;
    failure = new ErrorImpl(getLocale(), "search", "dbSystemException");
    IErrors errors = new ErrorsImpl();
    errors.add("Error", failure);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    IForward lForward = null;
    lForward = mapping.getForward(status);
    return lForward;
  }
}
