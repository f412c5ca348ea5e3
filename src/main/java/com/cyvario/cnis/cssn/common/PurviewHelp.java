/*
 * Gives callers a non-throwing front to the permission lookups of PurviewQuery. The constructor
 * creates one PurviewQuery and logs entry. Each find method forwards its arguments to the matching
 * query method, stores the result in the shared rs field, and writes an XLogger trace entry for
 * the failure or the success.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * Wraps PurviewQuery, logging query exceptions and swallowing them. On failure the paged
 * findAllPurview and the find-by methods return null; findAllPurview() returns
 * whatever rs held from an earlier call on this instance, or null on a fresh one.
 */
public class PurviewHelp {
	
	/**
	 * Shared by all find methods; each call overwrites it, and a failed findAllPurview() leaves
	 * the previous value in place.
	 */
	protected ResultSet rs = null;
	protected PurviewQuery aPQuery = null;
	
    private ServiceLocator sl = null;
    
    public PurviewHelp() {
        // Every lookup on this instance goes through this one PurviewQuery and its broker.
        aPQuery = new PurviewQuery();
        XLogger.getLog().enter(
            this.getClass().getName(),
            "PurviewHelp(,,,)");
    }

 /**
   * 查找角色功能(所有帐号)
   * @param iPageIndex
   * @param iPageSize
   * @return ResultSet.
   */
  public ResultSet findAllPurview(int iPageIndex, int iPageSize) {
	    try {
	      // Paging applies only when both arguments are positive; otherwise PurviewQuery returns
	      // every row.
	      rs = aPQuery.getAllPurview(iPageIndex, iPageSize);
	    } catch (Exception e) {
	        XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findAllPurview fucntion RoleHelp(,,,)",
	            e.toString()
	        );
	        // Cleared so that a failed paged call never returns the result of an earlier call.
	        rs = null;
	        return rs;
	    }
	    XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findAllPurview(,,,)",
	            "The function is findAllPurview has perform sucess!"
	        );	   
	    return rs;     
  }

  /**
   * 查找角色功能(所有帐号)
   * @return ResultSet.
   */
  public ResultSet findAllPurview() {
	    try {
	      rs = aPQuery.getAllPurview();
	    } catch (Exception e) {
	        XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findAllPurview fucntion RoleHelp(,,,)",
	            e.toString()
	        );
	    }
	    XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findAllPurview(,,,)",
	            "The function is findAllPurview has perform sucess!"
	        );	   
	    return rs;     
}  
  
  /**
   * 查找角色功能(按照code)
   * @param code
   * @return ResultSet.
   */
  public ResultSet findPurviewByCode(String code) {
	    try {
	      // A null or empty code adds no filter in PurviewQuery, so every permission is returned.
	      rs = aPQuery.getPurviewByCode(code);
	    } catch (Exception e) {
	        XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findPurviewByCode(,,,)",
	            e.toString()
	        );
	        rs = null;
	        return rs;
	    }
	    XLogger.getLog().trace(
	            this.getClass().getName(),
	            "findPurviewByCode(,,,)",
	            "The function is findPurviewByCode has perform sucess!"
	        );	   
	    return rs;     
}

 /**
 * 查找角色功能(按照id)
 * @param id
 * @return ResultSet.
 */
  
public ResultSet findPurviewDetailById(String id) {
  try {
    // The id is passed unchanged and matched against Purview1.id.
    rs = aPQuery.getPurviewDetailById(id);
  } catch (Exception e) {
      XLogger.getLog().trace(
          this.getClass().getName(),
          "findPurviewDetailById(,,,)",
          e.toString()
      );
      rs = null;
      return rs;
  }
  XLogger.getLog().trace(
          this.getClass().getName(),
          "findPurviewDetailById(,,,)",
          "The function is findPurviewDetailById has perform sucess!"
      );	   
  return rs;     
}
  
}
