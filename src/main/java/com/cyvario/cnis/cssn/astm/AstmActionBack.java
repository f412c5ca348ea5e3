/*
 * Handles an admin-side ASTM request by dispatching on the validator id of the mapping's validate
 * rule. "astm_payment_change" confirms the submitted orders and, if that succeeds, mails each
 * order's owner. "astm_orderitem" only gathers the submitted ids. Each handler returns the
 * "success" forward or logs and rethrows, and perform turns a rethrown exception into a session
 * "ERROR" message with the "error" forward. The session "locale" attribute is read into the action
 * first and written back after the validation data is fetched.
 */
package com.cyvario.cnis.cssn.astm;

import com.cyvario.cnis.cssn.astm.query.OrderQuery;
import com.cyvario.cnis.cssn.astm.util.ASTMOperateAgent;
import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.MailHelp;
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

public class AstmActionBack extends XBaseAction
{

  /**
   * Entry point for the request; the result is one of the mapping's forwards, chosen by validator
   * id or by the kind of exception caught.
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
      // Reading the validate rule can throw RuleNotDefinedException, which gets its own message
      // and forward in the first catch below.
      validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "The validateId is " +
                             validateId);
      Map result = getValideData().get();
      request.getSession().setAttribute("locale", getLocale());
      // For example, "astm_payment_change" goes to order confirmation, "astm_orderitem" to id
      // collection, and "astm_search" would fall to the "error" forward with no message stored.
      if (validateId.equals("astm_payment_change"))
      {
        return astmSettlePrev_change(result, mapping, request);
      }
      else if (validateId.equals("astm_orderitem"))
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
      // Uses the "admin" namespace and the upper-case "ERROR" forward key, unlike the lower-case
      // "error" key used on every other failure path.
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
      // Covers exceptions rethrown by both handlers, so a failed confirmation or order lookup ends
      // on the generic database error page.
      return handleOtherException(e, mapping, request);

    }

    // The rule-not-defined branch and an unhandled validator id set lForward before this exit.
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                          lForward.getURL());
    return lForward;
  }

  /**
   * Confirms all orders named by the "orderId" parameters in one call and, only if that returns
   * true, sends each order's owner an HTML notice. It returns "success" unless an exception
   * escapes, which is logged and rethrown to perform.
   */
  private IForward astmSettlePrev_change(Map result, IMapping mapping,
                                         HttpServletRequest request) throws
      Exception
  {
    String status = null;
    String orderId[] = null;
    ASTMOperateAgent agent = new ASTMOperateAgent();
    AccountHelp aHelp = new AccountHelp();
    PersonalUser pUser = null;
    String userMail =null;
    StringBuffer mailMsg =null;

    try
    {

      boolean isConfirm = false;
      //获取提交的定单列表
      orderId = request.getParameterValues("orderId");

      ArrayList orderId_list = new ArrayList();
      // With no "orderId" parameter nothing is confirmed and no mail is sent, yet the method still
      // forwards to "success".
      if (orderId != null)
      {
        for (int i = 0; i < orderId.length; i++)
        {
          orderId_list.add(orderId[i]);
        }
        // Confirmation is all-or-nothing from this method's view: one boolean decides whether
        // every order gets a mail or none does.
        isConfirm = ASTMOperateAgent.confirmItem(orderId_list);
        //当确认成功时发送Email
        if(isConfirm)
        {
           OrderQuery oq = new OrderQuery();
           OrderWrap ow = null;
           for(int i=0;i<orderId.length;i++)
           {
              // Each order is fetched again by id to find its account, then the account's personal
              // user supplies the name and address.
              ow = oq.getOrders(orderId[i]);
             long  accountId = ow.getUserId();
            pUser = aHelp.getPersonalUserByAccountId(accountId);
            // Because userMail is cleared at the end of each pass, a user without an email leaves
            // it null for this pass instead of reusing the previous recipient.
            if( pUser.getEmail() != null)
            {
              userMail = pUser.getEmail();
            }
            // The body greets the user by first name and says the ASTM print order was approved
            // and must be printed within three days; gb2312 is passed as the charset for this
            // Chinese text.
            mailMsg = new StringBuffer();
            mailMsg.append("<html>");
            mailMsg.append("<body>");
            mailMsg.append(pUser.getFirstName() + " 您好！<br>");
            mailMsg.append("您在中国标准服务网提交了一份ASTM打印订单.<br>");
            mailMsg.append("现在已经被批准打印，请您于三日内登陆中国标准服务网进行打印！");
            mailMsg.append("</body>");
            mailMsg.append("</html>");
            // A send failure is swallowed so the remaining orders are still mailed and the request
            // still reaches "success".
            try
            {
              MailHelp.mailToOne(userMail,mailMsg.toString(),"欢迎访问中国标准服务网ASTM","gb2312");
            }
            catch(Exception e)
            {
            }
            pUser = null;
            mailMsg =null;
            userMail = null;
           }
        }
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
   * Copies every "Id" parameter into a list and forwards to "success"; an absent parameter leaves
   * the list empty and still succeeds.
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
      if (orderId != null)
      {
        for (int i = 0; i < orderId.length; i++)
        {
          orderId_list.add(orderId[i]);
        }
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
   * Builds a one-entry error from a caller-supplied namespace and message key, stores its
   * translation in the session under "ERROR" and returns the "error" forward.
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
   * Same steps as NameException, but takes the namespace before the message name, so arguments
   * must be passed in that order.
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
   * Fixed variant used by perform: always the "search" namespace with the "dbSystemException" key,
   * whatever the exception was.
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
