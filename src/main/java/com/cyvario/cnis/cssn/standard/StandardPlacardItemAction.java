/*
 * Handles the add, modify and delete requests for standard placard item records in the xflow
 * workflow. perform reads the validator id of the mapping's validate rule to choose a branch, and
 * gets a new TStandardPlacardBiz bean through the service locator. Add and update take their
 * fields from the validated form map, while delete reads the id straight from the request. Each
 * helper builds a TStandardPlacardItemData if it needs one, calls the business bean, and returns
 * the "success" or "error" forward; failures before a helper is reached go to the "ERROR" forward
 * with translated errors in the session. The instance fields mBiz and mData are written per
 * request, which is why perform is synchronized.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardBiz;
import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardBizHome;
import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardItemData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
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

/**
 * <p>
 * Title: 事务的控制
 * </p>
 */
public class StandardPlacardItemAction extends XBaseAction {

    /**
     * StandardPlacardItem创建销毁
     */
    private TStandardPlacardBiz mBiz = null;

    /**
     * StandardPlacardItemData对象
     */
    TStandardPlacardItemData mData = new TStandardPlacardItemData();

    /**
     * TStandardPlacardBizHome的类对象缓存
     */
    static Class tStandardPlacardBizHomeClass;

    /**
     * 添加StandardPlacardItem
     * 
     * @param result
     *            Map form字段中取出的值
     * @param myMapping
     *            IMapping 控制流程的路径
     * @param request
     *            需要处理的请求
     * @return IForward 返回一个可用的流程路径
     * @throws Exception
     */

    private IForward addStandardPlacardItem(Map result, IMapping myMapping,
            HttpServletRequest request) throws Exception {

        // Stays null until the try block sets it to "success" or "error"; every exception inside
        // the try is caught, so only getForward itself can throw out of this method.
        String forwardType = null;

        try {

            String standardId = null;
            String replacedId = null;
            String approveDate = null;
            String amendDate = null;
            String actualizeDate = null;
            
            Long parentId = null;

            // parentId is optional: when the key is absent the item is stored with a null parent.
            // A present value must be decimal text, so "42" becomes 42L, while "abc" throws
            // NumberFormatException, which the catch below turns into the "error" forward.
            if (result.get("parentId") != null) {
                parentId = Long.valueOf((String) result.get("parentId"));
            }
            
            // The other fields are copied unchanged and are null when absent; a value that is not
            // a String fails the cast and also ends in "error".
            standardId = (String) result.get("standardId");
            replacedId = (String) result.get("replacedId");
            approveDate = (String) result.get("approveDate");
            amendDate = (String) result.get("amendDate");
            actualizeDate = (String) result.get("actualizeDate");

            // A fresh data object is built for each call, so no field carries over from an
            // earlier call.
            mData = new TStandardPlacardItemData();
            mData.setParentId(parentId);
            mData.setStandardId(standardId);
            mData.setReplacedId(replacedId);
            mData.setApproveDate(approveDate);
            mData.setAmendDate(amendDate);
            mData.setActualizeDate(actualizeDate);

            // Only parentId and the five text fields are set here; no id is set, unlike the update
            // path.
            mBiz.addTStandardPlacardItem(mData);

            XLogger.getLog().trace(
                    this.getClass().getName(),
                    "addStandardPlacardItem()",
                    " add StandardPlacardItem complete success");
            forwardType = "success";

        } catch (Exception e) {
            XLogger.getLog().trace(
                    this.getClass().getName(),
                    "addStandardPlacardItem()",
                    " add StandardPlacardItem complete fail");
            // The exception itself is logged here, so the cause stays on record although the
            // caller only sees the "error" forward.
            XLogger.getLog().throwing(this.getClass().getName(),
                    "addStandardPlacardItem", e);
            forwardType = "error";
        }

        return myMapping.getForward(forwardType);
    }

