/*
 * Replaces the set of privilege codes bound to a member role. perform reads the rule's validator
 * id and the validated data, creates the enterpriseUserBiz bean into mBiz, and dispatches the
 * "PrivilegeE" rule to modifyRolePrivilege. That method lists the role's current rows through
 * MemberRolePHelp and removes each one by id. It then adds one row for each submitted privilege
 * code. Messages go to the session under "ERROR", and the forward is chosen by status.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.TMemberRolePrivilegeData;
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

/**
 * 会员角色权限配置的维护.
 */
public class MemberRolePAction extends XBaseAction {
  /**
   * Set by perform on every request before dispatch; the handlers use it without checking.
   */
  private enterpriseUserBiz mBiz = null;
  /**
   * modifyRolePrivilege builds a new one for each privilege code, so each add call gets its own
   * data object.
   */
  TMemberRolePrivilegeData mData = null;

  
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
    setLocale((Locale) request.getSession().getAttribute("locale"));
    aErrors = new ErrorsImpl();
    String validateId = null;
    Map result = null;
    try {
      validateId = mapping.getValidateRule().getValidatorId();
      
   	XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"The validateId is " + validateId);
        result = getValideData().get();
   	XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                           " result = " + result);
        request.getSession().setAttribute("locale",getLocale());
      enterpriseUserBizHome mBizHome = (enterpriseUserBizHome)
          ServiceLocator.getInstance().getHome("enterpriseUserBiz",
          enterpriseUserBizHome.class);
      mBiz = mBizHome.create();

     
      // Only this rule id is dispatched, and its handler's forward is returned directly.
      if (validateId.equals("PrivilegeE")) {
        return modifyRolePrivilege(result, mapping, request);
      }
      
     
    }
    catch (RuleNotDefinedException e) {
      // A missing rule forwards with the upper-case status "ERROR" and the
      // "ruleNotDefinedException" message.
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
      return handleOtherException(e, mapping, request);
    }
    XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
                          lForward.getURL());
     
    return lForward;
  }

  
  /**
     * 更改角色权限配置
	 * @param result
	 * @param mapping
	 * @param request
	 * @throws Exception
	 */
	private IForward modifyRolePrivilege(Map result, IMapping mapping,
										 HttpServletRequest request) throws Exception {
	  String status = null;
	  String privilege_code = null;
	  String roleCode = null;
	  MemberRolePHelp aHelp = new MemberRolePHelp();
	  ResultSet rt = null;
	  
	 
	  
	  try {
		  
		// roleCode must be non-empty. With null or empty, the lookup adds no role filter and lists
		// every privilege row, which the loop below then removes.
		roleCode =  (String) result.get("roleCode");
		
		
		rt = aHelp.findPurviewByRole(roleCode);
		
		// 先删除该角色已有的权限配置
		while(rt.next()) {
			// Column 1 is MemberRole_Privilege.id, the first column that getPurviewByRole selects.
			// toString and Long.valueOf turn it into the key the bean removes by.
			Long id = Long.valueOf( rt.getObject(1).toString());
			mBiz.removeTMemberRolePrivilege(id);
		}
				
		// Every value sent under privilege_code. getParameterValues returns null when none is
		// sent, and the guard then skips the loop, which leaves the role with no privileges. For
		// example, if rows 5 and 6 exist and codes A, B and C are sent, rows 5 and 6 are removed
		// and three new rows are added for the role.
		String[] items = request.getParameterValues("privilege_code");
		for (int i = 0; items != null && i < items.length; i++) {
			mData = new TMemberRolePrivilegeData();
			
			privilege_code = items[i];
		
		  mData.setRoleCode(roleCode);
		  mData.setPrivilegeCode(privilege_code);
		 
		  mBiz.addTMemberRolePrivilege(mData);
			
		}
		
		XLogger.getLog().trace(getClass().getName(), "modifyRolePrivilege()",
				   " update RolePrivilege complete success");
		status = "success";
		
		
	  }
	  catch (Exception e) {
		XLogger.getLog().trace(getClass().getName(), "modifyRolePrivilege()",
							   " update RolePrivilege complete fail");
		XLogger.getLog().throwing(getClass().getName(), "RolePrivilegeAction", e);
		status = "error";
	  }
	  
	  privilege_code = null;
	  roleCode = null;
	  aHelp = null;
	  rt.close();
	  
	  
	  return mapping.getForward(status);
	}

	/**
     * 删除角色权限配置
	 * @param result
	 * @param mapping
	 * @param request
	 * @throws java.lang.Exception
	 */
	private IForward deleteRolePrivilege(Map result, IMapping mapping,
								HttpServletRequest request) throws Exception {
	  String status = null;
	  try {
		// Takes the row id from the request parameter. Long.valueOf throws for a missing or
		// non-numeric value, which ends as status "error".
		Long id = Long.valueOf(request.getParameter("id"));
		if (id!=null){
		mBiz.removeTMemberRolePrivilege(id);
		}
		
		XLogger.getLog().trace(getClass().getName(), "deleteRolePurview()",
				" delete RolePurview complete success");
		status = "success";
	  }
	  catch (Exception e) {
		status = "error";
		XLogger.getLog().trace(getClass().getName(), "deleteRolePurview()",
							   " delete RolePurview complete fail");
	  }
	  Long id = null;
	  return mapping.getForward(status);

	}



	/**
     * exception:其他异常
     * @param e
     * @param mapping
     * @param request
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
        StatusNotDefinedException, PageNotDefinedException {
      // Every exception other than RuleNotDefinedException raised in perform ends here, with the
      // "dbSystemException" message and status "error".
      XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
           "MemberRolePAction" +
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
