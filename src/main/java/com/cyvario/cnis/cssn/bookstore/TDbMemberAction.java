/*
 * Handles create, modify and delete requests for member records through one entry point, perform,
 * which reads the validated form values as a Map, obtains a TDbProductBiz bean through
 * ServiceLocator and dispatches on the validator id of the mapping. The add and modify handlers
 * copy the map values into the shared mData object and pass it to the bean; the delete handler
 * takes the ids straight from the request parameters. Every handler rethrows its failures, so the
 * catch clauses in perform pick the error message, which is stored in the session under "ERROR"
 * before an error forward is returned. perform must create mBiz before any handler runs, because
 * the handlers use that field and do not create it themselves.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TDbMemberData;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.xbean.XLogger;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Web action for member maintenance; the framework calls perform, and the private handlers are
 * reached only through it.
 */
public class TDbMemberAction extends XBaseAction {
    /**
     * Business bean created anew in each perform call, just before dispatch; the handlers rely on
     * it already being set.
     */
    private TDbProductBiz mBiz = null;
    /**
     * Member record held by the action and filled field by field by the add and update handlers.
     * Both handlers call every setter, so values left from an earlier call are overwritten.
     */
    TDbMemberData mData = new TDbMemberData();


    /**
     * Dispatches the request to the add, modify or delete handler chosen by
     * the validator id of the mapping and returns the resulting forward.
     *
     * @param servlet         the controlling servlet.
     * @param mapping         the mapping of this action.
     * @param request         the HttpServletRequest.
     * @param response        the HttpServletResponse.
     *
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws IOException,
                                                                 ServletException, StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(),
                               "perform(,,,)");

        IForward __forward = null;
        IErrors __errors = null;
        String __flag = null;

        // Takes the locale from the session before the try block. A session attribute of another
        // type therefore throws ClassCastException out of perform instead of reaching the
        // ClassCastException handler below.
        setLocale(
                (java.util.Locale)request.getSession().getAttribute("locale"));

        // Placeholder error list; only the RuleNotDefinedException branch replaces and fills one.
        __errors = new ErrorsImpl();

        try {
            // The validator id is the only input to the dispatch below; a RuleNotDefinedException
            // raised by the calls in this try is caught further down and sent to the "ERROR"
            // forward.
            String __validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   "The validateId is " + __validateId);

            // Values in this map have already passed through the validator, so the handlers cast
            // them directly, for example to java.sql.Date for the date fields.
            Map result = getValideData().get();
            // only the field names are logged, the values include the password
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   " result = " + (result == null ? null : result.keySet()));
            // Writes the current locale back to the session, so the next request starts from the
            // same locale.
            request.getSession().setAttribute("locale", getLocale());
            ServiceLocator sl = ServiceLocator.getInstance();
            // The home is looked up by the JNDI-style name "TDbProductBiz". A lookup failure lands
            // in the NamingException catch, and a home of the wrong type lands in the
            // ClassCastException catch.
            TDbProductBizHome logonhome =
                    (TDbProductBizHome)sl.getHome("TDbProductBiz",
                                                  TDbProductBizHome.class);
            // Must run before dispatch: each handler calls methods on mBiz.
            mBiz = logonhome.create();
            // Exact, case-sensitive match on the validator id. A null id makes equals throw
            // NullPointerException, which the generic catch turns into the
            // "generalWork"/"dbSystemException" message.
            if (__validateId.equals("addT_DB_MEMBER")) {
                return addTDbMember(result, mapping, request);
            } else if (__validateId.equals("modifyT_DB_MEMBER")) {
                return updateTDbMember(result, mapping, request);
            } else if (__validateId.equals("deleteT_DB_MEMBER")) {
                return removeTDbMember(result, mapping, request);
            }

        } catch (NamingException e) {
            // Each checked failure below maps to an error key in the "bookstore" namespace through
            // OtherException, and every one of them ends at the "error" forward.
            return OtherException(e, mapping, request, "bookstore",
                                  "NamingException");
        } catch (ClassCastException e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "ClassCastException");
        } catch (CreateException e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "CreateException");
        } catch (SQLException e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "SQLException");
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "RemoteException");
        } catch (RemoteException e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "RemoteException");
        } catch (FileNotFoundException e) {
            return OtherException(e, mapping, request, "bookstore",
                                  "FilePathException");
        } catch (RuleNotDefinedException e) {

            // The only failure with its own error namespace ("admin"). It uses the forward named
            // "ERROR", while every other error path asks for "error".
            IError __error = new ErrorImpl(this.getLocale(), "admin",
                                           "ruleNotDefinedException");
            __errors = new ErrorsImpl();
            __errors.add("Error", __error);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)",
                                      e);
            // translateErrors turns the error list into the form the error page reads from the
            // session attribute "ERROR".
            request.getSession().setAttribute("ERROR", translateErrors(__errors));
            __flag = "ERROR";
            __forward = mapping.getForward(__flag);
        } catch (Exception e) {
            // Catches anything not matched above, including runtime exceptions such as
            // NumberFormatException rethrown by the handlers.
            return handleOtherException(e, mapping, request);
        }

        // Reached only when no return ran in the try, which is the RuleNotDefinedException branch,
        // the one place that assigns __forward.
        XLogger.getLog().exit(this.getClass().getName(),
                              "perform(,,,)",
                              __forward.getURL());
        return __forward;

    }


    /**
     * Builds a new member from the validated map and asks the bean to add it. Returns the
     * "success" forward, or rethrows so that perform chooses the error page.
     */
    private IForward addTDbMember(Map result, IMapping mapping,
                                  HttpServletRequest
                                  request) throws
            Exception {
        String __flag = null;
        try {

            // A key absent from the map yields null, which is passed to the setter unchanged; only
            // mMaxMoney below fails on a missing value.
            String mId = (String)result.get("mId");
            String mName = (String)result.get("mName");
            String mAdress = (String)result.get("mAdress");
            String mTel = (String)result.get("mTel");
            String mType = (String)result.get("mType");
            String mSex = (String)result.get("mSex");
            String mNational = (String)result.get("mNational");
            String mNative = (String)result.get("mNative");
            // Date fields must already be java.sql.Date in the map. A java.util.Date or a String
            // here throws ClassCastException, which is rethrown to the matching catch in perform.
            java.sql.Date mBirthday = (java.sql.Date)result.get("mBirthday");
            String mIc = (String)result.get("mIc");
            String mEmail = (String)result.get("mEmail");
            String memo = (String)result.get("memo");
            // The credit limit arrives as text and is parsed as a decimal long, so "500" becomes
            // 500L. A null, empty or non-numeric value such as "5,000" throws
            // NumberFormatException, which perform handles through handleOtherException.
            Long mMaxMoney = Long.valueOf((String)result.get("mMaxMoney"));
            String mPassword = (String)result.get("mPassword");
            String mHelpInput = (String)result.get("mHelpInput");
            String mCity = (String)result.get("mCity");
            String mProvince = (String)result.get("mProvince");
            String mArears = (String)result.get("mArears");
            String mCorporation = (String)result.get("mCorporation");
            String mZip = (String)result.get("mZip");
            String mDegree = (String)result.get("mDegree");
            String cardId = (String)result.get("cardId");
            String jyClassId = (String)result.get("jyClassId");
            String stationId = (String)result.get("stationId");
            java.sql.Date joinDate = (java.sql.Date)result.get("joinDate");
            java.sql.Date endDate = (java.sql.Date)result.get("endDate");
            String oIdInput = (String)result.get("oIdInput");
            String activeFlag = (String)result.get("activeFlag");
            String upgradeOId = (String)result.get("upgradeOId");
            java.sql.Date lastTransDate = (java.sql.Date)result.get(
                    "lastTransDate");
            java.sql.Date lastModDate = (java.sql.Date)result.get("lastModDate");
            String notrigger = (String)result.get("notrigger");
            String mZw = (String)result.get("mZw");
            String mZy = (String)result.get("mZy");
            String mPeriod = (String)result.get("mPeriod");
            String mIncome = (String)result.get("mIncome");
            String jyFlag = (String)result.get("jyFlag");
            String focusFlag = (String)result.get("focusFlag");
            String mAddressSong = (String)result.get("mAddressSong");
            String mStation = (String)result.get("mStation");
            String mZipSong = (String)result.get("mZipSong");
            String mDepartmentSong = (String)result.get("mDepartmentSong");
            String mNameAccept = (String)result.get("mNameAccept");
            String mJoinType = (String)result.get("mJoinType");
            String mSendLetter = (String)result.get("mSendLetter");
            String mIntroduce = (String)result.get("mIntroduce");
            String mMobile = (String)result.get("mMobile");
            String mMobileType = (String)result.get("mMobileType");
            java.sql.Date sumDate = (java.sql.Date)result.get("sumDate");
            String mZiye = (String)result.get("mZiye");
            // Copies every extracted value into the shared mData, replacing whatever an earlier
            // request left there.
            mData.setMId(mId);
            mData.setMName(mName);
            mData.setMAdress(mAdress);
            mData.setMTel(mTel);
            mData.setMType(mType);
            mData.setMSex(mSex);
            mData.setMNational(mNational);
            mData.setMNative(mNative);
            mData.setMBirthday(mBirthday);
            mData.setMIc(mIc);
            mData.setMEmail(mEmail);
            mData.setMemo(memo);
            mData.setMMaxMoney(mMaxMoney);
            mData.setMPassword(mPassword);
            mData.setMHelpInput(mHelpInput);
            mData.setMCity(mCity);
            mData.setMProvince(mProvince);
            mData.setMArears(mArears);
            mData.setMCorporation(mCorporation);
            mData.setMZip(mZip);
            mData.setMDegree(mDegree);
            mData.setCardId(cardId);
            mData.setJyClassId(jyClassId);
            mData.setStationId(stationId);
            mData.setJoinDate(joinDate);
            mData.setEndDate(endDate);
            mData.setOIdInput(oIdInput);
            mData.setActiveFlag(activeFlag);
            mData.setUpgradeOId(upgradeOId);
            mData.setLastTransDate(lastTransDate);
            mData.setLastModDate(lastModDate);
            mData.setNotrigger(notrigger);
            mData.setMZw(mZw);
            mData.setMZy(mZy);
            mData.setMPeriod(mPeriod);
            mData.setMIncome(mIncome);
            mData.setJyFlag(jyFlag);
            mData.setFocusFlag(focusFlag);
            mData.setMAddressSong(mAddressSong);
            mData.setMStation(mStation);
            mData.setMZipSong(mZipSong);
            mData.setMDepartmentSong(mDepartmentSong);
            mData.setMNameAccept(mNameAccept);
            mData.setMJoinType(mJoinType);
            mData.setMSendLetter(mSendLetter);
            mData.setMIntroduce(mIntroduce);
            mData.setMMobile(mMobile);
            mData.setMMobileType(mMobileType);
            mData.setSumDate(sumDate);
            mData.setMZiye(mZiye);
            // The remote call that stores the record; a RemoteException or an exception raised by
            // the bean propagates to perform through the catch below.
            mBiz.addTDbMember(mData);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addTDbProductForeshow()",
                                   " add TDbProductForeshow complete success");

            __flag = "success";
        } catch (Exception e) {
            // Logs and rethrows, so the exception type, not this handler, decides which error
            // message perform shows.
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addTDbMember()",
                                   " add PolicyLaw complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "PolicyLaw",
                                      e);
            __flag = "error";
            throw e;

        }
        return mapping.getForward(__flag);

    }

    /**
     * Same extraction and copy as addTDbMember, with the same cast and parse rules, but hands the
     * record to the bean's update method instead of add.
     */
    private IForward updateTDbMember(Map result, IMapping mapping,
                                     HttpServletRequest
                                     request) throws
            Exception {
        String __flag = null;
        try {

            String mId = (String)result.get("mId");
            String mName = (String)result.get("mName");
            String mAdress = (String)result.get("mAdress");
            String mTel = (String)result.get("mTel");
            String mType = (String)result.get("mType");
            String mSex = (String)result.get("mSex");
            String mNational = (String)result.get("mNational");
            String mNative = (String)result.get("mNative");
            java.sql.Date mBirthday = (java.sql.Date)result.get("mBirthday");
            String mIc = (String)result.get("mIc");
            String mEmail = (String)result.get("mEmail");
            String memo = (String)result.get("memo");
            // Parsed the same way as in add; for example "1200" gives 1200L, and a blank field
            // fails with NumberFormatException.
            Long mMaxMoney = Long.valueOf((String)result.get("mMaxMoney"));
            String mPassword = (String)result.get("mPassword");
            String mHelpInput = (String)result.get("mHelpInput");
            String mCity = (String)result.get("mCity");
            String mProvince = (String)result.get("mProvince");
            String mArears = (String)result.get("mArears");
            String mCorporation = (String)result.get("mCorporation");
            String mZip = (String)result.get("mZip");
            String mDegree = (String)result.get("mDegree");
            String cardId = (String)result.get("cardId");
            String jyClassId = (String)result.get("jyClassId");
            String stationId = (String)result.get("stationId");
            java.sql.Date joinDate = (java.sql.Date)result.get("joinDate");
            java.sql.Date endDate = (java.sql.Date)result.get("endDate");
            String oIdInput = (String)result.get("oIdInput");
            String activeFlag = (String)result.get("activeFlag");
            String upgradeOId = (String)result.get("upgradeOId");
            java.sql.Date lastTransDate = (java.sql.Date)result.get(
                    "lastTransDate");
            java.sql.Date lastModDate = (java.sql.Date)result.get("lastModDate");
            String notrigger = (String)result.get("notrigger");
            String mZw = (String)result.get("mZw");
            String mZy = (String)result.get("mZy");
            String mPeriod = (String)result.get("mPeriod");
            String mIncome = (String)result.get("mIncome");
            String jyFlag = (String)result.get("jyFlag");
            String focusFlag = (String)result.get("focusFlag");
            String mAddressSong = (String)result.get("mAddressSong");
            String mStation = (String)result.get("mStation");
            String mZipSong = (String)result.get("mZipSong");
            String mDepartmentSong = (String)result.get("mDepartmentSong");
            String mNameAccept = (String)result.get("mNameAccept");
            String mJoinType = (String)result.get("mJoinType");
            String mSendLetter = (String)result.get("mSendLetter");
            String mIntroduce = (String)result.get("mIntroduce");
            String mMobile = (String)result.get("mMobile");
            String mMobileType = (String)result.get("mMobileType");
            java.sql.Date sumDate = (java.sql.Date)result.get("sumDate");
            String mZiye = (String)result.get("mZiye");
            // Every field is overwritten, so an update sends the full record as submitted,
            // including null for any key the form did not supply.
            mData.setMId(mId);
            mData.setMName(mName);
            mData.setMAdress(mAdress);
            mData.setMTel(mTel);
            mData.setMType(mType);
            mData.setMSex(mSex);
            mData.setMNational(mNational);
            mData.setMNative(mNative);
            mData.setMBirthday(mBirthday);
            mData.setMIc(mIc);
            mData.setMEmail(mEmail);
            mData.setMemo(memo);
            mData.setMMaxMoney(mMaxMoney);
            mData.setMPassword(mPassword);
            mData.setMHelpInput(mHelpInput);
            mData.setMCity(mCity);
            mData.setMProvince(mProvince);
            mData.setMArears(mArears);
            mData.setMCorporation(mCorporation);
            mData.setMZip(mZip);
            mData.setMDegree(mDegree);
            mData.setCardId(cardId);
            mData.setJyClassId(jyClassId);
            mData.setStationId(stationId);
            mData.setJoinDate(joinDate);
            mData.setEndDate(endDate);
            mData.setOIdInput(oIdInput);
            mData.setActiveFlag(activeFlag);
            mData.setUpgradeOId(upgradeOId);
            mData.setLastTransDate(lastTransDate);
            mData.setLastModDate(lastModDate);
            mData.setNotrigger(notrigger);
            mData.setMZw(mZw);
            mData.setMZy(mZy);
            mData.setMPeriod(mPeriod);
            mData.setMIncome(mIncome);
            mData.setJyFlag(jyFlag);
            mData.setFocusFlag(focusFlag);
            mData.setMAddressSong(mAddressSong);
            mData.setMStation(mStation);
            mData.setMZipSong(mZipSong);
            mData.setMDepartmentSong(mDepartmentSong);
            mData.setMNameAccept(mNameAccept);
            mData.setMJoinType(mJoinType);
            mData.setMSendLetter(mSendLetter);
            mData.setMIntroduce(mIntroduce);
            mData.setMMobile(mMobile);
            mData.setMMobileType(mMobileType);
            mData.setSumDate(sumDate);
            mData.setMZiye(mZiye);
            // The bean receives the whole populated record; any failure goes to the catch below
            // and is rethrown.
            mBiz.updateTDbMember(mData);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateTDbProductForeshow()",
                                   " update DbProductForeshow complete success");

            __flag = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "updateTDbProductForeshow()",
                                   " update DbProductForeshow complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "PolicyLaw",
                                      e);
            __flag = "error";
            throw e;
        }

        return mapping.getForward(__flag);

    }

    /**
     * Deletes members by id and ignores the validated map. The ids come from every "mId" request
     * parameter, so one request can delete several records.
     */
    private IForward removeTDbMember(Map result, IMapping mapping,
                                     HttpServletRequest
                                     request) throws
            Exception {
        String __flag = null;
        String[] bookId = (String[])null;
        Long id = null;
        try {
            // getParameterValues returns all values of a repeated parameter. With mId=7&mId=9, the
            // bean is asked to remove "7" and then "9".
            bookId = request.getParameterValues("mId");
            // With no "mId" parameter the loop is skipped and the method still returns the
            // "success" forward.
            if (bookId != null) {
                for (int i = 0; i < bookId.length; i++) {
                    // Removals are separate calls in order; if one throws, the loop stops there
                    // and removals already made by earlier calls are not undone here.
                    mBiz.removeTDbMember(bookId[i]);
                }
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteStandardProject()",
                                   " delete StandardProject complete success");
            __flag = "success";
        } catch (Exception e) {
            __flag = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "removeTDbProductForeshow()",
                                   " delete DbProductForeshow complete fail");
            // Rethrown so that perform maps the failure to an error message.
            throw e;

        }

        return mapping.getForward(__flag);
    }

    /**
     * Shared error path for the checked exceptions caught in perform: builds one error from the
     * given namespace and key in the current locale and stores it, translated, in the session
     * under "ERROR". The exception is only traced, and the method always returns the "error"
     * forward.
     */
    private IForward OtherException(Exception e, IMapping mapping,
                                    HttpServletRequest request, String namespace,
                                    String errorname) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)",
                               "enterprise" + e);
        IError error = new ErrorImpl(this.getLocale(), namespace, errorname);
        IErrors errors = new ErrorsImpl();

        errors.add("Error", error);
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        String flag = "error";
        return mapping.getForward(flag);
    }

    /**
     * Fallback for any exception without its own catch clause: always reports the fixed
     * "generalWork"/"dbSystemException" message through the same session attribute, then returns
     * the "error" forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)",
                               "DbProductForeshow" + e);
        IError error = new ErrorImpl(this.getLocale(), "generalWork",
                                     "dbSystemException");
        IErrors errors = new ErrorsImpl();

        errors.add("Error", error);
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        String flag = "error";
        return mapping.getForward(flag);
    }

}
