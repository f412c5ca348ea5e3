/*
 * Handles meeting-record form submissions. perform reads the validated form map and the logged-in
 * user from the session, then uses the validator id to pick a handler that adds, modifies, deletes
 * or checks meetings. Each handler looks up the meeting business home through the service locator,
 * creates a bean, and calls its add, find, update or remove methods. It then returns the forward
 * named "success" or "error". The home class is resolved on first use and cached in a static field
 * shared by all four handlers. Lookup, creation, remote and other exceptions thrown by the
 * handlers are caught in perform and turned into a localized error stored in the session under
 * "ERROR".
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBiz;
import com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBizHome;
import com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoData;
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

public class MeetingInfoAction extends XBaseAction {

    /**
     * Service locator fetched at the start of each handler and set back to null before that
     * handler returns, so it only holds a value during one handler run.
     */
    private ServiceLocator sl = null;
    /**
     * Cached Class of the home interface; the first handler to run fills it through classForName,
     * and later lookups reuse it without calling Class.forName again.
     */
    static Class meetingInfoBizHomeClass;

    /**
     * Logs the exception, builds a localized error for the given module and exception-type key,
     * and stores the translated errors in the session under ERROR. It then returns the "error"
     * forward. perform always passes module "meeting" and a key named after the caught exception
     * type; OBJECT_NOT_EXIST shares the RemoteException key.
     */
    private IForward OtherException(
        Exception e,
        IMapping map,
        HttpServletRequest req,
        String module,
        String excptionType)
        throws
            com.cyvario.xflow.core.exception.StatusNotDefinedException,
            com.cyvario.xflow.core.exception.PageNotDefinedException {

        IErrors errors;
        XLogger.getLog().trace(
            getClass().getName(),
            "perform(,,,)",
            "MeetingInfo" + e);
        ErrorImpl msg = new ErrorImpl(getLocale(), module, excptionType);
        errors = new ErrorsImpl();
        errors.add("Error", msg);
        req.getSession().setAttribute("ERROR", translateErrors(errors));
        return map.getForward("error");

    }

    /**
     * Builds a new meeting from the validated form map and registers it as UNCHECKED under the
     * current user's login name and the current time. It is stored in two remote calls:
     * addTMeetingInfo returns the new key, then a second record carrying only that key and the
     * summary bytes goes to updateTMeetingInfo. Returns the "success" forward, or "error" when the
     * home lookup or bean creation yields null.
     */
    private IForward addMeeting(
        Map validateData,
        IMapping map,
        IUser user,
        HttpServletRequest req)
        throws Exception {
        TMeetingInfoData tMeetingInfoData = new TMeetingInfoData();
        Date meetingDate = null;
        String address = null;
        String topic = null;
        String summary = null;
        String unitMain = null;
        long meetingDateLong = -1;
        String unitAux = null;
        String contact = null;
        String status = null;

        XLogger.getLog().trace(
            getClass().getName(),
            "addMeeting(,,,)",
            " addMeeting begin");

        // meetingDate arrives as a millisecond count in text, e.g. "86400000" becomes 1970-01-02
        // UTC. A non-numeric value throws NumberFormatException, which perform reports with the
        // dbSystemException key; an absent key leaves the date null.
        if (validateData.get("meetingDate") != null) {
            meetingDateLong =
                Long.parseLong((String)validateData.get("meetingDate"));
            meetingDate = new Date(meetingDateLong);
        }

        // Each absent field stays null and is passed to its setter as null.
        if (validateData.get("address") != null)
            address = (String)validateData.get("address");

        if (validateData.get("topic") != null)
            topic = (String)validateData.get("topic");

        if (validateData.get("summary") != null)
            summary = (String)validateData.get("summary");

        if (validateData.get("unitMain") != null)
            unitMain = (String)validateData.get("unitMain");

        if (validateData.get("unitAux") != null)
            unitAux = (String)validateData.get("unitAux");

        if (validateData.get("contact") != null)
            contact = (String)validateData.get("contact");

        XLogger.getLog().trace(
            getClass().getName(),
            "addMeeting(,,,)",
            "get page param complete");
        long registerDateMillis = (new java.util.Date()).getTime();
        java.sql.Date regDate = new java.sql.Date(registerDateMillis);
        java.sql.Date checkedDate = null;

        tMeetingInfoData.setMeetingDate(meetingDate);
        tMeetingInfoData.setAddress(address);
        tMeetingInfoData.setTopic(topic);
        tMeetingInfoData.setUnitMain(unitMain);
        tMeetingInfoData.setUnitAux(unitAux);
        tMeetingInfoData.setContact(contact);
        tMeetingInfoData.setRegDate(regDate);
        // New records always start UNCHECKED; within this class only checkMeeting sets CHECKED.
        tMeetingInfoData.setStatus("UNCHECKED");
        // perform returns before any handler runs when there is no session user, so user is
        // non-null here.
        tMeetingInfoData.setRegister(user.getAccount().getLoginName());

        sl = ServiceLocator.getInstance();

        // The conditional assigns meetingInfoBizHomeClass as a side effect on first use, so
        // classForName runs only while the cache is empty.
        TMeetingInfoBizHome tMeetingInfoBizHome =
            (TMeetingInfoBizHome)sl.getHome(
                "TMeetingInfoBiz",
                meetingInfoBizHomeClass != null
                    ? meetingInfoBizHomeClass
                    : (meetingInfoBizHomeClass =
                        classForName(
                            "com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBizHome")));

        String a_status = null;
        // A missing home selects the "error" forward instead of throwing.
        if (tMeetingInfoBizHome == null) {
            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                "remote interface not found!");
            a_status = "error";
        } else {
            TMeetingInfoBiz tMeetingInfoBiz = tMeetingInfoBizHome.create();
            if(tMeetingInfoBiz!=null){
              // The first insert carries no summary; the summary is written afterwards by key, as
              // bytes in the platform default charset.
              Long pk = tMeetingInfoBiz.addTMeetingInfo(tMeetingInfoData);
              tMeetingInfoData = null;
    
              // This second data object has only id and summary set here, so the update receives
              // nothing else from this method.
              TMeetingInfoData tmpMeetingInfoBiz = new TMeetingInfoData();
              tmpMeetingInfoBiz.setId(pk);
              tmpMeetingInfoBiz.setSummary(
                  summary == null ? null : summary.getBytes());
              tMeetingInfoBiz.updateTMeetingInfo(tmpMeetingInfoBiz);
              a_status = "success";
              XLogger.getLog().trace(
                  getClass().getName(),
                  "addMeeting(,,,)",
                  "addMeeting successfully");
            }
            else
              a_status="error";
       
        }
        sl = null;
        tMeetingInfoData = null;
        sl = null;
        return map.getForward(a_status);
    }

    /**
     * Marks each meeting whose id appears in the request's checkbox parameters as CHECKED,
     * stamping the current date and the admin's login name as checker. It does one findById and
     * one updateTMeetingInfo per id.
     */
    private IForward checkMeeting(
        Map map,
        IMapping mapping,
        IUser admin,
        HttpServletRequest request)
        throws Exception {
        String status = null;
        Date checkedDate = null;
        long registerDateMillis = -1;
        java.util.Date today = new java.util.Date();
        registerDateMillis = today.getTime();
        checkedDate = new Date(registerDateMillis);

        XLogger.getLog().trace(
            getClass().getName(),
            "CheckMeeting(,,,)",
            "CheckMeeting begin");
        // Ids are taken straight from the request parameters, not from the validated map, and each
        // must parse as a Long or new Long throws NumberFormatException.
        String selectCheckbox[] = request.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();

        TMeetingInfoBizHome tMeetingInfoBizHome =
            (TMeetingInfoBizHome)sl.getHome(
                "TMeetingInfoBiz",
                meetingInfoBizHomeClass != null
                    ? meetingInfoBizHomeClass
                    : (meetingInfoBizHomeClass =
                        classForName(
                            "com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBizHome")));
        if (tMeetingInfoBizHome == null) {
            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                "remote interface not found!");
            status = "error";
        } else {
            TMeetingInfoBiz tMeetingInfoBiz = tMeetingInfoBizHome.create();
            if (tMeetingInfoBiz != null) {
                // The null test in the loop condition means a request with no checked boxes runs
                // zero iterations and still returns "success".
                for (int i = 0; selectCheckbox != null && i < selectCheckbox.length; i++) {
                    TMeetingInfoData tMeetingInfoData =
                        tMeetingInfoBiz.findById(new Long(selectCheckbox[i]));
                    // The record is updated in place, so fields other than status, checked date
                    // and checker keep their stored values.
                    tMeetingInfoData.setStatus("CHECKED");
                    tMeetingInfoData.setCheckedDate(checkedDate);
                    tMeetingInfoData.setChecker(
                        admin.getAccount().getLoginName());
                    tMeetingInfoBiz.updateTMeetingInfo(tMeetingInfoData);
                    tMeetingInfoData = null;
                }
                status = "success";
                XLogger.getLog().trace(
                    getClass().getName(),
                    "CheckMeeting(,,,)",
                    "CheckMeeting successfully");
            }
        }
        sl = null;
        return mapping.getForward(status);
    }

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     * @param string fully qualified class name
     * @return Class
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is unchecked, so the home lookup expressions that call this
            // method need no catch for a missing class.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Removes each meeting whose id is among the checkbox request parameters, with one
     * removeTMeetingInfo call per id. A missing or empty selection removes nothing and still
     * returns "success".
     */
    private IForward deleteMeeting(
        Map map,
        IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        String status = null;

        XLogger.getLog().trace(
            getClass().getName(),
            "DeleteMeeting(,,,)",
            "DeleteMeeting begin");
        String selectCheckbox[] = request.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();

        TMeetingInfoBizHome tMeetingInfoBizHome =
            (TMeetingInfoBizHome)sl.getHome(
                "TMeetingInfoBiz",
                meetingInfoBizHomeClass != null
                    ? meetingInfoBizHomeClass
                    : (meetingInfoBizHomeClass =
                        classForName(
                            "com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBizHome")));
        if (tMeetingInfoBizHome == null) {
            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                "remote interface not found!");
            status = "error";
        } else {
            TMeetingInfoBiz tMeetingInfoBiz = tMeetingInfoBizHome.create();
            if (tMeetingInfoBiz != null) {
                for (int i = 0; selectCheckbox != null && i < selectCheckbox.length; i++) {
                    // Each id is parsed with new Long, so a non-numeric value throws
                    // NumberFormatException before that id's removal.
                    tMeetingInfoBiz.removeTMeetingInfo(
                        new Long(selectCheckbox[i]));
                }
                status = "success";
                XLogger.getLog().trace(
                    getClass().getName(),
                    "DeleteMeeting(,,,)",
                    "DeleteMeeting successfully");
            }
        }
        sl = null;
        return mapping.getForward(status);
    }

    /**
     * Fallback for exceptions perform has no specific key for. It uses the same logging and
     * session ERROR handling as OtherException, but always with the meeting module's
     * dbSystemException key.
     */
    private IForward handleOtherException(
        Exception e,
        IMapping map,
        HttpServletRequest req)
        throws
            com.cyvario.xflow.core.exception.StatusNotDefinedException,
            com.cyvario.xflow.core.exception.PageNotDefinedException {

        IErrors errors;
        XLogger.getLog().trace(
            getClass().getName(),
            "perform(,,,)",
            "MeetingInfo" + e);
        ErrorImpl msg =
            new ErrorImpl(getLocale(), "meeting", "dbSystemException");
        errors = new ErrorsImpl();
        errors.add("Error", msg);
        req.getSession().setAttribute("ERROR", translateErrors(errors));
        return map.getForward("error");

    }

    /**
     * Entry point. It restores the session locale, reads the validator id and the validated data,
     * and requires an "admin" user in the session, otherwise returning the LOGIN forward. It then
     * hands the request to the handler matching the validator id.
     */
    public IForward perform(
        IControl control,
        IMapping map,
        HttpServletRequest req,
        HttpServletResponse rsp)
        throws
            IOException,
            ServletException,
            StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
        IForward forward = null;
        Map result = null;
        IUser admin;

        // Setting the locale on the action first means every error message built below, in perform
        // or its helpers, uses the user's session locale.
        setLocale((Locale)req.getSession().getAttribute("locale"));
        IErrors errors = new ErrorsImpl();

        try {
            String validateId = map.getValidateRule().getValidatorId();
            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                "The validateId is " + validateId);

            // Validated form fields keyed by field name; addMeeting and updateMeeting read string
            // values such as meetingDate, topic and id from this map.
            result = this.getValideData().get();

            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                " result = " + result);
            req.getSession().setAttribute("locale", this.getLocale());

            //check have login
            admin = (IUser)req.getSession().getAttribute("admin");
            if (admin == null) {
                return map.getForward("LOGIN");
            }

            // The four validator ids meetingAdd, meetingModify, meetingDelete and meetingCheck
            // each select one handler, whose forward is returned directly.
            if (validateId.equals("meetingAdd")) {
                return addMeeting(result, map, admin, req);
            }
            if (validateId.equals("meetingModify")) {
                return updateMeeting(result, map, req);
            }
            if (validateId.equals("meetingDelete")) {
                return deleteMeeting(result, map, req);
            }
            if (validateId.equals("meetingCheck")) {
                return checkMeeting(result, map, admin, req);
            }
        } catch (NamingException e) {
            // Catch order matters: naming, cast, create and remote failures each get their own
            // message key. The final Exception catch takes everything else, including
            // NumberFormatException from parsing ids and dates.
            return OtherException(e, map, req, "meeting", "NamingException");
        } catch (ClassCastException e) {
            return OtherException(e, map, req, "meeting", "ClassCastException");
        } catch (CreateException e) {
            return OtherException(e, map, req, "meeting", "CreateException");
        } catch (OBJECT_NOT_EXIST e) {
            // OBJECT_NOT_EXIST is a CORBA system exception, so it is listed separately and
            // reported with the RemoteException key.
            return OtherException(e, map, req, "meeting", "RemoteException");
        } catch (RemoteException e) {
            return OtherException(e, map, req, "meeting", "RemoteException");
        } catch (RuleNotDefinedException rule) {
            // A missing validation rule uses the admin module's ruleNotDefinedException key and
            // the "ERROR" forward. Unlike the other catches, it falls through to the exit log
            // below instead of returning.
            ErrorImpl msg =
                new ErrorImpl(
                    getLocale(),
                    "admin",
                    "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", msg);
            XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", rule);

            req.getSession().setAttribute("ERROR", translateErrors(errors));
            forward = map.getForward("ERROR");
        } catch (Exception e) {
            return handleOtherException(e, map, req);
        }
        // Reached only when no branch returned, such as after the RuleNotDefinedException catch.
        XLogger.getLog().exit(
            getClass().getName(),
            "perform(,,,)",
            forward.getURL());
        return forward;
    }

    /**
     * Loads the meeting named by the form's id and overwrites its date, address, topic, summary,
     * both units and contact with the submitted values; absent fields become null. It then resets
     * status to UNCHECKED, so a modified meeting goes back to the unchecked state.
     */
    private IForward updateMeeting(
        Map map,
        IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        String status = null;
        Long id = null;
        Date meetingDate = null;
        String address = null;
        String topic = null;
        String summary = null;
        String unitMain = null;
        long meetingDateLong = -1;
        String unitAux = null;
        String contact = null;
        XLogger.getLog().trace(
            getClass().getName(),
            "UpdateMeeting(,,,)",
            "UpdateMeeting begin");

        // id is parsed from the validated map; when it is absent, findById is called with null.
        if (map.get("id") != null) {
            id = new Long((String)map.get("id"));
        }

        if (map.get("meetingDate") != null) {
            meetingDateLong =
                Long.parseLong((String)map.get("meetingDate"));
            meetingDate = new Date(meetingDateLong);
        }

        if (map.get("address") != null)
            address = (String)map.get("address");

        if (map.get("topic") != null)
            topic = (String)map.get("topic");

        if (map.get("summary") != null)
            summary = (String)map.get("summary");

        if (map.get("unitMain") != null)
            unitMain = (String)map.get("unitMain");

        if (map.get("unitAux") != null)
            unitAux = (String)map.get("unitAux");

        if (map.get("contact") != null)
            contact = (String)map.get("contact");

        XLogger.getLog().trace(
            getClass().getName(),
            "UpdateMeeting(,,,)",
            "get page param complete");

        sl = ServiceLocator.getInstance();

        TMeetingInfoBizHome tMeetingInfoBizHome =
            (TMeetingInfoBizHome)sl.getHome(
                "TMeetingInfoBiz",
                meetingInfoBizHomeClass != null
                    ? meetingInfoBizHomeClass
                    : (meetingInfoBizHomeClass =
                        classForName(
                            "com.cyvario.cnis.cssn.ejb.meeting.TMeetingInfoBizHome")));
        if (tMeetingInfoBizHome == null) {
            XLogger.getLog().trace(
                getClass().getName(),
                "perform(,,,)",
                "remote interface not found!");
            status = "error";
        } else {
            TMeetingInfoBiz tMeetingInfoBiz = tMeetingInfoBizHome.create();
            if (tMeetingInfoBiz != null) {
                TMeetingInfoData tMeetingInfoData =
                    tMeetingInfoBiz.findById(id);

                tMeetingInfoData.setMeetingDate(meetingDate);
                tMeetingInfoData.setAddress(address);
                tMeetingInfoData.setTopic(topic);
                // Unlike addMeeting, the summary is written in the same update as the other
                // fields, as default-charset bytes.
                tMeetingInfoData.setSummary(
                    summary == null ? null : summary.getBytes());
                tMeetingInfoData.setUnitMain(unitMain);
                tMeetingInfoData.setUnitAux(unitAux);
                tMeetingInfoData.setContact(contact);
                // Only status is reset; the stored checker and checked date are left as they were.
                tMeetingInfoData.setStatus("UNCHECKED");
                tMeetingInfoBiz.updateTMeetingInfo(tMeetingInfoData);
                status = "success";
                XLogger.getLog().trace(
                    getClass().getName(),
                    "UpdateMeeting(,,,)",
                    "UpdateMeeting successfully");
            }
        }
        sl = null;
        return mapping.getForward(status);
    }
}