    /**
     * 按类名加载类
     * 
     * @param className String
     * @return Class
     */
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the home class
        // lookup in perform can sit inside an expression without its own try block.
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * 删除StandardPlacardItem
     * 
     * @param result
     *            Map form字段中取出的值
     * @param myMapping
     *            IMapping 控制流程的路径
     * @param request
     *            需要处理的请求
     * @return IForward 返回一个可用的流程路径
     * @throws Exception
     */
    private IForward deleteStandardPlacardItem(Map result, IMapping myMapping,
            HttpServletRequest request) throws Exception {

        String forwardType = null;

        try {
            // Unlike add and update, delete takes the id from the raw request parameter, not from
            // the validated result map.
            String id = request.getParameter("id");
            // A missing parameter gives Long.valueOf(null), and text such as "x" fails too; both
            // throw NumberFormatException and lead to the "error" forward.
            Long longID = Long.valueOf(id);

            if (longID != null) {
                mBiz.removeTStandardPlacardItem(longID);
            }

            XLogger.getLog().trace(this.getClass().getName(),
                    "deleteStandardPlacardItem()",
                    " delete StandardPlacardItem complete success");
            forwardType = "success";

        } catch (Exception e) {
            // Unlike add, this catch only traces the failure and does not log the exception
            // object.
            forwardType = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                    "deleteStandardPlacardItem()",
                    " delete StandardPlacardItem complete fail");
        }

