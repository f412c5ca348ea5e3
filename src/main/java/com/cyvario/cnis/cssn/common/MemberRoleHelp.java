/*
 * Wraps MemberRoleQuery so that callers get role rows as a ResultSet without handling its
 * exceptions. Each find method passes its arguments to the matching query method, keeps the result
 * in the rs field and returns it. On an exception it only logs, so the method returns whatever rs
 * held before. That is null on a new instance, or the result of the last successful call on this
 * instance. The caller reads and closes the returned set.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * 提供功能:按各项查询条件进行角色查询
 * 使用:创建类实例,使用findXXX()方法即可
 */

public class MemberRoleHelp {
  /**
   * Last result of any find method on this instance, shared by all of them.
   */
  protected ResultSet rs = null;
  protected MemberRoleQuery aRQuery = null;
  private ServiceLocator sl = null;

  /**
    * 创建角色查询对象.
    *
    */
  public MemberRoleHelp() {
    // Each helper creates its own query object, so a new helper starts with no earlier result.
    aRQuery = new MemberRoleQuery();
    XLogger.getLog().enter(getClass().getName(), "RoleHelp(,,,)");
  }
  /**
    * 分页查询全部角色数据.
    *
    */
   public ResultSet findAllMemberRole(int iPageIndex, int iPageSize) {
     try {
       // The paging values are passed through unchanged to the query object.
       rs = aRQuery.getAllMemberRole(iPageIndex, iPageSize);
       
     }
     catch (Exception e) {
    	 XLogger.getLog().trace(getClass().getName(),
                              "findAllMmeberRole fucntion MemberRoleHelp(,,,)",
    	                         e.toString());
     }
     XLogger.getLog().trace(getClass().getName(),
                            "findAllMemberRole(,,,)",
                            "The function is findAllMemberRole has perform sucess!");
     return rs;
   }
  /**
    * 查询全部角色数据.
    *
    */
  public ResultSet findAllMemberRole() {
    try {
      rs = aRQuery.getAllMemberRole();
    }
    catch (Exception e) {
      XLogger.getLog().trace(getClass().getName(),
                             "findAllMemberRole fucntion MemberRoleHelp(,,,)",
                             e.toString());
    }
    XLogger.getLog().trace(getClass().getName(),
                           "findAllMemberRole(,,,)",
                           "The function is findAllMemberRole has perform sucess!");
    return rs;
  }

  /**
    * 按角色代码查询角色数据.
    *
    */
   public ResultSet findMemberRoleByCode(String code) {
	   try{
	   // addRole relies on this lookup to check whether a role code already exists. Because
	   // addRole builds a fresh helper, a failure here returns null.
	   rs = aRQuery.getMemberRoleByCode(code);
	   }
	   catch(Exception e){
		   XLogger.getLog().trace(getClass().getName(),"findMemberRoleByCode(,,,)",
		                         e.toString());
	   }
	   XLogger.getLog().trace(getClass().getName(),
			   "findMemberRoleByCode(,,,)",
	   "The function is findRoleByCode has perform sucess!");
	   
	   return rs;
   }

  /**
     * 按角色代码和名称分页查询角色数据.
     *
     */
 
   public ResultSet findMemberRoleByCodeAndName(String code, String name,
                                                int iPageIndex, int iPageSize) {
     try {
       rs = aRQuery.getMemberRoleByCodeAndName(code, name,
                                               iPageIndex, iPageSize);
     }
     catch (Exception e) {
       XLogger.getLog().trace(getClass().getName(), "findRole(,,,)",
                              e.toString());
     }
     XLogger.getLog().trace(getClass().getName(), "findRole(,,,)",
                            "The function is findRoleByCodeAndName has perform sucess!");
     
     
    
     return rs;
   }

  /**
     * 按编号查询角色详细数据.
     *
     */
     public ResultSet findMemberRoleDetailById(String id) {
       
       try {
         // The id stays a string and is passed through as given.
         rs = aRQuery.getMemberRoleDetailById(id);
       }
       catch (Exception e) {
         XLogger.getLog().trace(getClass().getName(), "findRoleDetailById(,,,)",
                                e.toString());
       }
       XLogger.getLog().trace(getClass().getName(), "findRoleDetailById(,,,)",
                              "The function is findRoleDetailById has perform sucess!");
       return rs;
     }
   


}
