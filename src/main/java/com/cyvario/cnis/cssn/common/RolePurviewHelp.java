package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * Thin wrapper over RolePurviewQuery. A failure is logged and rethrown unchecked, so the rs field
 * is only returned for the query that succeeded.
 */
public class RolePurviewHelp {
  //the resultset
  protected ResultSet rs = null;

  //the role purview query object
  protected RolePurviewQuery aUQuery = null;

  private ServiceLocator sl = null;

  /**
   * Constructor
   */
  public RolePurviewHelp() {
       // Each helper creates its own query object, and with it its own QueryBroker.
       aUQuery =  new RolePurviewQuery();
    XLogger.getLog().enter(getClass().getName(), "RolePurviewHelp(,,,)");
  }






  /**
   * function   findAllRolePurview()
   *    find RolePurview data by the given pageSize and pageIndex
   * @params pageIndex and pageSize
   * @return ResultSet
   */
  public ResultSet findAllRolePurview(int iPageIndex, int iPageSize) {
        try {
          // The query ignores paging unless both index and size are positive.
          rs = aUQuery.getAllRolePurview(iPageIndex, iPageSize);
        }
        catch (Exception e) {
          XLogger.getLog().trace(this.getClass().getName(),
                                 "findAllUserRole fucntion UserRoleHelp(,,,)",
                                 e.toString());
          throw new RuntimeException(e);
        }

        XLogger.getLog().trace(this.getClass().getName(),
                               "findAllUserRole(,,,)",
                               "The function is findAllUserRole has perform sucess!");

        return rs;
      }

  /**
   * Role codes are trimmed before matching. A null or empty code returns all rows. The caller must
   * close the result.
   */
  public ResultSet findPurviewByRole(String roleCode){
    try {
      rs = aUQuery.getPurviewByRole(roleCode);
    }
    catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(),
                             "findPurviewByRole(,,,)",
                             e.toString());
      throw new RuntimeException(e);
    }

    XLogger.getLog().trace(this.getClass().getName(),
                           "findPurviewByRole(,,,)",
                           "The function is findPurviewByRole has perform sucess!");

    return rs;

  }


  /**
   * function findRolePurviewDetailById()
   *   find the record detail according to the given  id
   * @param id
   * @return ResultSet
   */
  public ResultSet findRolePurviewDetailById(String id) {
      try {
        rs = aUQuery.getRolePurviewDetailById(id);
      }
      catch (Exception e) {
        XLogger.getLog().trace(this.getClass().getName(),
                               "findRolePurviewDetailById(,,,)",
                               e.toString());
        throw new RuntimeException(e);
      }

      XLogger.getLog().trace(this.getClass().getName(),
                             "findRolePurviewDetailById(,,,)",
                             "The function is findRolePurviewDetailById has perform sucess!");

      return rs;
    }



}
