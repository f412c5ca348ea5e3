/*
 * Thin layer over StandardProjectQuery: each find method calls one query method and keeps the
 * returned ResultSet in rs as well as returning it. findStandardProject and findStandardProjectId
 * catch failures, trace them and return null. The other three let XException reach the caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class StandardProjectHelp {
    /**
     * Holds only the latest result, since each find call overwrites it; a caller should keep its
     * own reference rather than read this field later.
     */
    protected ResultSet rs = null;
    protected  StandardProjectQuery aPQuery = null;

    public StandardProjectHelp() {
        // The query object, and with it its QueryBroker, is built once per helper and shared by
        // every find call.
        aPQuery = new StandardProjectQuery();
        XLogger.getLog().enter(getClass().getName(), "StandardProjectHelp(,,,)");
    }
    /**
     * A query failure is traced and rs is cleared, so the caller gets null. The success trace is
     * written only when the query succeeds.
     */
    public ResultSet findStandardProject(int iPageIndex,int iPageSize,String year,String orderby)
   {
       try {
           rs = aPQuery.getStandardProject(iPageIndex, iPageSize,year,orderby);
       } catch (Exception e) {
           XLogger.getLog().trace(getClass().getName(), "findStandardProject fucntion StandardProjectHelp(,,,)", e.toString());
           rs = null;
           return null;
     }

       XLogger.getLog().trace(getClass().getName(), "findStandardProject(,,,)",
                             "The function is findStandardProject has perform sucess!");
       return rs;
   }
    /**
     * Uses the same null-on-failure rule as findStandardProject, for a single id.
     */
    public ResultSet findStandardProjectId(Long id)
   {
       try {
           rs = aPQuery.getStandardProjectId(id);
       } catch (Exception e) {
           XLogger.getLog().trace(getClass().getName(), "findStandardProjectId fucntion StandardProjectHelp(,,,)", e.toString());
           rs = null;
           return null;
     }

       XLogger.getLog().trace(getClass().getName(), "findStandardProjectId(,,,)",
                             "The function is findStandardProjectId has perform sucess!");
       return rs;
   }
	public ResultSet findAllStandardProject(int iPageIndex, int iPageSize) throws XException {
		this.rs = this.aPQuery.getAllStandardProject(iPageIndex, iPageSize);
		return this.rs;
	}
	public ResultSet findStandardProjectByTypeAndYear(String type, String year, int start, int count) throws XException {
		this.rs = this.aPQuery.getStandardProjectByTypeAndYear(type, year, start, count);
		return rs;
	}
	
	/**
	 * Long.valueOf parses id before the query runs, so a null or non-numeric id throws
	 * NumberFormatException, which is not an XException.
	 */
	public ResultSet findProjectDetailById(String id) throws XException 
	{
         rs = aPQuery.getProjectDetailById(Long.valueOf(id));
         return rs;
	}
}
