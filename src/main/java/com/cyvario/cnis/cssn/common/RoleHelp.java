/*
 * Runs role lookups through one RoleQuery built in the constructor and hands back the ResultSet it
 * returns, logging each outcome. Every finder overwrites the shared rs field, so the helper keeps
 * only the latest result. The helper never closes a returned set, so closing falls to the caller.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * Thin wrapper over RoleQuery. Each finder logs a query exception and rethrows it unchecked, so the
 * rs field is only returned for the query that succeeded; findRoleByCode instead clears it and
 * returns null.
 */
public class RoleHelp {
    //the resultset
    protected ResultSet rs = null;

    //the role query object
    protected RoleQuery aRQuery = null;

    private ServiceLocator sl = null;

    /**
     * Constructor
     */
    public RoleHelp() {
        // The query object is created once per helper and reused by every finder.
        aRQuery = new RoleQuery();
        XLogger.getLog().enter(getClass().getName(), "RoleHelp(,,,)");
    }

    /**
     * function   findAllRole()
     *    find role data by the given pageSize and pageIndex
     * @params pageIndex and pageSize
     * @return ResultSet
     */
    public ResultSet findAllRole(int iPageIndex, int iPageSize) {
        // Page index and size go to RoleQuery.getAllRole unchanged. Any exception there is logged
        // and rethrown as RuntimeException, so this method never returns a result from a failed
        // query.
        try {
            rs = aRQuery.getAllRole(iPageIndex, iPageSize);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                   "findAllRole fucntion RoleHelp(,,,)",
                    e.toString());
            throw new RuntimeException(e);
        }

        XLogger.getLog().trace(this.getClass().getName(),
               "findAllRole(,,,)",
                "The function is findAllRole has perform sucess!");

        return rs;
    }

    /**
     * Works like the paged version but calls getAllRole with no arguments.
     */
    public ResultSet findAllRole() {
          try {
              rs = aRQuery.getAllRole();
          }
          catch (Exception e) {
              XLogger.getLog().trace(this.getClass().getName(),
                     "findAllRole fucntion RoleHelp(,,,)",
                      e.toString());
              throw new RuntimeException(e);
          }

          XLogger.getLog().trace(this.getClass().getName(),
                 "findAllRole(,,,)",
                  "The function is findAllRole has perform sucess!");

          return rs;
      }

    /**
     * addRole calls next() on this result directly, so a failed lookup surfaces there as a
     * NullPointerException, which addRole's own handler catches.
     */
    public ResultSet findRoleByCode(String code) {
        try {
            rs = aRQuery.getRoleByCode(code);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "findRole(,,,)",
                                   e.toString());
            rs = null;
            return rs;
        }

        XLogger.getLog().trace(this.getClass().getName(),
                               "findRole(,,,)",
                               "The function is findRoleByCode has perform sucess!");
        return rs;
    }

    /**
     * Code, name and paging values are passed unchanged to RoleQuery.getRoleByCodeAndName; a
     * failure is rethrown as RuntimeException.
     */
    public ResultSet findRoleByCodeAndName(String code,String name,int iPageIndex, int iPageSize) {

           try {
               rs = aRQuery.getRoleByCodeAndName(code,name,iPageIndex, iPageSize);
           }
           catch (Exception e) {
               XLogger.getLog().trace(this.getClass().getName(),
                                      "findRole(,,,)",
                                      e.toString());
               throw new RuntimeException(e);
           }

           XLogger.getLog().trace(this.getClass().getName(),
                                  "findRole(,,,)",
                                  "The function is findRoleByCodeAndName has perform sucess!");
           return rs;
       }

    /**
     * The id stays a String and is passed unchanged; a failure is rethrown as RuntimeException.
     */
    public ResultSet findRoleDetailById(String id) {
        try {
            rs = aRQuery.getRoleDetailById(id);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                   "findRoleDetailById(,,,)",
                    e.toString());
            throw new RuntimeException(e);
        }

        XLogger.getLog().trace(this.getClass().getName(),
               "findRoleDetailById(,,,)",
                "The function is findRoleDetailById has perform sucess!");

        return rs;
    }
}
