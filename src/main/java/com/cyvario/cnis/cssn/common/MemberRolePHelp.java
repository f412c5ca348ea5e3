/*
 * Wraps MemberRolePQuery so that callers get role privilege rows as a ResultSet without handling
 * XException. Each find method passes its arguments on, stores the result in the rs field and
 * returns it. On an exception it only logs, so it returns the previous rs value, which is null for
 * a new helper. The caller owns and closes the returned set.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * 提供功能:按各项查询条件进行角色配置查询
 * 使用:创建类实例,使用findXXX()方法即可
 */

public class MemberRolePHelp {
  /**
   * Last result of any find call on this instance.
   */
  protected ResultSet rs = null;
  protected MemberRolePQuery aUQuery = null;
  private ServiceLocator sl = null;

  /**
    * 创建角色配置查询对象.
    *
    */
  public MemberRolePHelp() {
    aUQuery = new MemberRolePQuery();
    XLogger.getLog().enter(getClass().getName(), "RolePurviewHelp(,,,)");
  }
  /**
    * 分页查询全部角色配置数据.
    *
    */
   public ResultSet findAllRolePurview(int iPageIndex, int iPageSize) {
     try {
       rs = aUQuery.getAllRolePurview(iPageIndex, iPageSize);  
     }
     catch (Exception e) {
    	 XLogger.getLog().trace(getClass().getName(),
                              "findAllUserRole fucntion UserRoleHelp(,,,)",
    	                         e.toString());
     }
     XLogger.getLog().trace(getClass().getName(),
                            "findAllUserRole(,,,)",
                            "The function is findAllUserRole has perform sucess!");
     return rs;
   }
  
  /**
    * 按角色查询角色配置数据.
    *
    */
   public ResultSet findPurviewByRole(String roleCode)
       {
     try {
	   // A null or empty roleCode returns every privilege row, because the query then adds no
	   // filter.
	   rs = aUQuery.getPurviewByRole(roleCode);
     }
     catch (Exception e) {
    	 XLogger.getLog().trace(getClass().getName(),
                              "findPurviewByRole(,,,)",
    	                         e.toString());
     }
     XLogger.getLog().trace(getClass().getName(),
                            "findPurviewByRole(,,,)",
                            "The function is findPurviewByRole has perform sucess!");
     return rs;
   }

  /**
     * 按编号查询角色配置数据.
     *
     */
     public ResultSet findRolePurviewDetailById(String id) {
       
       try {
       // Passed through as a string, which the query compares to the id column.
       rs = aUQuery.getRolePurviewDetailById(id);
       }
       catch (Exception e) {
         XLogger.getLog().trace(getClass().getName(), "findRolePurviewDetailById(,,,)",
                                e.toString());
       }
       XLogger.getLog().trace(getClass().getName(), "findRolePurviewDetailById(,,,)",
                              "The function is findRolePurviewDetailById has perform sucess!");
       return rs;
     }

}
