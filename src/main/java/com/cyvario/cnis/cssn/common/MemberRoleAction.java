/*
 * Handles the member role add, edit and delete requests in the xflow action framework. perform
 * reads the validator id of the mapped rule and the validated form data, looks up the
 * enterpriseUserBiz bean through ServiceLocator into the mBiz field, then hands off to the handler
 * that matches the id. The add and edit handlers read fields from the validated map, while delete
 * reads the raw request parameter. Each handler calls the bean and returns the forward for status
 * "success" or "error". Messages for the page are placed in the session under "ERROR" as
 * translated error lists.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.TMemberRoleData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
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

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MemberRoleAction extends XBaseAction {
  /**
   * Business bean used by every handler. perform sets it on each request before dispatch, so the
   * handlers depend on that order.
   */
  private enterpriseUserBiz mBiz = null;
  /**
   * A single role data object kept for the life of the action. addRole and modifyRole overwrite
   * its name, code and description before each bean call.
   */
  TMemberRoleData mData = new TMemberRoleData();
  
  public IForward perform(IControl servlet, IMapping mapping,
                          HttpServletRequest request,
                          HttpServletResponse response) throws
      IOException, ServletException, StatusNotDefinedException,
      PageNotDefinedException {
	  XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
    IForward lForward = null;
    IError aError = null;
    IErrors aErrors = null;
    String status = null;
    // Takes the locale stored in the session so that error messages built below use it. The
    // action's locale is written back to the session once the validated data has been read.
    setLocale((Locale) request.getSession().getAttribute("locale"));
    aErrors = new ErrorsImpl();
    String validateId = null;
    Map result = null;
    try {
      validateId = mapping.getValidateRule().getValidatorId();
      
   	XLogger.getLog().trace(getClass().getName(), "perform(,,,)",    
				"The validateId is " + validateId);
        // Validated form values keyed by field name, such as role_name, role_code, description and
        // id, as the handlers read them.
        result = getValideData().get();
   	XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                           " result = " + result);
        request.getSession().setAttribute("locale",getLocale());
      // Looks up the home under the name "enterpriseUserBiz" and creates a new bean on every
      // request.
      enterpriseUserBizHome mBizHome = (enterpriseUserBizHome)
          ServiceLocator.getInstance().getHome("enterpriseUserBiz",
          enterpriseUserBizHome.class);
      
      mBiz = mBizHome.create();
      // Each matching rule id returns its handler's forward at once. The handlers catch their own
      // failures, so the catch blocks here mostly deal with errors from the rule, data or bean
      // lookup.
      if (validateId.equals("MemberRoleAdd")) {
        return addRole(result, mapping, request);
      }
      else if (validateId.equals("MemberRoleE")) {
       return modifyRole(result, mapping, request);
      
      }
      else if (validateId.equals("MemberRoleDelete")) {
        return deleteRole(result, mapping, request);
      }
    }
    catch (RuleNotDefinedException e) {
      // A missing rule reports "ruleNotDefinedException" and forwards with status "ERROR", written
      // in upper case, unlike the "error" used by the handlers.
      aError = new ErrorImpl(getLocale(),
                             "admin", "ruleNotDefinedException");
      aErrors = new ErrorsImpl();
      aErrors.add("Error", aError);
      XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);

      request.getSession().setAttribute("ERROR",
                                        translateErrors(aErrors));
      status = "ERROR";
      lForward = mapping.getForward(status);
    }
    catch (Exception e) {
      // Any other failure, including a failed bean lookup or create, ends with the
      // "dbSystemException" message.
      return handleOtherException(e, mapping, request);
    }
    XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
                          lForward.getURL());
     
    return lForward;
  }

       
    /**
     *新增角色
     * @throws java.lang.Exception
     */
    private IForward addRole(Map result, IMapping mapping,
                             HttpServletRequest request) throws Exception
        {
    	String status = null;
    	String code = null;
    	String name = null;
    	String  description = null;
    	ResultSet rt = null;
        MemberRoleHelp aHelp = new MemberRoleHelp();
        
        IError aError = null;
        IErrors aErrors = null;
        try {
    		name =  (String) result.get("role_name");
    		code = (String) result.get("role_code");
    		description = (String) result.get("description");
    		
    		// Looks up the role code first, and any row returned means the code is taken. For
    		// example, adding code "R01" when "R01" already exists stores the "fieldRoleExisttoo"
    		// message and forwards to "error" without an insert.
    		rt = aHelp.findMemberRoleByCode(code);
    		if (rt.next()) {
				 XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
										"The record  has existed. The regist code : " + code);
				 aError = new ErrorImpl(getLocale(),
				"admin",
				"fieldRoleExisttoo");
				 aErrors = new ErrorsImpl();
				 aErrors.add("Error", aError);
				 request.
				 getSession().
				 setAttribute("ERROR",
				 translateErrors(aErrors));
				 status = "error";
				 rt.close();
				 return mapping.getForward(status, true);
			 }

    		// Copies the form fields onto the shared mData before addTMemberRole; no id is set on
    		// this path.
    		mData.setRoleName(name);
    		mData.setRoleCode(code);
    		mData.setDescription(description);
    		
    		mBiz.addTMemberRole(mData);
    		XLogger.getLog().trace(getClass().getName(), "addMemberRole()",
                " add MemberRole complete success");
    		status = "success";
    	}catch(Exception e){
    		XLogger.getLog().trace(getClass().getName(), "addMemberRole()",
            " add MemberRole complete fail");
        	XLogger.getLog().throwing(getClass().getName(), "MemberRoleAction", e);
        	status = "error";
    	}
    		
    	name = null;
    	code = null;
    	description = null;
    	
    	return mapping.getForward(status);
        }
       
    /**
     *更改角色
     * @throws java.lang.Exception
     */
    private IForward modifyRole(Map result, IMapping mapping,
                                HttpServletRequest request) throws Exception {
      String status = null;
      String name = null;
      String code = null;
      String description = null;
      
      try {
        // Long.valueOf throws NumberFormatException for a missing or non-numeric id such as "abc",
        // and the catch below turns that into status "error". A value of "12" becomes 12.
        Long id = Long.valueOf( (String) result.get("id"));
        name = (String) result.get("role_name");
        code = (String) result.get("role_code");
        description = (String) result.get("description");
        
        // The id picks the row to update, and the other three fields replace its stored values.
        mData.setId(id);
        mData.setRoleName(name);
        mData.setRoleCode(code);
        mData.setDescription(description);
    	  
        mBiz.updateTMemberRole(mData);
        XLogger.getLog().trace(getClass().getName(), "modifyMemberRole()",
                " update memberRole complete success");
        status = "success";
      }
      catch (Exception e) {
        XLogger.getLog().trace(getClass().getName(), "modifyMemberRole()",
                               " update memberRole complete fail");
        XLogger.getLog().throwing(getClass().getName(), "MemberRoleAction", e);
        status = "error";
      }
      name = null;
      code = null;
      description = null;
      return mapping.getForward(status);
    }

    /**
     * 删除角色
     * @param result
     * @param mapping
     * @param request
     * @throws java.lang.Exception
     */
    private IForward deleteRole(Map result, IMapping mapping,
                                HttpServletRequest request) throws Exception {
      String status = null;
      try {
        // The id comes from the raw request parameter, not the validated map. Long.valueOf either
        // returns a value or throws, so a missing or non-numeric id lands in the catch.
        Long id = Long.valueOf(request.getParameter("id"));
        if (id!=null){
        mBiz.removeTMemberRole(id);
        }
        
        XLogger.getLog().trace(getClass().getName(), "deleteMemberRole()",
                " delete MemberRole complete success");
        status = "success";
      }
      catch (Exception e) {
        // A failure here is traced, but the exception itself is not logged through throwing.
        status = "error";
        XLogger.getLog().trace(getClass().getName(), "deleteMemberRole()",
                               " delete Memberrole complete fail");
      }
      Long id = null;
      return mapping.getForward(status);

    }

    /**
     * 其他异常处理
     * @param e
     * @param mapping
     * @param request
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
        StatusNotDefinedException, PageNotDefinedException {
      // perform sends every exception except RuleNotDefinedException here. Whatever the cause, the
      // page gets the "dbSystemException" message and status "error".
      XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
           "MemberRoleAction" +
           e);
      IError aError = null;
      IErrors aErrors = null;
      aError = new ErrorImpl(getLocale(),
                                    "admin", "dbSystemException");
      aErrors = new ErrorsImpl();

      aErrors.add("Error", aError);
      request.getSession().setAttribute("ERROR",
                                         translateErrors(aErrors));
      String status = "error";
      return mapping.getForward(status);

    }
}
