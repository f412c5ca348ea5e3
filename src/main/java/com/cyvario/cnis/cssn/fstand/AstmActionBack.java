/*
 * Handles back-office order requests, choosing the work by the validator id of the mapping.
 * perform reads the locale from the session and fetches the validated data, then hands off to a
 * private handler that returns the "success" forward or rethrows. Any exception that escapes a
 * handler, other than RuleNotDefinedException, is turned by handleOtherException into a
 * "search"/"dbSystemException" error. That error is stored under the session attribute "ERROR"
 * with a forward to "error". The payment-change handler confirms the posted order ids through
 * FstanOperateAgent and, when confirmation succeeds, mails a notice to each order's owner.
 */
package com.cyvario.cnis.cssn.fstand;

import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.fstand.query.OrderQuery;
import com.cyvario.cnis.cssn.fstand.util.FstanOperateAgent;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderWrap;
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

/**
 * Back-office action that chooses its work by the validator id of the mapping. Only
 * "astm_payment_change" and "astm_orderitem" are handled here; any other id forwards to "error".
 */
public class AstmActionBack extends XBaseAction {
    /**
     * 实现XBaseAction类的perform方法 根据validatorid的不同执行不同的操作
     * @param servlet IControl 
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return IForward
     * @throws IOException
     * @throws ServletException
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws IOException,
        ServletException, StatusNotDefinedException,
        PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward lForward = null;
        IErrors errors = null;
        IError error = null;
        String status = null;
        // The locale must be set before any ErrorImpl is built, because every error path passes
        // getLocale() into it; when the session has no "locale" attribute, null is passed to
        // setLocale.
        this.setLocale( (Locale) request.getSession().
                       getAttribute("locale"));
        errors = new ErrorsImpl();

        try {
            //获取校验规则ID,并获取校验结果的集合        
            String validateId = mapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(this.getClass().getName(),
                                          "perform(,,,)",
                                          "The validateId is : " +
                                          validateId);
            Map result = this.getValideData().get();
            // Writes the locale back into the session; this line runs only when the validator id
            // and the validated data were both obtained without an exception.
            request.getSession().setAttribute("locale", this.getLocale());

            // The id is compared with validateId.equals, so a null validator id throws
            // NullPointerException here, and the generic catch turns that into the
            // dbSystemException error forward.
            if (validateId.equals("astm_payment_change")) {
                // The handlers return directly and so skip the exit log below; exceptions they
                // rethrow land in the catch blocks of this method.
                return astmSettlePrev_change(result, mapping, request);
            } else if(validateId.equals("astm_orderitem")){
               return astm_orderitem_change(result, mapping, request);         	        	
            } else {
                // An unknown id reaches the exit log with the "error" forward and stores no error
                // in the session.
                status = "error";
                lForward = mapping.getForward(status);
            }

        } catch (RuleNotDefinedException e) {

            // Any RuleNotDefinedException raised inside the try block becomes a single
            // "admin"/"ruleNotDefinedException" error whose translated form goes to the session
            // under "ERROR".
            error = new ErrorImpl(getLocale(), "admin",
                                  "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", error);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)",
                                      e);
            request.getSession().setAttribute("ERROR",
                this.translateErrors(errors));
            // This path uses the forward name "ERROR" in upper case, which the mapping must define
            // apart from the lower-case "error" used on every other failure path.
            status = "ERROR";
            lForward = mapping.getForward(status);

        } catch (Exception e) {
            // Catches every other exception, including those rethrown by either handler, and
            // returns before the exit log.
            return handleOtherException(e, mapping, request);
        }
        XLogger.getLog().exit(this.getClass().getName(),
                              "perform(,,,)",
                              lForward.getURL());
        return lForward;
    }

    /**
     * method : 提交最终确认方法
     * @param result Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @return IForward
     * @throws Exception
     */
    private IForward astmSettlePrev_change(Map result, IMapping mapping,
                                           HttpServletRequest request) throws
        Exception {
        String status = null;
        String[] orderId = (String[]) null;
        FstanOperateAgent fstanAgent = new FstanOperateAgent();
        AccountHelp aHelp = new AccountHelp();
        PersonalUser pUser =null;
        String userMail=null;
        StringBuffer mailMsg = null;

        try {
            // Reads every value of the repeated "orderId" parameter; when the parameter is absent,
            // nothing is confirmed or mailed, yet the method still returns "success".
            orderId = request.getParameterValues("orderId");
            ArrayList orderId_list = new ArrayList();
            if (orderId != null) {
                for (int i = 0; i < orderId.length; i++) {
                	orderId_list.add(orderId[i]);
                }
                // All ids are confirmed in one call; mails go out only when it returns true, and a
                // false result still ends in "success".
                boolean isConfirm = fstanAgent.confirmItem(orderId_list);
                if(isConfirm){
                	OrderQuery oq = new OrderQuery();
                	// Walks the raw array in the same order as the confirmed list and loads each
                	// order to reach the owning account and its user.
                	for (int i = 0; i < orderId.length; i++) {
                		   TFstanOrderWrap ow = oq.getOrders(orderId[i]);
                		   long accountId =  ow.getUserId();
                		   pUser = aHelp.getPersonalUserByAccountId(accountId);
                		   // When this user has no email, userMail stays null for this order,
                		   // because it was cleared at the end of the previous pass.
                		   if(pUser.getEmail()!=null){
                		   	userMail=pUser.getEmail();
                		   }
                          mailMsg = new StringBuffer();
		    	          mailMsg.append("<html>");
		    	          mailMsg.append("<body>");
		    	          // The first name is concatenated as returned, so a null name appears as
		    	          // the text "null" in the HTML body.
		    	          mailMsg.append(pUser.getFirstName() + " 您好！<br>");
		    	          mailMsg.append("您在中国标准服务网提交了一份强制国标打印订单.<br>");
		    	          mailMsg.append("现在已经被批准打印，请登陆中国标准服务网进行打印！！");
	                      mailMsg.append("</body>");
	                      mailMsg.append("</html>");
	                      // 邮件发送失败不影响确认结果
	                      try{
	                      	// Passes gb2312 as the charset for the Chinese subject and body; any
	                      	// exception here is dropped, so the loop goes on to the next order.
	                      	MailHelp.mailToOne( userMail, mailMsg.toString(), "欢迎访问中国标准服务网强制国标" ,"gb2312");
	                      }catch(Exception e){
	                      }
	                      // Clearing these per order keeps one user's address from carrying over:
	                      // with order A owned by a user with email a and order B owned by a user
	                      // without email, B's notice would otherwise be sent to a.
	                      pUser = null;
	                      userMail = null;
	                      mailMsg = null;
                	}
                }
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "astmSettlePrev()",
                                   "change order status  success");
            // Reached after a pass with no exception, whatever confirmItem returned.
            status = "success";
        } catch (Exception e) {
            status = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "astmSettlePrev()",
                                   "change  order status error ");
            // Rethrown to perform, whose generic catch forwards to "error"; a failure partway
            // through the mail loop leaves the confirmation and any mails already sent in effect.
            throw e;
        }
        return mapping.getForward(status);
    }
    
    /**
     * method : 收集订单项ID，不做其他处理
     * @param result Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @return IForward
     * @throws Exception
     */
    private IForward astm_orderitem_change(Map result, IMapping mapping,
                                           HttpServletRequest request) throws
        Exception {
        String status = null;
        String[] orderId = (String[]) null;
        FstanOperateAgent fstanAgent = new FstanOperateAgent();

        try {
            // Reads the parameter "Id", not "orderId" as the payment handler does; when "Id" is
            // absent, the method still returns "success".
            orderId = request.getParameterValues("Id");
            ArrayList orderId_list = new ArrayList();
            if (orderId != null) {
                for (int i = 0; i < orderId.length; i++) {
                	orderId_list.add(orderId[i]);
                }
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "astmSettlePrev()",
                                   "change order status  success");
            status = "success";
        } catch (Exception e) {
            status = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "astmSettlePrev()",
                                   "change  order status error ");
            throw e;
        }
        return mapping.getForward(status);
    }

    /**
     * Exception处理
     * @param e Exception
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @param errorname String
     * @param namespace String
     * @return IForward
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    private IForward NameException(Exception e, IMapping mapping,
                                   HttpServletRequest request, String errorname,
                                   String namespace) throws
        StatusNotDefinedException, PageNotDefinedException {
        // Builds one error from the given namespace and key, stores its translated form under the
        // session attribute "ERROR" and forwards to "error"; its parameters come in the order
        // errorname then namespace, the reverse of OtherException.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               "SearchAction" + e);
        IError error = new ErrorImpl(getLocale(), namespace, errorname);

        IErrors errors = new ErrorsImpl();
        errors.add("Error", error);

        request.getSession().setAttribute("ERROR", translateErrors(errors));
       
        String status = "error";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }

    /**
     * 其他Exception处理
     * @param e Exception
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @param namespace String
     * @param errorname String
     * @return IForward
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    private IForward OtherException(Exception e, IMapping mapping,
                                    HttpServletRequest request,
                                    String namespace, String errorname) throws
        StatusNotDefinedException, PageNotDefinedException {
        // Follows the same steps as NameException, but takes namespace before errorname and tags
        // the trace line with "enterprise".
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               "enterprise" + e);
        IError error = new ErrorImpl(getLocale(), namespace, errorname);

        IErrors errors = new ErrorsImpl();
        errors.add("Error", error);

        request.getSession().setAttribute("ERROR", translateErrors(errors));
       
        String status = "error";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }

    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
        StatusNotDefinedException, PageNotDefinedException {
        // The type of the exception plays no part in the result; the same
        // "search"/"dbSystemException" key is always reported, and the exception text appears only
        // in the trace log.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               "SearchAction" + e);
        IError error = new ErrorImpl(getLocale(), "search", "dbSystemException");

        IErrors errors = new ErrorsImpl();
        errors.add("Error", error);

        request.getSession().setAttribute("ERROR", translateErrors(errors));

        String status = "error";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }

}
