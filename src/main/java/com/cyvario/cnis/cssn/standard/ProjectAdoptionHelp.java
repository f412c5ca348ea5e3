/*
 * Wraps ProjectAdoptionQuery for callers that need result sets of project adoption records. Each
 * finder delegates to the query object built in the constructor and keeps its result in the shared
 * rs field, so a later call replaces the earlier set. The paged finders let XException reach the
 * caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;


public class ProjectAdoptionHelp{

  protected ResultSet rs = null;
  /**
   * Query object built once for each helper; every finder goes through it, so all of them use the
   * same broker.
   */
  protected ProjectAdoptionQuery aPQuery = null;

  public ProjectAdoptionHelp() {
    aPQuery = new ProjectAdoptionQuery();
    XLogger.getLog().enter(this.getClass().getName(), "ProjectAdoptionHelp(,,,)");
  }




  /**
   * Query errors are logged, not thrown. On failure rs is cleared and null is returned.
   */
  public ResultSet findProjectAdoptionId(String id){
    try{
      rs=aPQuery.getProjectAdoptionId(id);
      XLogger.getLog().trace(this.getClass().getName(), "findProjectAdoptionId(,,,)", "The function is findProjectAdoptionId has perform sucess!");
    }catch(Exception ex){
     rs=null;
     XLogger.getLog().trace(this.getClass().getName(), "findProjectAdoptionId fucntion ProjectAdoptionHelp(,,,)", ex.toString());
   }
    return rs;
  }

  public ResultSet findAllProjectAdoption(int iPageIndex,int iPageSize)
   throws XException
   {
     // Page index and size are passed on unchanged; the query object applies them to the query.
     rs=aPQuery.getAllProjectAdoption(iPageIndex,iPageSize);
     return rs;
   }

   public ResultSet findProjectAdoptionByPId(String PId,int iPageIndex,int iPageSize)
   throws XException
   {
     rs=aPQuery.getProjectAdoptionByPId(PId,iPageIndex,iPageSize);
     return rs;
   }

   public ResultSet findAdoptionDetailById(Long id,int iPageIndex, int iPageSize)
 throws XException
 {
   rs=aPQuery.getAdoptionDetailById(id, iPageIndex,iPageSize);
   return rs;
 }
 }
