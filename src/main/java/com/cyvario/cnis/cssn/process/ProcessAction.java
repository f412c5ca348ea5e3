/*
 * Handles submitted process-management forms: it picks an update routine from the validator id
 * configured on the mapping and returns a named forward. perform restores the session locale,
 * fetches the validated field map, and dispatches to one of four handlers. The worksheet handler
 * reads raw request parameters, while the other three read the validated map. Each handler fills a
 * data object, hands it to a new ProcessBizDelegate, and returns the "success" forward, or "ERROR"
 * when its try block throws. Exceptions reaching perform are turned into an error forward, with a
 * message stored in the session under "ERROR".
 */
package com.cyvario.cnis.cssn.process;

import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorkpackageInfoData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorksheetData;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProcessAction extends XBaseAction {

    private static String loginUrl = null;

    public ProcessAction() {
        super();

    }

    /**
     * The locale is handled first so that every error message built later, in any branch, uses the
     * session's locale. The chosen handler's forward is returned directly, while the rule-failure
     * branch falls through to the exit log with its own forward.
     */
    public IForward perform(IControl servlet, IMapping mapping
                            , HttpServletRequest request
                            , HttpServletResponse response) throws
            IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward lForward = null;
        IErrors errors = null;
        String status = null;

        // Takes the locale saved in the session and makes it current for this action before any
        // message is created.
        setLocale( (Locale) request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();
        try {
            // The validator id names which form was submitted and selects the handler below.
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   "The validateId is " + validateId);
            // Validated field values keyed by form field name. The literature and process handlers
            // read their input only from this map.
            Map result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   " result = " + result);
            // Writes the current locale back so that the session keeps it for the next request.
            request.getSession().setAttribute("locale", getLocale());

            // Dispatch uses exact, case-sensitive comparison. "accept_sheet" goes to the worksheet
            // batch update, "process_document" and "process_document2" go to the two literature
            // updates, and "accept_package" goes to the work-package update.
            if (validateId.equals("accept_sheet")) {
                return updateWorksheetList(result, mapping, request);
            }
            else if (validateId.equals("process_document")) {
                return updateLiterature(result, mapping, request);
            }
            else if (validateId.equals("accept_package")) {
                return updateProcess(result, mapping, request);
            }
            else if (validateId.equals("process_document2")) {
                return updateLiterature2(result, mapping, request);
            }
        }
        catch (RuleNotDefinedException e) {
            // A missing validation rule is reported with the "admin" message key and sent to the
            // "ERROR" forward. The method then continues to the exit log instead of returning
            // here.
            IError failure = new ErrorImpl(getLocale(),
                                           "admin",
                                           "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);

        }
        catch (Exception e) {
            // Any other exception, including one thrown before dispatch, goes to
            // handleOtherException, which returns the lowercase "error" forward.
            return handleOtherException(e, mapping, request);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              lForward.getURL());
        return lForward;
    }

    /**
     * Builds one worksheet record for each request parameter whose name begins with "id", then
     * updates them all in a single delegate call. Example: parameters id3=15, id7=22, state=S and
     * userId=4 give two records with ids 15 and 22, both with state S, receiving person 4 and the
     * current time.
     */
    private IForward updateWorksheetList(Map result, IMapping mapping,
                                         HttpServletRequest request) throws
            Exception {
        ProcessBizDelegate delegate = new ProcessBizDelegate();
        // Starts as "ERROR" and changes to "success" only after the delegate call returns, so any
        // exception in between selects the error forward.
        String status = "ERROR";
        String processStatus = null;
        String processId = null;
        String userId = null;
        Collection collection = new ArrayList();
        TDProcessWorksheetData aData = null;

        XLogger.getLog().trace(this.getClass().getName(),
                               "updateWorksheetList()",
                               " updateWorksheetList begin");

        try {
            getValideData();
            // 取得所有前台数据
            Enumeration enum1 = request.getParameterNames();
            String key = null;
            while (enum1.hasMoreElements()) {
                key = enum1.nextElement().toString();
                // The parameter value, not its name, is the worksheet id. The "state" and "userId"
                // parameters are shared by every record in the batch.
                if (key.startsWith("id")) {
                    aData = new TDProcessWorksheetData();
                    // new Long throws NumberFormatException for a missing or non-numeric value.
                    // That skips the update and leads to the ERROR forward.
                    aData.setId(new Long(request.getParameter(key)));
                    aData.setProcessstate(request.getParameter("state"));
                    aData.setInceptpersonid(new Long(request.getParameter("userId")));
                    // The time is read once per record, so records in one batch may differ by a
                    // few milliseconds.
                    aData.setInceptdate(new Timestamp(System.
                            currentTimeMillis()));
                    collection.add(aData);
                }
            }

            // update
            delegate.updateWorksheetList(collection);
            status = "success";
        }
        catch (Exception e) {
            e.printStackTrace();
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "updateWorksheetList()", e);
            IErrors errors = new ErrorsImpl();
            // Only this handler stores a dbSystemException message in the session on failure; the
            // literature and process handlers only log.
            errors.add("Error", new ErrorImpl(getLocale(), "article",
                                              "dbSystemException"));
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateWorksheetList()",
                                   " updateWorksheetList complete fail");
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "updateWorksheetList(,,,)",
                               "updateWorksheetList end");
        delegate = null;
        return mapping.getForward(status);
    }

    /**
     * Copies each optional field present in the validated map onto a TBProcessStandardData,
     * leaving absent fields unset. It then updates that record together with the process id and
     * the package status.
     */
    private IForward updateLiterature(Map result, IMapping mapping,
                                      HttpServletRequest request) throws
            Exception {

        ProcessBizDelegate delegate = new ProcessBizDelegate();
        String status = "ERROR";
        String packageStatus = null;
        String processId = null;
        TBProcessStandardData aData = new TBProcessStandardData();

        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature()",
                               " updateLiterature begin");
        try {
            if (result.get("literatureId") != null) {
                // The literature id is parsed from its string form; a non-numeric value throws and
                // the update is skipped.
                aData.setId(new Long(result.get("literatureId").toString()));
            }

            if (result.get("A298") != null) {
                aData.setA298(result.get("A298").toString());
            }

            if (result.get("A836") != null) {
                aData.setA836(result.get("A836").toString());
            }

            if (result.get("A837") != null) {
                aData.setA837(result.get("A837").toString());
            }

            if (result.get("A838") != null) {
                aData.setA838(result.get("A838").toString());
            }

            if (result.get("A825") != null) {
                aData.setA825(result.get("A825").toString());
            }

            if (result.get("A826") != null) {
                aData.setA826(result.get("A826").toString());
            }

            if (result.get("status") != null) {
                packageStatus = result.get("status").toString();
            }
            // The process id comes from the "processId2" key. If that key is absent, processId
            // stays null and new Long(null) throws NumberFormatException, so no update happens and
            // the ERROR forward is used.
            if (result.get("processId2") != null) {
                processId = result.get("processId2").toString();
            }
            // update
            delegate.updateLiterature(aData, new Long(processId), packageStatus);
            status = "success";
        }
        catch (Exception e) {
            e.printStackTrace();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateLiterature()",
                                   " updateLiterature complete fail");
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature(,,,)",
                               "updateLiterature end");
        delegate = null;
        return mapping.getForward(status);
    }

    /**
     * Same flow as updateLiterature, but copies six more optional fields from the validated map
     * before the same delegate update.
     */
    private IForward updateLiterature2(Map result, IMapping mapping,
                                      HttpServletRequest request) throws
            Exception {

        ProcessBizDelegate delegate = new ProcessBizDelegate();
        String status = "ERROR";
        String packageStatus = null;
        String processId = null;
        TBProcessStandardData aData = new TBProcessStandardData();

        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature()",
                               " updateLiterature begin");
        try {
            if (result.get("literatureId") != null) {
                aData.setId(new Long(result.get("literatureId").toString()));
            }
            if (result.get("A100") != null) {
                aData.setA100(result.get("A100").toString());
            }
            
            if (result.get("A302") != null) {
                aData.setA302(result.get("A302").toString());
            }
            
            if (result.get("A462") != null) {
                aData.setA462(result.get("A462").toString());
            }
            
            if (result.get("A502") != null) {
                aData.setA502(result.get("A502").toString());
            }
            
            if (result.get("A800") != null) {
                aData.setA800(result.get("A800").toString());
            }
            
            if (result.get("A203") != null) {
                aData.setA203(result.get("A203").toString());
            }
            
            if (result.get("A298") != null) {
                aData.setA298(result.get("A298").toString());
            }

            if (result.get("A836") != null) {
                aData.setA836(result.get("A836").toString());
            }

            if (result.get("A837") != null) {
                aData.setA837(result.get("A837").toString());
            }

            if (result.get("A838") != null) {
                aData.setA838(result.get("A838").toString());
            }

            if (result.get("A825") != null) {
                aData.setA825(result.get("A825").toString());
            }

            if (result.get("A826") != null) {
                aData.setA826(result.get("A826").toString());
            }

            // A present "status" value becomes the package status passed to the delegate; when it
            // is absent, null is passed.
            if (result.get("status") != null) {
                packageStatus = result.get("status").toString();
            }
            if (result.get("processId2") != null) {
                processId = result.get("processId2").toString();
            }
            // update
            delegate.updateLiterature(aData, new Long(processId), packageStatus);
            status = "success";
        }
        catch (Exception e) {
            e.printStackTrace();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateLiterature()",
                                   " updateLiterature complete fail");
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature(,,,)",
                               "updateLiterature end");
        delegate = null;
        return mapping.getForward(status);
    }

    /**
     * Fills a work-package record from the "packageId", "processId" and "status" keys and passes
     * it to the delegate. A missing key leaves that field null, and the update is still attempted.
     */
    private IForward updateProcess(Map result, IMapping mapping,
                                   HttpServletRequest request) throws Exception {
        ProcessBizDelegate delegate = new ProcessBizDelegate();
        String status = "ERROR";
        String packageStatus = null;
        String processId = null;
        TDProcessWorkpackageInfoData aData = new TDProcessWorkpackageInfoData();

        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature()",
                               " updateLiterature begin");
        try {
            if (result.get("packageId") != null) {
                // "packageId" sets the package id, while "processId" sets the record's own id.
                aData.setPackageid(new Long(result.get("packageId").toString()));
            }
            if (result.get("processId") != null) {
                aData.setId(new Long(result.get("processId").toString()));
            }
            if (result.get("status") != null) {
                aData.setProcessstate(result.get("status").toString());
            }

            // update
            delegate.updateProcess(aData);
            status = "success";
        }
        catch (Exception e) {
            e.printStackTrace();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateLiterature()",
                                   " updateLiterature complete fail");
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "updateLiterature(,,,)",
                               "updateLiterature end");
        delegate = null;
        return mapping.getForward(status);
    }

    /**
     * Shared fallback for unexpected exceptions. It stores a "dbSystemException" message under the
     * session key "ERROR" and requests the forward named "error" in lowercase, a different
     * spelling from the "ERROR" used elsewhere, so that forward is looked up under this exact
     * name.
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)", "ArticleAction" + e);
        IError failure = new ErrorImpl(getLocale(),
                                       "article",
                                       "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }

}
