/*
 * Handles add, modify, delete and check requests for standard new-info records. perform reads the
 * validator id of the mapping's validate rule and dispatches on it. Each handler builds
 * TStandardNewInfoData objects from the validated form map or from the "checkbox" request
 * parameters. It then looks up the TStandardNewInfoBiz home through ServiceLocator, creates the
 * bean, calls it, and forwards to "success". A session attribute "admin" must hold the user, or
 * the request is sent to "LOGIN". Failures put a translated error list into the session under
 * "ERROR" and forward to an error page; the handlers share the instance field sl and a static
 * cached home Class.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBiz;
import com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBizHome;
import com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoData;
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
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * The xflow framework runs this action through perform, which is the only public entry point;
 * every other method here is a helper it reaches.
 */
public class StandardNewInfoAction extends XBaseAction {
    /**
     * Each handler reassigns this from ServiceLocator.getInstance() before the lookup. It sets it
     * back to null only when it reaches its normal return, not on the paths that return from a
     * catch block.
     */
    private ServiceLocator sl = null;

    /**
     * Shared error path for perform. It logs the exception text with trace, wraps the
     * caller-chosen type and key in one ErrorImpl under the name "Error", and stores the
     * translated list in the session as "ERROR" before forwarding to "error".
     */
    private IForward OtherException(Exception ex, IMapping mapping,
        HttpServletRequest httpservletrequest, String szType, String szTypeKey)
        throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
            "StandardNewInfoAction" + (ex));

        ErrorImpl erroeImpl = new ErrorImpl(this.getLocale(), szType, szTypeKey);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", erroeImpl);
        httpservletrequest.getSession().setAttribute("ERROR",
            this.translateErrors(errors));

        return mapping.getForward("error");
    }

    /**
     * Registers a new record from the validated form map and stamps it with today's date, the
     * UNCHECKED flag and the logged-in user's login name. It returns "success" only after
     * addTStandardNewInfo returns normally.
     */
    private IForward StandardNewInfoAdd(Map result, IMapping mapping,
        IUser user, HttpServletRequest request) throws Exception {
        TStandardNewInfoData NewInfoData = new TStandardNewInfoData();
        TStandardNewInfoBizHome home = null;
        TStandardNewInfoBiz dao = null;
        // Starts as "error", so every path that never reaches the bean call ends on the error
        // forward.
        String forwardPage = "error";

        String standardId = null;
        String standardNameCn = null;
        String standardNameEn = null;
        String standardType = null;
        String region = null;
        String year = null;
        String period = null;
        String replaced = null;
        long publishDatelong = -1;
        String publishDate = null;

        try {
            XLogger.getLog()
                        .trace(this.getClass().getName(),
                "StandardNewInfoAdd(,,,)", " StandardNewInfoAdd begin");

            // Each field is copied only when its key is present, so an absent key leaves that
            // property null on the data object. A value that is not a String fails the cast, and
            // the ClassCastException branch below handles it.
            if (result.get("standardId") != null)
                standardId = (String) result.get("standardId");

            if (result.get("standardNameCn") != null)
                standardNameCn = (String) result.get("standardNameCn");

            if (result.get("standardNameEn") != null)
                standardNameEn = (String) result.get("standardNameEn");

            if (result.get("standardType") != null)
                standardType =(String) result.get("standardType");

            if (result.get("region") != null)
                region = (String) result.get("region");

            if (result.get("year") != null)
                year = (String) result.get("year");

            if (result.get("period") != null)
                period = (String) result.get("period");
            if (result.get("replaced") != null)
                replaced = (String) result.get("replaced");

            // publishDate arrives as a string of epoch milliseconds. It is turned into a
            // java.sql.Date, whose toString gives yyyy-mm-dd in the JVM default time zone. A
            // non-numeric value makes Long.parseLong throw NumberFormatException, which only the
            // final catch-all handles (dbSystemException).
            if (result.get("publishDate")!=null){
                publishDatelong = (Long.parseLong((String) result.get("publishDate")));
                publishDate = (new java.sql.Date(publishDatelong)).toString();
            }
           XLogger.getLog()
                       .trace(this.getClass().getName(),
               "StandardNewInfoAdd(,,,)", "get page param complete");

            // The registration date is the server's current time, truncated to a SQL date when
            // stored.
            long current = new java.util.Date().getTime();
            java.sql.Date regDate = new java.sql.Date(current);
            java.sql.Date checkdate =null;

            NewInfoData.setStandardId(standardId);
            NewInfoData.setStandardNameCn(standardNameCn);
            NewInfoData.setStandardNameEn(standardNameEn);
            NewInfoData.setStandardType(standardType);
            NewInfoData.setRegion(region);
            NewInfoData.setYear(year);
            NewInfoData.setPeriod(period);
            NewInfoData.setReplaced(replaced);
            NewInfoData.setRegDate(regDate);
            // New records always start as UNCHECKED; StandardNewInfoCheck is what later sets
            // CHECKED.
            NewInfoData.setCheckedFlag("UNCHECKED");
            // user comes from the "admin" session attribute that perform has already checked for
            // null.
            NewInfoData.setRegister(user.getAccount().getLoginName());
            NewInfoData.setPublishDate(publishDate);


            String id = "TStandardNewInfoBiz";
            sl = ServiceLocator.getInstance();

            // The home Class is loaded once and kept in the static field, so later calls skip
            // Class.forName. If the class is missing, loadClass throws NoClassDefFoundError. That
            // is an Error, not an Exception, so none of the catch blocks here or in perform handle
            // it.
            Object objRef = sl.getHome(id,
                StandardNewInfoAction.tStandardNewInfoBizHomeClass != null
                ? StandardNewInfoAction.tStandardNewInfoBizHomeClass
                : (StandardNewInfoAction.tStandardNewInfoBizHomeClass = loadClass(
                    "com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBizHome")));

            // A null home is only traced. forwardPage stays "error" and no "ERROR" attribute is
            // written to the session.
            if (objRef == null) {
                XLogger.getLog()
                            .trace(this.getClass().getName(), "perform(,,,)",
                    "remote interface not found!");
            } else {
                //create Dao
                dao = ((TStandardNewInfoBizHome) objRef).create();

                // A null bean is handled the same way as a null home: nothing is called and the
                // method falls through to the "error" forward.
                if (dao == null) {
                    //do nothing

                } else {
                    dao.addTStandardNewInfo(NewInfoData);
                    forwardPage = "success";
                    XLogger.getLog()
                                .trace(this.getClass().getName(),
                        "StandardNewInfoAdd(,,,)", "StandardNewInfoAdd successfully");
                }
            }
        } catch (NamingException namingErr) {
            // Each known failure type is reported under the "StandardNewInfo" type with a key that
            // names the exception class. The same four-branch pattern is repeated in every
            // handler.
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","NamingException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (ClassCastException classErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","ClassCastException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (CreateException createErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","CreateException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (RemoteException remoteErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","RemoteException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (Exception ex) {
            // Anything not matched above, including NumberFormatException from parsing, becomes
            // the generic dbSystemException message.
            return this.handleOtherException(ex, mapping, request);
        }

            sl = null;
            dao = null;
            home = null;
        return mapping.getForward(forwardPage);
    }

    /**
     * Marks every record whose id was posted in the "checkbox" parameters as CHECKED. All of them
     * get the same checked date, taken once on entry.
     */
    private IForward StandardNewInfoCheck(Map result, IMapping mapping,
        IUser user, HttpServletRequest request) throws Exception {
        TStandardNewInfoBizHome home = null;
        TStandardNewInfoBiz dao = null;
        String forwardPage = "error";
        String[] checkvalue = null;
        java.sql.Date checkdate = null;
        long current = new java.util.Date().getTime();
        java.sql.Date checkeddate = new java.sql.Date(current);

        try {
            XLogger.getLog()
                        .trace(this.getClass().getName(),
                "StandardNewInfoCheck(,,,)", "StandardNewInfoCheck begin");
            // The "checkbox" values are record ids; the form map passed in as result is not read
            // by this method.
            checkvalue = request.getParameterValues("checkbox");

            String id = "TStandardNewInfoBiz";
            sl = ServiceLocator.getInstance();

            Object objRef = sl.getHome(id,
                StandardNewInfoAction.tStandardNewInfoBizHomeClass != null
                ? StandardNewInfoAction.tStandardNewInfoBizHomeClass
                : (StandardNewInfoAction.tStandardNewInfoBizHomeClass = loadClass(
                    "com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBizHome")));

            if (objRef == null) {
                XLogger.getLog()
                            .trace(this.getClass().getName(), "perform(,,,)",
                    "remote interface not found!");
            } else {
                //create Dao
                dao = ((TStandardNewInfoBizHome) objRef).create();

                if (dao == null) {
                    //do nothing

                } else {
                    // With no "checkbox" parameter, getParameterValues returns null and reading
                    // length throws NullPointerException, which ends in the dbSystemException
                    // branch. Each value must parse as a long, or NumberFormatException ends the
                    // loop the same way. Updates already sent for earlier ids have been made by
                    // then.
                    for (int i = 0; i < checkvalue.length; i++) {
                        Long id2 = new Long(checkvalue[i]);
                        // A fresh data object per id carries only the id, the CHECKED flag and the
                        // checked date into updateTStandardNewInfo.
                        TStandardNewInfoData NewInfoData = new TStandardNewInfoData();
                        NewInfoData.setId(id2);
                        NewInfoData.setCheckedFlag("CHECKED");
                        NewInfoData.setCheckedDate(checkeddate);
                        dao.updateTStandardNewInfo(NewInfoData);
                        NewInfoData=null;
                    }

                    forwardPage = "success";
                    XLogger.getLog()
                                .trace(this.getClass().getName(),
                        "StandardNewInfoCheck(,,,)", "StandardNewInfoCheck successfully");
                }
            }
        } catch (NamingException namingErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","NamingException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (ClassCastException classErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","ClassCastException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (CreateException createErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","CreateException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (RemoteException remoteErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","RemoteException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        }catch (Exception ex) {
            return this.handleOtherException(ex, mapping, request);
        }

            sl = null;
            dao = null;
            home = null;
        return mapping.getForward(forwardPage);
    }

    /**
     * Removes every record whose id is posted in the "checkbox" parameters, one
     * removeTStandardNewInfo call per id.
     */
    private IForward StandardNewInfoDelete(Map result, IMapping mapping,
        HttpServletRequest request) throws Exception {
        TStandardNewInfoBizHome home = null;
        TStandardNewInfoBiz dao = null;
        String forwardPage = "error";
        String[] checkvalue = null;

        try {
            XLogger.getLog()
                        .trace(this.getClass().getName(),
                "StandardNewInfoDelete(,,,)", "StandardNewInfoDelete begin");
            // Same null and parse behaviour as in StandardNewInfoCheck. For example, posted values
            // "3" and "x" remove id 3, then fail on "x" and forward to the dbSystemException
            // error.
            checkvalue = request.getParameterValues("checkbox");

            String id = "TStandardNewInfoBiz";
            sl = ServiceLocator.getInstance();

            Object objRef = sl.getHome(id,
                StandardNewInfoAction.tStandardNewInfoBizHomeClass != null
                ? StandardNewInfoAction.tStandardNewInfoBizHomeClass
                : (StandardNewInfoAction.tStandardNewInfoBizHomeClass = loadClass(
                    "com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBizHome")));

            if (objRef == null) {
                XLogger.getLog()
                            .trace(this.getClass().getName(), "perform(,,,)",
                    "remote interface not found!");
            } else {
                //create Dao
                dao = ((TStandardNewInfoBizHome) objRef).create();

                if (dao == null) {
                    //do nothing

                } else {
                    for (int i = 0; i < checkvalue.length; i++) {
                        Long id2 = new Long(checkvalue[i]);
                        dao.removeTStandardNewInfo(id2);
                    }

                    forwardPage = "success";
                    XLogger.getLog()
                                .trace(this.getClass().getName(),
                        "StandardNewInfoDelete(,,,)", "StandardNewInfoDelete successfully");
                }
            }
        }catch (NamingException namingErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","NamingException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (ClassCastException classErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","ClassCastException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (CreateException createErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","CreateException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        } catch (RemoteException remoteErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","RemoteException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return mapping.getForward("error");
        }catch (Exception ex) {
            return this.handleOtherException(ex, mapping, request);
        }

            sl = null;
            dao = null;
            home = null;
        return mapping.getForward(forwardPage);
    }

    /**
     * Updates an existing record from the validated form map. It copies the same fields as the add
     * path plus the "id" key, but leaves the registration date and the registering user unset.
     */
    private IForward StandardNewInfoModify(Map result, IMapping mapping,
        HttpServletRequest request) throws Exception {
        TStandardNewInfoData NewInfoData = new TStandardNewInfoData();
        TStandardNewInfoBizHome home = null;
        TStandardNewInfoBiz dao = null;
        String forwardPage = "error";

        Long id=null;
        String standardId = null;
        String standardNameCn = null;
        String standardNameEn = null;
        String standardType = null;
        String region = null;
        String year = null;
        String period = null;
        String replaced = null;
        long publishDatelong = -1;
        String publishDate = null;


        try {
            XLogger.getLog()
                        .trace(this.getClass().getName(),
                "StandardNewInfoModify(,,,)", " StandardNewInfoModify begin");

            // The id is parsed from its string form; if the key is absent, the data object is sent
            // with a null id.
            if (result.get("id") != null)
                id = new Long((String) result.get("id"));

            if (result.get("standardId") != null)
                standardId = (String) result.get("standardId");

            if (result.get("standardNameCn") != null)
                standardNameCn = (String) result.get("standardNameCn");

            if (result.get("standardNameEn") != null)
                standardNameEn = (String) result.get("standardNameEn");

            if (result.get("standardType") != null)
                standardType =(String) result.get("standardType");

            if (result.get("region") != null)
                region = (String) result.get("region");

            if (result.get("year") != null)
                year = (String) result.get("year");

            if (result.get("period") != null)
                period = (String) result.get("period");
            if (result.get("replaced") != null)
                replaced = (String) result.get("replaced");

            // Same epoch-milliseconds conversion as in StandardNewInfoAdd.
            if (result.get("publishDate")!=null){
                publishDatelong = (Long.parseLong((String) result.get("publishDate")));
                publishDate = (new java.sql.Date(publishDatelong)).toString();
            }

           XLogger.getLog()
                       .trace(this.getClass().getName(),
               "StandardNewInfoModify(,,,)", "get page param complete");

            NewInfoData.setId(id);
            NewInfoData.setStandardId(standardId);
            NewInfoData.setStandardNameCn(standardNameCn);
            NewInfoData.setStandardNameEn(standardNameEn);
            NewInfoData.setStandardType(standardType);
            NewInfoData.setRegion(region);
            NewInfoData.setYear(year);
            NewInfoData.setPeriod(period);
            NewInfoData.setReplaced(replaced);
            // An edited record is set back to UNCHECKED, so it leaves the checked state until it
            // is checked again.
            NewInfoData.setCheckedFlag("UNCHECKED");
            NewInfoData.setPublishDate(publishDate);

            String idinfo = "TStandardNewInfoBiz";
            sl = ServiceLocator.getInstance();

            Object objRef = sl.getHome(idinfo,
                StandardNewInfoAction.tStandardNewInfoBizHomeClass != null
                ? StandardNewInfoAction.tStandardNewInfoBizHomeClass
                : (StandardNewInfoAction.tStandardNewInfoBizHomeClass = loadClass(
                    "com.cyvario.cnis.cssn.ejb.standardnewinfo.TStandardNewInfoBizHome")));

            if (objRef == null) {
                XLogger.getLog()
                            .trace(this.getClass().getName(), "perform(,,,)",
                    "remote interface not found!");
            } else {
                //create Dao
                dao = ((TStandardNewInfoBizHome) objRef).create();

                if (dao == null) {
                    //do nothing

                } else {
                    dao.updateTStandardNewInfo(NewInfoData);
                    forwardPage = "success";
                    XLogger.getLog()
                                .trace(this.getClass().getName(),
                        "StandardNewInfoModify(,,,)", "StandardNewInfoModify successfully");
                }
            }
        } catch (NamingException namingErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","NamingException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));

            return mapping.getForward("error");
        } catch (ClassCastException classErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","ClassCastException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));

            return mapping.getForward("error");
        } catch (CreateException createErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","CreateException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));

            return mapping.getForward("error");
        } catch (RemoteException remoteErr) {
            ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","RemoteException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",erroeImpl);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));

            return mapping.getForward("error");
        } catch (Exception ex) {
            return this.handleOtherException(ex, mapping, request);
        }

            sl = null;
            dao = null;
            home = null;
        return mapping.getForward(forwardPage);
    }

    /**
     * Holds the Class of TStandardNewInfoBizHome. It is filled on first use by the handlers and
     * shared by all instances of this action.
     */
    static Class tStandardNewInfoBizHomeClass;

    /**
     * Wraps Class.forName and turns ClassNotFoundException into NoClassDefFoundError, so callers
     * need no checked-exception handling.
     */
    static Class loadClass(String szClass) {
        try {
            return Class.forName(szClass);
        } catch (ClassNotFoundException cnfErr) {
            throw new NoClassDefFoundError(cnfErr.getMessage());
        }
    }

    /**
     * Fallback error path with a fixed key, "dbSystemException". It is used by each handler and by
     * perform for exceptions no specific branch matches.
     */
    private IForward handleOtherException(Exception ex, IMapping mapping,
        HttpServletRequest request) throws StatusNotDefinedException,
    PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
            "StandardNewInfoAction" + (ex));

        ErrorImpl erroeImpl=new ErrorImpl(this.getLocale(),"StandardNewInfo","dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error",erroeImpl);
        request.getSession().setAttribute("ERROR",this.translateErrors(errors));

        return mapping.getForward("error");
    }

    /**
     * Sets the locale, reads the validator id and the validated data, requires a logged-in user,
     * and then hands off to exactly one handler by validator id. The handlers return their own
     * forward; only an unknown id or a missing rule reach the final return.
     */
    public IForward perform(IControl iformbean, IMapping mapping,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException, StatusNotDefinedException,
        PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

        IForward forward = null;

        //获取页面ID
        String validateId = null;

        //从表单中取得数据
        Map result = null;
        this.setLocale((Locale) request.getSession().getAttribute("locale"));

        IErrors errors = new ErrorsImpl();

        try {
            //取得页面的validateId
            validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                "The validateId is " + (validateId));

            // The map returned by getValideData().get() is what StandardNewInfoAdd and
            // StandardNewInfoModify read their fields from.
            result = this.getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                " result = " + (result));
            request.getSession().setAttribute("locale", this.getLocale());

            IUser user=(IUser)request.getSession().getAttribute("admin");
            // The user check runs after the validated data is read but before any handler runs, so
            // no handler is reached without a user in session.
            if (user==null)
                return mapping.getForward("LOGIN");

            // The ids are compared exactly and case-sensitively. If validateId were null, equals
            // would throw NullPointerException and the catch-all would report dbSystemException.
            if (validateId.equals("StandardNewInfoAdd")) {
                return this.StandardNewInfoAdd(result, mapping,user,request);
            }
            if (validateId.equals("StandardNewInfoModify")) {
                return this.StandardNewInfoModify(result, mapping, request);
            }
            if (validateId.equals("StandardNewInfoDelete")) {
                return this.StandardNewInfoDelete(result, mapping, request);
            }
            if (validateId.equals("StandardNewInfoCheck")) {
                return this.StandardNewInfoCheck(result, mapping, user,request);
            }
            // An unmatched validator id forwards to "error" without storing any "ERROR" message in
            // the session.
            forward = mapping.getForward("error");
        }catch (NamingException namingErr) {
            return this.OtherException(namingErr, mapping, request,"StandardNewInfo","NamingException");
        }catch (ClassCastException classErr) {
            return this.OtherException(classErr, mapping, request,"StandardNewInfo","ClassCastException");
        } catch (CreateException createErr) {
            return this.OtherException(createErr, mapping, request,"StandardNewInfo","CreateException");
        }catch (OBJECT_NOT_EXIST remoteErr) {
            return this.OtherException(remoteErr, mapping, request,"StandardNewInfo","RemoteException");
        } catch (RemoteException remoteErr) {
            return this.OtherException(remoteErr, mapping, request,"StandardNewInfo","RemoteException");
        }catch (RuleNotDefinedException ruleEx) {
            // This branch uses the "admin" error type and the "ERROR" forward name. It is the only
            // branch that fills the errors list made at the start of perform and sets forward
            // instead of returning.
            ErrorImpl error = new ErrorImpl(this.getLocale(), "admin",
                    "ruleNotDefinedException");
                errors.add("Error", error);
                XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)",
                    ruleEx);
                request.getSession().setAttribute("ERROR",
                    this.translateErrors(errors));
                forward = mapping.getForward("ERROR");
        }catch (Exception ex) {
            return this.handleOtherException(ex, mapping, request);
        }

        // Forward is assigned here by an unknown validator id or by the RuleNotDefinedException branch.
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());

        // forward is non-null here, because reaching this point requires the unknown-id or
        // rule-not-defined path.
        return forward;
    }
}
