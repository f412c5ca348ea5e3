/*
 * Handles add, modify and delete requests for standard placards in the web flow. perform reads the
 * validator id from the mapping and takes the validated form values as a Map. It then creates a
 * TStandardPlacardBiz through ServiceLocator and dispatches to one of three private handlers by
 * that id. The add and update handlers copy map entries into the shared mData object and call the
 * biz. Each handler returns the "success" or "error" forward, and failures in perform itself put a
 * translated error in the session under "ERROR".
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardBiz;
import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardBizHome;
import com.cyvario.cnis.cssn.ejb.standardPlacard.TStandardPlacardData;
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
import java.sql.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StandardPlacardAction extends XBaseAction {
    /**
     * Looked up and created in each perform call before dispatch; the handlers rely on it already
     * being set.
     */
    private TStandardPlacardBiz mBiz = null;
    /**
     * One data object kept by this action instance and reused on every call. add sets every field
     * except id, while update also sets id.
     */
    TStandardPlacardData mData = new TStandardPlacardData();

    public StandardPlacardAction() {
    }

    /**
     * 新增StandardPeacard
     * @param map
     * @param mapping IMapping
     * @param request HttpServletRequest
     */
    private IForward addStandardPlacard(Map map,
                                        IMapping mapping,
                                        HttpServletRequest request) throws Exception {
        String forwardName;

        String name = null;
        String title = null;
        String region = null;
        String vyear = null;
        String numberYear = null;
        String numberSum = null;
        String publishUnit = null;
        String publishDate = null;
        String register = null;
        long temp = -1L;
        Date regDate = null;

        try {
            name = (String) map.get("name");
            title = (String) map.get("title");
            region = (String) map.get("region");
            vyear = (String) map.get("vyear");
            numberYear = (String) map.get("numberYear");
            numberSum = (String) map.get("numberSum");
            publishUnit = (String) map.get("publishUnit");
            publishDate = (String) map.get("publishDate");
            register = (String) map.get("register");
            // regDate arrives as a string of milliseconds, with -1 meaning "no date". A missing
            // key, or the value "-1", leaves regDate null; "0" gives new Date(0).
            if (map.get("regDate") != null) {
                temp = Long.parseLong((String) map.get("regDate"));
            }
            if (temp != -1) {
                regDate = new Date(temp);
            }

            mData.setName(name);
            mData.setTitle(title);
            mData.setRegion(region);
            mData.setVyear(vyear);
            mData.setNumberYear(numberYear);
            mData.setNumberSum(numberSum);
            mData.setPublishUnit(publishUnit);
            mData.setPublishDate(publishDate);
            mData.setRegister(register);
            mData.setRegDate(regDate);

            // Any failure above, including a NumberFormatException from parseLong or a
            // ClassCastException from a non-String map value, ends in the catch. The request then
            // gets the "error" forward instead of an exception.
            mBiz.addTStandardPlacard(mData);
            XLogger.getLog().trace(this.getClass().getName(), "addStandardPlacard()",
                                           " add StandardPlacard complete success");
            forwardName = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "addStandardPlacard()",
                                           " add StandardPlacard complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "StandardPlacard", e);
            forwardName = "error";
        }
        return mapping.getForward(forwardName);
    }



    private IForward deleteStandardPlacard(Map map,
                                           IMapping mapping,
                                           HttpServletRequest request) throws
            Exception {
        String forwardName;
        Long id = null;
        try {
            // The id comes from the raw request parameter, not from the validated map as in
            // update. A missing or non-numeric parameter makes Long.valueOf throw
            // NumberFormatException, which gives the "error" forward.
            id = Long.valueOf(request.getParameter("id"));
            if (id != null) {
                mBiz.removeTStandardPlacard(id);
            }
            XLogger.getLog().trace(this.getClass().getName(), "deleteStandardPlacard()",
                                           " delete StandardPlacard complete success");
            forwardName = "success";
        } catch (Exception e) {
            forwardName = "error";
            XLogger.getLog().trace(this.getClass().getName(), "deleteStandardPlacard()",
                                           " delete StandardPlacard complete fail");
        }
        return mapping.getForward(forwardName);
    }

    /***
     * 其他异常。
     * @param e
     * @param mapping
     * @param request
     * @return
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    private IForward handleOtherException(Exception e,
                                          IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "StandardPlacard" + e);
        // Every exception that perform does not handle itself is reported with the key
        // dbSystemException in the "admin" group, whatever its real cause. The cause only appears
        // in the trace line above.
        ErrorImpl error = new ErrorImpl(getLocale(), "admin", "dbSystemException");
        IErrors errors = new ErrorsImpl();

        errors.add("Error", error);
        // The translated errors go into the session, not the request, so the page reached by the
        // "ERROR" forward can read them.
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        return mapping.getForward("ERROR");

    }

    public IForward perform(IControl iControl,
                            IMapping iMapping,
                            HttpServletRequest httpServletRequest,
                            HttpServletResponse httpServletResponse) throws
            IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward forward = null;
        Map result = null;
        // The session locale is applied before validation, so getLocale in the error paths uses
        // it. It is written back to the session after validation.
        setLocale((Locale) httpServletRequest.getSession().getAttribute(
                "locale"));
        IErrors result1 = new ErrorsImpl();

        try {
            // The validator id selects the handler. A missing rule surfaces as
            // RuleNotDefinedException, which the first catch turns into the
            // "ruleNotDefinedException" error.
            String validateId = iMapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                           "The validateId is " + validateId);
            result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                           " result = " + result);

            httpServletRequest.getSession().setAttribute("locale", getLocale());

            // The biz bean is created after validation and before dispatch. A lookup or create
            // failure goes to handleOtherException.
            mBiz = ((TStandardPlacardBizHome) ServiceLocator.getInstance().getHome("TStandardPlacardBiz",
                    TStandardPlacardBizHome.class)).create();

            // The three ids must match exactly, case included. Each branch returns at once, so the
            // exit trace runs only after the RuleNotDefinedException branch.
            if (validateId.equals("add_STANDARD_PLACARD")) {
                forward = addStandardPlacard(result, iMapping, httpServletRequest);
                return forward;
            } else if (validateId.equals("modify_STANDARD_PLACARD")) {
                forward = updateStandardPlacard(result, iMapping,
                        httpServletRequest);
                return forward;
            } else if (validateId.equals("delete_STANDARD_PLACARD")) {
                forward = deleteStandardPlacard(result, iMapping,
                        httpServletRequest);
                return forward;
            }

        } catch (RuleNotDefinedException e) {
            ErrorImpl error = new ErrorImpl(getLocale(), "admin",
                                         "ruleNotDefinedException");
            IErrors errors = new ErrorsImpl();

            errors.add("Error", error);
            XLogger.getLog().
                    throwing(this.getClass().getName(), "perform(,,,)", e);
            httpServletRequest.getSession().setAttribute("ERROR",
                    translateErrors(errors));
            forward = iMapping.getForward("ERROR");

        } catch (Exception e) {

            return handleOtherException(e, iMapping, httpServletRequest);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              forward.getURL());
        return forward;
    }

    private IForward updateStandardPlacard(Map map,
                                           IMapping mapping,
                                           HttpServletRequest request) throws Exception{
        String forwardName;

        Long id = null;
        String name = null;
        String title = null;
        String region = null;
        String vyear = null;
        String numberYear = null;
        String numberSum = null;
        String publishUnit = null;
        String publishDate = null;
        String register = null;
        long temp = -1L;
        Date regDate = null;

        try {
            // A missing or non-numeric id throws here, before any field of mData is changed. The
            // update then ends with the "error" forward.
            id = Long.valueOf((String) map.get("id"));
            name = (String) map.get("name");
            title = (String) map.get("title");
            region = (String) map.get("region");
            vyear = (String) map.get("vyear");
            numberYear = (String) map.get("numberYear");
            numberSum = (String) map.get("numberSum");
            publishUnit = (String) map.get("publishUnit");
            publishDate = (String) map.get("publishDate");
            register = (String) map.get("register");
            // The same regDate rule as in add: -1 or a missing key leaves the date null.
            if (map.get("regDate") != null) {
                temp = Long.parseLong((String) map.get("regDate"));
            }
            if (temp != -1) {
                regDate = new Date(temp);
            }

            mData.setId(id);
            mData.setName(name);
            mData.setTitle(title);
            mData.setRegion(region);
            mData.setVyear(vyear);
            mData.setNumberYear(numberYear);
            mData.setNumberSum(numberSum);
            mData.setPublishUnit(publishUnit);
            mData.setPublishDate(publishDate);
            mData.setRegister(register);
            mData.setRegDate(regDate);

            // Failures are caught below as in add, but this handler writes only the trace line and
            // no throwing entry.
            mBiz.updateTStandardPlacard(mData);
            XLogger.getLog().trace(this.getClass().getName(), "updateStandardPlacard()",
                                           " update StandardPlacard complete success");
            forwardName = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "updateStandardPlacard()",
                                           " update StandardPlacard complete fail");
            forwardName = "error";
        }
        return mapping.getForward(forwardName);
    }

}
