/*
 * Handles a back-office request chosen by validator id, reprinting the order items whose ids are
 * posted in the "Id" parameter. perform sets the locale from the session and hands
 * "astm_orderitem" to astm_orderitem_change. Any exception that handler rethrows becomes a
 * "search"/"dbSystemException" error stored under the session attribute "ERROR", with a forward to
 * "error". The handler checks that every id is numeric before passing the whole list to
 * FstanOperateAgent.rePrintItem in one call.
 */
package com.cyvario.cnis.cssn.fstand;

import com.cyvario.cnis.cssn.fstand.util.FstanOperateAgent;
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

/**
 * Counterpart of AstmActionBack that handles only "astm_orderitem", which reprints the chosen
 * order items; any other id forwards to "error".
 */
public class AstmActionBack02 extends XBaseAction {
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
        // The locale is set first because every error path builds its ErrorImpl with getLocale();
        // a missing "locale" session attribute passes null to setLocale.
        this.setLocale( (Locale) request.getSession().
                       getAttribute("locale"));
        errors = new ErrorsImpl();

        try {
            //获取校验规则ID,并获取校验结果的集合        
            String validateId = mapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(this.getClass().getName(),
                                          "perform(,,,)",
                                          "The validateId is aaaaaaaaaaaa " +
                                          validateId);
            Map result = this.getValideData().get();
            // Writes the locale back into the session; this runs only after the validator id and
            // the validated data were obtained without an exception.
            request.getSession().setAttribute("locale", this.getLocale());

            // Any other id, including "astm_payment_change", takes the "error" forward with no
            // error stored in the session; a null id throws NullPointerException here and ends in
            // handleOtherException.
            if(validateId.equals("astm_orderitem")){
               return astm_orderitem_change(result, mapping, request);         	        	
            } else {
                status = "error";
                lForward = mapping.getForward(status);
            }

        } catch (RuleNotDefinedException e) {

            // Any RuleNotDefinedException raised inside the try block becomes a single
            // "admin"/"ruleNotDefinedException" error, stored translated under "ERROR".
            error = new ErrorImpl(getLocale(), "admin",
                                  "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", error);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)",
                                      e);
            request.getSession().setAttribute("ERROR",
                this.translateErrors(errors));
            // This path uses the upper-case forward name "ERROR", which the mapping must define
            // apart from the lower-case "error" used elsewhere.
            status = "ERROR";
            lForward = mapping.getForward(status);

        } catch (Exception e) {
            // Also receives every exception rethrown by astm_orderitem_change, so a non-numeric id
            // ends here and returns before the exit log.
            return handleOtherException(e, mapping, request);
        }
        XLogger.getLog().exit(this.getClass().getName(),
                              "perform(,,,)",
                              lForward.getURL());
        return lForward;
    }



    /**
     * method : 重新打印所选订单项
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
            // When "Id" is absent, the reprint is skipped but the method still returns "success".
            orderId = request.getParameterValues("Id");
            ArrayList orderId_list = new ArrayList();
            if (orderId != null) {
                for (int i = 0; i < orderId.length; i++) {
                	// 校验ID为数字，否则抛出异常
                	Long.parseLong(orderId[i]);
                	// Checking and collecting happen in one pass: with ids "12" and "x7", parsing
                	// throws on "x7" before rePrintItem runs, so nothing is reprinted; the
                	// original string is stored, so "012" is passed on as "012".
                	orderId_list.add(orderId[i]);
                }
                // Called on the class with the full list, once, and only after every id has
                // parsed.
                FstanOperateAgent.rePrintItem(orderId_list);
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
            // Rethrown to perform, whose generic catch stores the dbSystemException error and
            // forwards to "error".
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
        // Builds one error from the given namespace and key, puts its translated form under the
        // session attribute "ERROR" and forwards to "error"; its parameters run errorname then
        // namespace, the reverse of OtherException.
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
        // Does the same as NameException, but takes namespace before errorname and tags the trace
        // line with "enterprise".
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
        // The exception's type does not change the outcome: the "search"/"dbSystemException" key
        // is always reported, and the exception text reaches only the trace log.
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
