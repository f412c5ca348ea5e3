/*
 * Thin wrapper over UserRoleQuery: each finder forwards its arguments, stores the ResultSet in the
 * shared rs field and returns it. Unlike UserHelp, a failing query is logged and answered with
 * null, so callers must check for null before calling next().
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class UserRoleHelp {
    protected ResultSet rs = null;

    protected UserRoleQuery aUQuery = null;

      private ServiceLocator sl = null;

    public UserRoleHelp(  ) {
        aUQuery = new UserRoleQuery();
        XLogger.getLog().enter(getClass().getName(), "DepartmentHelp(,,,)");
    }


    /**
     * Paging arguments reach UserRoleQuery unchanged.
     */
    public ResultSet findAllUserRole(int iPageIndex, int iPageSize) {
	try {
	    rs = aUQuery.getAllUserRole(iPageIndex, iPageSize);
		} catch (Exception e) {
	    XLogger.getLog().trace(getClass().getName(),
		    "findAllUserRole fucntion UserRoleHelp(,,,)", e.toString());
	    return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findAllUserRole(,,,)",
	    "The function is findAllUserRole has perform sucess!");
		return rs;
    }

    /**
     * UserRoleAction.modifyUserRole iterates this result and reads the first column of each row as
     * a number.
     */
    public ResultSet findRoleByUserid(String userid) {
	try {
	    rs = aUQuery.getRoleByUserid(userid);
	} catch (Exception e) {
	    XLogger.getLog().trace(getClass().getName(),
		    "findRoleByUserid(,,,)", e.toString());
	    return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findRoleByUserid(,,,)",
	    "The function is findRoleByUserid has perform sucess!");
		return rs;

  }
public ResultSet findUserRoleDetailById(String id) {
	try {
	    rs = aUQuery.getUserRoleDetailById(id);
	} catch (Exception e) {
	    XLogger.getLog().trace(getClass().getName(),
		    "findUserRoleDetailById(,,,)", e.toString());
	    return null;
	}
	XLogger.getLog().trace(getClass().getName(), "findUserRoleDetailById(,,,)",
	    "The function is findUserRoleDetailById has perform sucess!");
	return rs;
    }
}
