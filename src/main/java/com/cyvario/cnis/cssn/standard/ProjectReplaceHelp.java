/*
 * Wraps ProjectReplaceQuery so that callers get result sets of project replacement records. Each
 * finder delegates to the query object built in the constructor and stores its result in the
 * shared rs field, replacing the earlier set. The paged finders and the detail lookup let
 * XException reach the caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;


public class ProjectReplaceHelp{

  protected ResultSet rs = null;
  /**
   * Query object built once for each helper and used by every finder.
   */
  protected ProjectReplaceQuery aPQuery = null;

  public ProjectReplaceHelp() {
    aPQuery = new ProjectReplaceQuery();
    XLogger.getLog().enter(this.getClass().getName(), "ProjectReplaceHelp(,,,)");
  }




  /**
   * Query errors are logged, not thrown; rs is then reset and null is returned.
   */
  public ResultSet findProjectReplaceId(String id){
    try{
      rs=aPQuery.getProjectReplaceId(id);
    }catch(Exception ex){
     XLogger.getLog().trace(this.getClass().getName(), "findProjectReplaceId fucntion ProjectReplaceHelp(,,,)", ex.toString());
     rs=null;
     return rs;
   }
    XLogger.getLog().trace(this.getClass().getName(), "findProjectReplaceId(,,,)", "The function is findProjectReplaceId has perform sucess!");
    return rs;
  }

   public ResultSet findAllProjectReplace(int iPageIndex,int iPageSize)
   throws XException
   {
     rs=aPQuery.getAllProjectReplace(iPageIndex,iPageSize);
     return rs;
   }

    public ResultSet findProjectReplaceByPId(String PId,int iPageIndex,int iPageSize)
   throws XException
   {
     rs=aPQuery.getProjectReplaceByPId(PId,iPageIndex,iPageSize);
     return rs;
   }

   public ResultSet findReplaceDetailById(String id)
 throws XException
 {
   // The id arrives as text and is turned into a Long first; a null or non-numeric id throws
   // NumberFormatException, which is unchecked and is not wrapped in XException.
   rs=aPQuery.getReplaceDetailById(Long.valueOf(id));
   return rs;
 }
}
