/*
 * Handles admin requests that add, modify or delete standard organization type records. perform
 * reads the validated form map and the session's admin user, sends requests without that user to
 * the LOGIN forward, and dispatches on the validator id of the mapping's validate rule to one of
 * three handlers. Add and delete first run a StandardOrgQuery lookup to refuse a duplicate type
 * code or a type still used by organizations. Each handler then looks up the TStandardOrgBiz home
 * through ServiceLocator, creates a bean and calls its add, update or remove method. Failures
 * become an error list stored in the session attribute ERROR before the error forward.
 */
package com.cyvario.cnis.cssn.standardorg;

import com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBizHome;
import com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgTypeData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.BaseActionImpl;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * 功能描述：标准组织机构类型定义维护的Action。<br>
 */
public class StandardOrgTypeAction extends XBaseAction {

  /**
   * Creates a new StandardOrgTypeAction object.
   */
  public StandardOrgTypeAction() {
    super();
  }

  /**
   * Holds the ServiceLocator singleton only while a handler runs; each handler assigns it just
   * before the home lookup and resets it to null before returning.
   */
  private ServiceLocator sl = null;

  public IForward perform(IControl control, IMapping mapping, HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

    IForward forward = null;
    IErrors errors = new ErrorsImpl();

    Map result = null;

    // The locale is restored from the session first so that error messages built in any catch
    // clause below use it; a missing attribute leaves the locale null.
    this.setLocale((Locale) request.getSession().getAttribute("locale"));

    try {
      // The validator id alone selects the handler; only the three ids compared below reach a data
      // operation.
      String validatorId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is "+validatorId);

      //   得到参数。
      result = getValideData().get();

      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)" , " result = " + result);

      // Writes the current locale back to the session so later requests restore the same value.
      request.getSession().setAttribute("locale", this.getLocale());
      IUser user = (IUser) request.getSession().getAttribute("admin");

      // A missing "admin" session attribute means no logged-in administrator, so the request goes
      // to LOGIN before any record is read or changed.
      if (user == null) {
         forward=mapping.getForward("LOGIN");
         return forward;
      }

      // If the validate rule yields a null id, equals throws NullPointerException, which the final
      // catch turns into the generic dbSystemException message.
      if (validatorId.equals("StandardOrgTypeAdd")) {
        return this.StandardOrgTypeAdd(result, mapping, user, request);
      } else if (validatorId.equals("StandardOrgTypeModify")) {
        return this.StandardOrgTypeModify(result, mapping, request);
      } else if (validatorId.equals("StandardOrgTypeDelete")) {
        return this.StandardOrgTypeDelete(result, mapping, request);
      }
    } catch (javax.naming.NamingException ne) {
      return this.OtherException(ne, mapping, request, "StandardOrg", "NamingException");
    } catch (java.lang.ClassCastException ce) {
      return this.OtherException(ce, mapping, request, "StandardOrg", "ClassCastException");
    } catch (javax.ejb.CreateException cce) {
      return this.OtherException(cce, mapping, request, "StandardOrg", "CreateException");
    } catch (org.omg.CORBA.OBJECT_NOT_EXIST rex) {
      // OBJECT_NOT_EXIST is a CORBA runtime exception raised when the remote object is gone; it is
      // reported under the same RemoteException key as RMI failures.
      return this.OtherException(rex, mapping, request, "StandardOrg", "RemoteException");
    } catch (java.rmi.RemoteException rmie) {
      return this.OtherException(rmie, mapping, request, "StandardOrg", "RemoteException");
    } catch (java.sql.SQLException se) {
      return this.OtherException(se, mapping, request, "StandardOrg", "SQLException");
    } catch (RuleNotDefinedException re) {
      // This is the only catch clause that does not return; it uses the "admin" message list
      // instead of "StandardOrg" and falls through to the exit log with the ERROR forward.
      errors.add("Error",new ErrorImpl(this.getLocale(), "admin", "ruleNotDefinedException"));
      XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", re);
      request.getSession().setAttribute("ERROR", this.translateErrors(errors));
      forward= mapping.getForward("ERROR");
    } catch (Exception e) {
      // Runtime failures from the handlers also land here, for example a NumberFormatException
      // from a non-numeric id.
      return this.handleOtherException(e, mapping, request);
    }
   XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());
   return forward;
  }

  /**
   * 功能描述：处理错误,并转向错误页面。<br>
   */
  private IForward OtherException(Exception se, IMapping mapping, HttpServletRequest request, String errListTitle, String errListString)
      throws StatusNotDefinedException, PageNotDefinedException {
    // The title and key pair chosen by perform's catch clause, e.g. "StandardOrg" with
    // "SQLException", becomes one ErrorImpl stored under "Error"; translateErrors converts the
    // list into the session value the error page reads.
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "WtoNewsAction"+se);
    IErrors errors = new ErrorsImpl();
    ErrorImpl e = new ErrorImpl(this.getLocale(), errListTitle, errListString);
    errors.add("Error", e);
    request.getSession().setAttribute("ERROR", this.translateErrors(errors));
    return mapping.getForward("error");
  }

  /**
   * Same as OtherException but with the fixed pair "StandardOrg" and "dbSystemException", for
   * exceptions perform does not name.
   */
  private IForward handleOtherException(Exception se, IMapping mapping, HttpServletRequest request)
      throws StatusNotDefinedException, PageNotDefinedException {
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "WtoNewsAction"+se);
    IErrors errors = new ErrorsImpl();
    ErrorImpl e = new ErrorImpl(this.getLocale(), "StandardOrg", "dbSystemException");
    errors.add("Error", e);
    request.getSession().setAttribute("ERROR", this.translateErrors(errors));
    return mapping.getForward("error");
  }

  /**
   * 功能描述：增加组织机构类型。<br>
   * @throws Exception
   * @throws CreateException
   * @throws RemoteException
   * @throws NamingException
   * @throws ClassCastException
   */
  private IForward StandardOrgTypeAdd(Map result, IMapping mapping, IUser loginuser, HttpServletRequest request)
      throws Exception {

    // Transfer object carrying the new code and name to the remote bean.
    TStandardOrgTypeData mtDS = new TStandardOrgTypeData();
    //公共变量
    ResultSet resTypeCode = null;
    StandardOrgQuery dbOperator = new StandardOrgQuery();
    // Starts as "error" and becomes "success" only after the remote add returns, so a missing home
    // still ends on the error page.
    String forward = "error";
    //页面参数
    String typecode = null;
    String typename = null;

    XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeAdd(,,,)", " StandardOrgTypeAdd begin");

    //get page param

    if (result.get("typecode") != null) {
      // Values are trimmed; an absent key leaves the field null rather than empty.
      typecode = ((String) result.get("typecode")).trim();
    }
    if (result.get("typename") != null) {
      typename = ((String) result.get("typename")).trim();
    }

    //查看表中字段是否重复
    if (typecode != null)
      resTypeCode = dbOperator.findTypeByCode(typecode);

    // Any row for the code means the type already exists, so the add is refused with
    // TypeCodeRepeatException after closing the result set. A null code skips the lookup and the
    // check entirely.
    if (resTypeCode != null && resTypeCode.next()) {
    	XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeAdd", "field Type_Code repeat");
      resTypeCode.close();
      ErrorImpl err = new ErrorImpl(this.getLocale(), "StandardOrg", "TypeCodeRepeatException");
      IErrors errors = new ErrorsImpl();
      errors.add("Error", err);
      request.getSession().setAttribute("ERROR", this.translateErrors(errors));
      return mapping.getForward("error");
    }
    if (resTypeCode != null)
    	resTypeCode.close();
    resTypeCode = null;

    XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeAdd", "get page param complete");
    mtDS.setTypeCode(typecode);
    mtDS.setTypeName(typename);

    sl = ServiceLocator.getInstance();
    // The home class is loaded once through classForName and cached in the static field, so later
    // lookups reuse it.
    TStandardOrgBizHome rmtService =
      (TStandardOrgBizHome) sl.getHome("TStandardOrgBiz", tStandardOrgBizHomeClass != null ? tStandardOrgBizHomeClass : (tStandardOrgBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBizHome")));

    // A null home is only logged; no exception is thrown and the error forward is returned without
    // a message in the session.
    if (rmtService == null) {
      XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeAdd", "remote interface not found!");
    } else {
      // A new bean is created for each call; CreateException or RemoteException from here
      // propagate to perform's catch clauses.
      rmtService.create().addTStandardOrgType(mtDS);
      XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeAdd", "StandardOrgTypeAdd successfully");
      forward = "success";
    }

    sl = null;
    loginuser = null;
    resTypeCode = null;
    dbOperator = null;

    return mapping.getForward(forward);

  }

  /**
   * 功能描述：修改组织机构类型。<br>
   * @throws Exception
   * @throws CreateException
   * @throws RemoteException
   * @throws NamingException
   * @throws ClassCastException
   */
  private IForward StandardOrgTypeModify(Map result, IMapping mapping,HttpServletRequest request)
      throws Exception {
    String forward = "error";

    TStandardOrgTypeData mtDS = new TStandardOrgTypeData();

    //页面参数
    Long id = null;
    String typename = null;

    //get page param

    if (result.get("id") != null) {
      // The id arrives as a string and is parsed here; an absent id leaves null, which is still
      // passed to setId.
      id = new Long((String) result.get("id"));
    }
    
    if (result.get("typename") != null) {
      typename = ((String) result.get("typename")).trim();
    }
    XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeModify", "get page param complete");
    // Only id and name are set, so a modify never changes the stored type code.
    mtDS.setId(id);
    mtDS.setTypeName(typename);

    sl = ServiceLocator.getInstance();
    TStandardOrgBizHome rmtService =
            (TStandardOrgBizHome) sl.getHome("TStandardOrgBiz", tStandardOrgBizHomeClass != null ? tStandardOrgBizHomeClass : (tStandardOrgBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBizHome")));

    if (rmtService == null) {
      XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeModify", "remote interface not found!");
    } else {
    	rmtService.create().updateTStandardOrgType(mtDS);
      XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeModify", "StandardOrgTypeModify successfully");
      forward = "success";
    }

    sl = null;
    return mapping.getForward(forward);

  }
  
  private IForward StandardOrgTypeDelete(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
	    // Stays "error" unless the remote removal completes.
	    String forward = "error";
	    
	    //公共变量
	    ResultSet resTypeCode = null;
	    StandardOrgQuery dbOperator = new StandardOrgQuery();
	    //页面参数
	    Long id = null;
	    String typecode = null;
	    
	    //get page param

	    if (result.get("id") != null) {
	      id = new Long((String) result.get("id"));
	    }
	    if (result.get("typecode") != null) {
	      typecode = ((String) result.get("typecode")).trim();
	    }
	    //查看该类型是否已被组织机构使用
	    resTypeCode = dbOperator.findOrgByCode(typecode);
	    // A row from findOrgByCode means some organization still uses this type code, so deletion
	    // is refused with TypeCodeAlreadyUse. The check keys on the type code while the removal
	    // keys on the id, so the form must send both.
	    if (resTypeCode != null && resTypeCode.next()) {
	    	XLogger.getLog().trace(this.getClass().getName(),
	          "StandardOrgTypeModify", "field Type_Code repeat");
	      resTypeCode.close();
	      ErrorImpl err = new ErrorImpl(this
	          .getLocale(), "StandardOrg", "TypeCodeAlreadyUse");
	      IErrors errors = new ErrorsImpl();
	      errors.add("Error", err);
	      request.getSession().setAttribute("ERROR", this
	          .translateErrors(errors));
	      return mapping.getForward("error");
	    }
	    if (resTypeCode != null)
	    	resTypeCode.close();
	    resTypeCode = null;
	    
	    // Same cached-class home lookup as in add and modify.
	    sl = ServiceLocator.getInstance();
	    TStandardOrgBizHome rmtService = (TStandardOrgBizHome) sl.getHome(
	        "TStandardOrgBiz", 
	        tStandardOrgBizHomeClass != null ? tStandardOrgBizHomeClass
	            : (tStandardOrgBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBizHome")));

	    if (rmtService == null) {
	      XLogger.getLog().trace(this.getClass().getName(), "StandardOrgTypeModify",
	          "remote interface not found!");
	    } else {
	      // Removal is by numeric id only; the type code served just for the usage check above.
	      rmtService.create().removeTStandardOrgType(id);
	      XLogger.getLog().trace(this.getClass().getName(),
	          "StandardOrgTypeModify", "StandardOrgTypeModify successfully");
	      forward = "success";
	    }

	    sl = null;
	    dbOperator = null;
	    return mapping.getForward(forward);

	  }
 
  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error that perform's
   * catch of Exception does not intercept.
   */
  static Class classForName(String name) {
	    try {
	      return Class.forName(name);
	    } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }
  
  /**
   * Null until the first handler runs, then shared by every instance of this action.
   */
  static Class tStandardOrgBizHomeClass;
}