        return myMapping.getForward(forwardType);
    }

    /**
     * <p>
     * Title: 处理其他的Exception
     * </p>
     * 
     * @param e
     *            Exception
     * @param myMapping
     *            IMapping
     * @param request
     *            HttpServletRequest
     * @return IForward
     * @throws StatusNotDefinedException
     *             PageNotDefinedException
     */
    private IForward handleOtherException(Exception e, IMapping myMapping,
            HttpServletRequest request) throws StatusNotDefinedException,
            PageNotDefinedException {

        // Reached for any exception in perform other than RuleNotDefinedException, whatever its
        // cause, yet the message key chosen below is always dbSystemException.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                new StringBuffer("StandardPlacard").append(e).toString());
        ErrorImpl error = new ErrorImpl(getLocale(), "admin", "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", error);
        // The error list goes into the session under "ERROR" before the forward of the same name
        // is returned, the same steps as the rule-not-defined path in perform.
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        return myMapping.getForward("ERROR");
    }

    /**
     * 执行或应用此请求的方法。 从这个方法里返回的forward， 决定了工作流逻辑接下来要调用的是哪一个方法、显示那一个页面。
     * 
     * @param controller
     *            IControl：封装或管理自己自定义的控制信息的对象，比如导入到ejb容器的
     *            home接口类、进行http重定向操作的response对象、进行http请求转发
     *            操作那request对象等。
     * 
     * @param myMapping
     *            IMapping 返回的Forward是根据本配置文件进行的
     * 
     * @param request
     *            HttpServletRequest
     * 
     * @return IForward 返回由IMapping映射的Forward
     * 
     * @throws IOException
     * @throws ServletException
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */

    public synchronized IForward perform(IControl controller, IMapping myMapping,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {

        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

        IForward forward = null;

        IErrors errors = null;

        String validatorId = null;

        Map result = null;

        // The session locale is set first so that the ErrorImpl objects built below, which take
        // getLocale(), use it; it is written back to the session once the form data has been read.
        setLocale((Locale) request.getSession().getAttribute("locale"));

        errors = new ErrorsImpl();

        ServiceLocator locator = null;

        try {
            // A null validator id would fail at the equals tests below and end in
            // handleOtherException.
            validatorId = myMapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(
                    this.getClass().getName(),
                    "perform(,,,)",
                    new StringBuffer("The validateId is ").append(validatorId)
                            .toString());

            // The validated form values keyed by field name; the add and update helpers read their
            // fields from this map.
            result = getValideData().get();

            XLogger.getLog().trace(
                    this.getClass().getName(),
                    "perform(,,,)",
                    new StringBuffer(" result = ").append(result).toString());

            request.getSession().setAttribute("locale", getLocale());

            locator = ServiceLocator.getInstance();

            // The home class is looked up once and kept in the static field. Calls to perform run
            // one at a time, so mBiz serves a single request throughout. A new
            // business bean is created for each request.
            mBiz = ((TStandardPlacardBizHome) locator.getHome(
                    "TStandardPlacardBiz", (tStandardPlacardBizHomeClass != null) ? tStandardPlacardBizHomeClass
                            : (tStandardPlacardBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardBizHome")))).create();

            // Each of the three ids maps to one helper. For any other id, forward is still null
            // when the try block ends, so perform returns null.
            if (validatorId.equals("add_STANDARD_PLACARD_ITEM")) {
                return addStandardPlacardItem(result, myMapping, request);
            } else if (validatorId.equals("modify_STANDARD_PLACARD_ITEM")) {
                return updateStandardPlacardItem(result, myMapping, request);
            } else if (validatorId.equals("delete_STANDARD_PLACARD_ITEM")) {
                return deleteStandardPlacardItem(result, myMapping, request);
            }
        } catch (RuleNotDefinedException e) {
            // A RuleNotDefinedException from the try block is logged and reported as
            // ruleNotDefinedException in the "admin" group, then control falls through to return
            // the "ERROR" forward.
            ErrorImpl error = new ErrorImpl(getLocale(), "admin",
                    "ruleNotDefinedException");
            errors.add("Error", error);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)",
                    e);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            forward = myMapping.getForward("ERROR");
        } catch (Exception e) {
            // Every other exception, including a failed bean lookup or create, is turned into the
            // "ERROR" forward by handleOtherException.
            return handleOtherException(e, myMapping, request);
        }

        return forward;
    }

    /**
     * 修改StandardPlacardItem的信息
     * 
     * @param result
     *            Map form字段中取出的值
     * @param myMapping
     *            IMapping 控制流程的路径
     * @param request
     *            需要处理的请求
     * @return IForward 返回一个可用的流程路径
     * @throws Exception
     */
    private IForward updateStandardPlacardItem(Map result, IMapping myMapping,
            HttpServletRequest request) throws Exception {

        String forwardType = null;

        try {

            Long id = null;
            
            String standardId = null;
            String replacedId = null;
            String approveDate = null;
            String amendDate = null;
            String actualizeDate = null;

            // id is required for update: a missing or non-numeric value throws
            // NumberFormatException and the method returns the "error" forward.
            id = Long.valueOf((String) result.get("id"));
            standardId = (String) result.get("standardId");
            replacedId = (String) result.get("replacedId");
            approveDate = (String) result.get("approveDate");
            amendDate = (String) result.get("amendDate");
            actualizeDate = (String) result.get("actualizeDate");

            // Unlike add, parentId is not set, so the update carries only id and the five text
            // fields.
            mData = new TStandardPlacardItemData();
            mData.setId(id);
            mData.setStandardId(standardId);
            mData.setReplacedId(replacedId);
            mData.setApproveDate(approveDate);
            mData.setAmendDate(amendDate);
            mData.setActualizeDate(actualizeDate);

            mBiz.updateTStandardPlacardItem(mData);

            XLogger.getLog().trace(
                    this.getClass().getName(),
                    "updateStandardPlacardItem()",
                    " update StandardPlacardItem complete success");

            forwardType = "success";

        } catch (Exception e) {
            // As in delete, only a trace is written; the exception object is not logged.
            XLogger.getLog().trace(this.getClass().getName(),
                    "updateStandardPlacardItem()",
                    " update StandardPlacardItem complete fail");
            forwardType = "error";
        }
        
        return myMapping.getForward(forwardType);
    }
}
