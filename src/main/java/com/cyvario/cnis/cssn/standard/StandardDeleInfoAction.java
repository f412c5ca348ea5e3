/*
 * Handles admin requests that add, modify, delete or mark as checked the records of deleted
 * standards. perform reads the locale and logged-in admin from the session, then dispatches on the
 * validator id of the request mapping to one of four handlers. Each handler reads the validated
 * form map or the "checkbox" request parameters, builds TStandardDeletedInfoData, looks up the
 * TStandardDeletedInfoBiz home through ServiceLocator, creates the bean and calls it. A handler
 * returns the "success" forward only after the bean call completes; otherwise it keeps "error".
 * Exceptions raised by the handlers are caught in perform and turned into a translated error list
 * stored in the session under "ERROR".
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.deletedinfo.TStandardDeletedInfoBiz;
import com.cyvario.cnis.cssn.ejb.deletedinfo.TStandardDeletedInfoBizHome;
import com.cyvario.cnis.cssn.ejb.deletedinfo.TStandardDeletedInfoData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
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
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class StandardDeleInfoAction extends XBaseAction {
    /**
     * Set by each handler to the ServiceLocator instance for its home lookup and reset to null
     * before the handler returns.
     */
    private ServiceLocator sl = null;

    /**
     * Logs the exception, builds one error from the given source and item keys, stores the
     * translated errors in the session under "ERROR", and returns the "error" forward.
     */
    private IForward OtherException(Exception e, IMapping mapping, HttpServletRequest request, String source, String item) throws StatusNotDefinedException, PageNotDefinedException {
        IForward forward = null;
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "StandardDeleInfoAction" + e);
        ErrorImpl error = new ErrorImpl(this.getLocale(), source, item);
        IErrors errors = new ErrorsImpl();

        errors.add("Error", error);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        forward = mapping.getForward("error");

        return forward;
    }

    /**
     * Creates a new record from the validated form map, stamped with today as registration date,
     * the admin's login name as register and the UNCHECKED flag. Absent map entries leave the
     * matching field null.
     */
    private IForward StandardDeleInfoAdd(Map map, IMapping mapping, IUser admin, HttpServletRequest request) throws Exception {
        TStandardDeletedInfoData data = new TStandardDeletedInfoData();
        TStandardDeletedInfoBizHome tStandardDeletedInfoBizHome = null;
        TStandardDeletedInfoBiz tStandardDeletedInfoBiz = null;
        String viewName = "error";
        String standardId = null;
        String standardNameCn = null;
        String standardNameEn = null;
        String deletedDate = null;
        String standardType = null;
        String region = null;
        String year = null;
        String period = null;
        String replaced = null;
        long time = -1;
        String publishDate = null;

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoAdd(,,,)", " StandardDeleInfoAdd begin");

        // Get request data from map.
        if (map.get("standardId") != null) {
            standardId = (String) (map.get("standardId"));
        }

        if (map.get("standardNameCn") != null) {
            standardNameCn = (String) (map.get("standardNameCn"));
        }

        if (map.get("standardNameEn") != null) {
            standardNameEn = (String) (map.get("standardNameEn"));
        }

        if (map.get("deletedDate") != null) {
            deletedDate = (String) (map.get("deletedDate"));
        }

        if (map.get("standardType") != null) {
            standardType = (String) (map.get("standardType"));
        }

        if (map.get("region") != null) {
            region = (String) (map.get("region"));
        }

        if (map.get("year") != null) {
            year = (String) (map.get("year"));
        }

        if (map.get("period") != null) {
            period = (String) (map.get("period"));
        }

        if (map.get("replaced") != null) {
            replaced = (String) (map.get("replaced"));
        }

        if (map.get("publishDate") != null) {
            // publishDate arrives as milliseconds since the epoch and is stored as the text of a
            // java.sql.Date; a non-numeric value throws NumberFormatException, which perform maps
            // to the dbSystemException error.
            time = Long.parseLong((String) (map.get("publishDate")));
            Date d = new Date(time);
            publishDate = d.toString();
        }

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoAdd(,,,)", "get page param complete");

        // Get current date.
        time = new java.util.Date().getTime();
        // The registration date is the server's current time, wrapped as a java.sql.Date.
        Date regDate = new Date(time);
        Date checkedDate = null;

        // Adjust tStandardDeletedInfoData.
        data.setStandardId(standardId);
        data.setStandardNameCn(standardNameCn);
        data.setStandardNameEn(standardNameEn);
        data.setDeletedDate(deletedDate);
        data.setStandardType(standardType);
        data.setRegion(region);
        data.setYear(year);
        data.setPeriod(period);
        data.setReplaced(replaced);
        data.setRegDate(regDate);
        // New records start UNCHECKED; StandardDeleInfoCheck later sets them to CHECKED.
        data.setCheckedFlag("UNCHECKED");
        // The admin comes from the session and is non-null here, because perform returns the LOGIN
        // forward before dispatch when it is missing.
        data.setRegister(admin.getAccount().getLoginName());
        data.setPublishDate(publishDate);

        this.sl = ServiceLocator.getInstance();
        // If the lookup yields no home, the handler only logs and returns the "error" forward
        // without saving anything.
        tStandardDeletedInfoBizHome = (TStandardDeletedInfoBizHome) sl.getHome("TStandardDeletedInfoBiz", TStandardDeletedInfoBizHome.class);
        if (tStandardDeletedInfoBizHome == null) {
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "remote interface not found!");
        } else {
            // CreateException and RemoteException raised here or by the bean call propagate to
            // perform, which maps them to error keys.
            tStandardDeletedInfoBiz = tStandardDeletedInfoBizHome.create();
            if (tStandardDeletedInfoBiz != null) {
                // Save tStandardDeletedInfoData.
                tStandardDeletedInfoBiz.addTStandardDeletedInfo(data);
                viewName = "success";
                // Particularize XLogger.
                XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoAdd(,,,)", "StandardDeleInfoAdd successfully");
            }
        }

        // Set object null.
        sl = null;
        data = null;
        tStandardDeletedInfoBizHome = null;
        tStandardDeletedInfoBiz = null;
        // viewName is "success" only if the add call returned, otherwise "error".
        return mapping.getForward(viewName);
    }

    /**
     * Marks every record whose id is ticked in the "checkbox" parameters as CHECKED with today's
     * date. If no box is ticked, getParameterValues returns null and reading ids.length throws
     * NullPointerException, which perform reports as dbSystemException. The validated map and
     * admin are not used.
     */
    private IForward StandardDeleInfoCheck(Map map, IMapping mapping, IUser admin, HttpServletRequest request) throws Exception {
        TStandardDeletedInfoBizHome tStandardDeletedInfoBizHome = null;
        TStandardDeletedInfoBiz tStandardDeletedInfoBiz = null;
        String viewName = "error";
        Long id = null;
        String checkedFlag = null;
        long time = -1;
        Date checkedDate = null;

        // Get current date.
        time = new java.util.Date().getTime();
        // One timestamp is taken before the loop, so every record checked in this request gets the
        // same checked date.
        checkedDate = new Date(time);

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoCheck(,,,)", "StandardDeleInfoCheck begin");

        // Get selected ids.
        String[] ids = request.getParameterValues("checkbox");

        this.sl = ServiceLocator.getInstance();
        tStandardDeletedInfoBizHome = (TStandardDeletedInfoBizHome) sl.getHome("TStandardDeletedInfoBiz", TStandardDeletedInfoBizHome.class);
        if (tStandardDeletedInfoBizHome == null) {
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "remote interface not found!");
        } else {
            tStandardDeletedInfoBiz = tStandardDeletedInfoBizHome.create();
            if (tStandardDeletedInfoBiz != null) {
                // Mark all the selected deletedInfos as checked.
                for (int i = 0; i < ids.length; i++) {
                    // Each checkbox value must be a decimal id; a non-numeric value throws
                    // NumberFormatException, and updates already sent for earlier ids are not
                    // undone here.
                    id = new Long(ids[i]);

                    // Adjust tStandardDeletedInfoData.
                    TStandardDeletedInfoData data = new TStandardDeletedInfoData();

                    // Only id, flag and checked date are set on the fresh data object; other
                    // fields stay at their defaults.
                    data.setId(id);
                    data.setCheckedFlag("CHECKED");
                    data.setCheckedDate(checkedDate);
                    tStandardDeletedInfoBiz.updateTStandardDeletedInfo(data);

                    data = null;
                }

                viewName = "success";
                // Particularize XLogger.
                XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoCheck(,,,)", "StandardDeleInfoCheck successfully");
            }
        }

        // Set object null.
        sl = null;
        tStandardDeletedInfoBizHome = null;
        tStandardDeletedInfoBiz = null;
        return mapping.getForward(viewName);
    }

    /**
     * Removes every record whose id is ticked in the "checkbox" parameters, one bean call per id.
     * The same null and number-format behaviour as StandardDeleInfoCheck applies, and the map is
     * not read.
     */
    private IForward StandardDeleInfoDelete(Map map, IMapping mapping, HttpServletRequest request) throws Exception {
        TStandardDeletedInfoBizHome tStandardDeletedInfoBizHome = null;
        TStandardDeletedInfoBiz tStandardDeletedInfoBiz = null;
        String viewName = "error";

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoDelete(,,,)", "StandardDeleInfoDelete begin");

        // Get selected ids.
        String[] ids = request.getParameterValues("checkbox");

        this.sl = ServiceLocator.getInstance();
        tStandardDeletedInfoBizHome = (TStandardDeletedInfoBizHome) sl.getHome("TStandardDeletedInfoBiz", TStandardDeletedInfoBizHome.class);
        if (tStandardDeletedInfoBizHome == null) {
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "remote interface not found!");
        } else {
            tStandardDeletedInfoBiz = tStandardDeletedInfoBizHome.create();
            if (tStandardDeletedInfoBiz != null) {
                // Remove the deletedInfos passed.
                for (int i = 0; i < ids.length; i++) {
                    // A failure on one id stops the loop, leaving earlier ids already removed and
                    // later ones untouched.
                    tStandardDeletedInfoBiz.removeTStandardDeletedInfo(new Long(ids[i]));
                }

                viewName = "success";
                // Particularize XLogger.
                XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoDelete(,,,)", "StandardDeleInfoDelete successfully");
            }
        }

        // Set object null.
        sl = null;
        tStandardDeletedInfoBizHome = null;
        tStandardDeletedInfoBiz = null;
        return mapping.getForward(viewName);
    }

    /**
     * Updates an existing record from the validated form map, identified by its "id" entry. Fields
     * are read the same way as in StandardDeleInfoAdd, but registration date and register are not
     * set.
     */
    private IForward StandardDeleInfoModify(Map map, IMapping mapping, HttpServletRequest request) throws Exception {
        TStandardDeletedInfoData data = new TStandardDeletedInfoData();
        TStandardDeletedInfoBizHome tStandardDeletedInfoBizHome = null;
        TStandardDeletedInfoBiz tStandardDeletedInfoBiz = null;
        String viewName = "error";
        Long id = null;
        String standardId = null;
        String standardNameCn = null;
        String standardNameEn = null;
        String deletedDate = null;
        String standardType = null;
        String region = null;
        String year = null;
        String period = null;
        String replaced = null;
        long time = -1;
        String publishDate = null;

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoModify(,,,)", " StandardDeleInfoModify begin");

        // Get request data from map.
        if (map.get("id") != null) {
            // The id must be decimal text; a missing entry leaves id null in the data sent to the
            // update.
            id = new Long((String) (map.get("id")));
        }

        if (map.get("standardId") != null) {
            standardId = (String) (map.get("standardId"));
        }

        if (map.get("standardNameCn") != null) {
            standardNameCn = (String) (map.get("standardNameCn"));
        }

        if (map.get("standardNameEn") != null) {
            standardNameEn = (String) (map.get("standardNameEn"));
        }

        if (map.get("deletedDate") != null) {
            deletedDate = (String) (map.get("deletedDate"));
        }

        if (map.get("standardType") != null) {
            standardType = (String) (map.get("standardType"));
        }

        if (map.get("region") != null) {
            region = (String) (map.get("region"));
        }

        if (map.get("year") != null) {
            year = (String) (map.get("year"));
        }

        if (map.get("period") != null) {
            period = (String) (map.get("period"));
        }

        if (map.get("replaced") != null) {
            replaced = (String) (map.get("replaced"));
        }

        if (map.get("publishDate") != null) {
            time = Long.parseLong((String) (map.get("publishDate")));
            Date d = new Date(time);
            publishDate = d.toString();
        }

        // Particularize XLogger.
        XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoModify(,,,)", "get page param complete");

        // Adjust tStandardDeletedInfoData.
        data.setId(id);
        data.setStandardId(standardId);
        data.setStandardNameCn(standardNameCn);
        data.setStandardNameEn(standardNameEn);
        data.setDeletedDate(deletedDate);
        data.setStandardType(standardType);
        data.setRegion(region);
        data.setYear(year);
        data.setPeriod(period);
        data.setReplaced(replaced);
        // Any edit resets the record to UNCHECKED, so it has to be checked again.
        data.setCheckedFlag("UNCHECKED");
        data.setPublishDate(publishDate);

        this.sl = ServiceLocator.getInstance();
        tStandardDeletedInfoBizHome = (TStandardDeletedInfoBizHome) sl.getHome("TStandardDeletedInfoBiz", TStandardDeletedInfoBizHome.class);
        if (tStandardDeletedInfoBizHome == null) {
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "remote interface not found!");
        } else {
            tStandardDeletedInfoBiz = tStandardDeletedInfoBizHome.create();
            if (tStandardDeletedInfoBiz != null) {
                // Update tStandardDeletedInfoData.
                tStandardDeletedInfoBiz.updateTStandardDeletedInfo(data);
                viewName = "success";
                // Particularize XLogger.
                XLogger.getLog().trace(this.getClass().getName(), "StandardDeleInfoModify(,,,)", "StandardDeleInfoModify successfully");
            }
        }

        // Set object null.
        sl = null;
        data = null;
        tStandardDeletedInfoBizHome = null;
        tStandardDeletedInfoBiz = null;
        return mapping.getForward(viewName);
    }

    /**
     * Fallback for exceptions without their own catch in perform: logs and reports the fixed
     * StandardDeleInfo/dbSystemException error, then returns the "error" forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
        IForward forward = null;

        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "StandardDeleInfoAction" + e);
        ErrorImpl dbSystemException = new ErrorImpl(this.getLocale(), "StandardDeleInfo", "dbSystemException");
        IErrors errors = new ErrorsImpl();

        errors.add("Error", dbSystemException);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        forward = mapping.getForward("error");

        return forward;
    }

    /**
     * Entry point for each request: sets the locale, requires an admin in the session, and
     * dispatches on the validator id. Each branch and each error catch except
     * RuleNotDefinedException returns at once; that catch falls through to the exit log with the
     * "ERROR" forward.
     */
    public IForward perform(IControl control, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException,
        ServletException, StatusNotDefinedException, PageNotDefinedException {
        IForward forward = null;
        IErrors errors = null;
        Locale locale = null;

        IUser admin = null;

        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        // The session locale is applied to this action so error messages are translated for it,
        // then written back to the session.
        locale = (Locale) request.getSession().getAttribute("locale");
        this.setLocale(locale);
        errors = new ErrorsImpl();
        String validateId = null;

        try {
            validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);
            // Form values already checked by the validator named in validateId; the handlers read
            // their fields from this map.
            Map result = this.getValideData().get();

            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
            request.getSession().setAttribute("locale", this.getLocale());

            // Without a logged-in admin the request goes to the LOGIN forward before any handler
            // runs.
            admin = (IUser) request.getSession().getAttribute("admin");
            if (admin == null) {
                forward = mapping.getForward("LOGIN");
                return forward;
            }
            // Validator ids are compared exactly; they select add, modify, delete or check.
            if (validateId.equals("StandardDeleInfoAdd")) {
                forward = StandardDeleInfoAdd(result, mapping, admin, request);
                return forward;
            } else if (validateId.equals("StandardDeleInfoModify")) {
                forward = StandardDeleInfoModify(result, mapping, request);
                return forward;
            } else if (validateId.equals("StandardDeleInfoDelete")) {
                forward = StandardDeleInfoDelete(result, mapping, request);
                return forward;
            } else if (validateId.equals("StandardDeleInfoCheck")) {
                forward = StandardDeleInfoCheck(result, mapping, admin, request);
                return forward;
            }
        } catch (NamingException e) {
            // Each of these catches reports an error item named after the exception under the
            // StandardDeleInfo source.
            forward = OtherException(e, mapping, request, "StandardDeleInfo", "NamingException");
            return forward;
        } catch (ClassCastException e) {
            forward = OtherException(e, mapping, request, "StandardDeleInfo", "ClassCastException");
            return forward;
        } catch (CreateException e) {
            forward = OtherException(e, mapping, request, "StandardDeleInfo", "CreateException");
            return forward;
        } catch (OBJECT_NOT_EXIST e) {
            // OBJECT_NOT_EXIST is reported with the same RemoteException error key as
            // RemoteException.
            forward = OtherException(e, mapping, request, "StandardDeleInfo", "RemoteException");
            return forward;
        } catch (RemoteException e) {
            forward = OtherException(e, mapping, request, "StandardDeleInfo", "RemoteException");
            return forward;
        } catch (RuleNotDefinedException e) {
            // Uses the "admin" source and logs through throwing rather than trace, unlike the
            // other catches.
            ErrorImpl error = new ErrorImpl(this.getLocale(), "admin", "ruleNotDefinedException");

            errors.add("Error", error);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", this.translateErrors(errors));
            // This catch uses the "ERROR" forward name, while every other error path uses "error".
            forward = mapping.getForward("ERROR");
        } catch (Exception e) {
            // Catches anything not matched above, including NullPointerException and
            // NumberFormatException from the handlers.
            forward = handleOtherException(e, mapping, request);
            return forward;
        }
        // Reached only after the RuleNotDefinedException catch or when no branch matches
        // validateId.
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());
        return forward;
    }
}
