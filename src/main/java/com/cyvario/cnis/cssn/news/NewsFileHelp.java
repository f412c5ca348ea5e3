/*
 * Wraps NewsFileQuery.findNewsFile so callers get a ResultSet or null instead of an exception,
 * tracing success and failure through XLogger.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class NewsFileHelp {
	protected ResultSet rs = null;
	protected NewsFileQuery aNewsFileQuery = null;

   
  public NewsFileHelp() {
     aNewsFileQuery = new NewsFileQuery();
  }

	public ResultSet findNewsFile(Long id, String domain){
		try{
			
			// Cleared first so that a null id, or a query that throws, returns null rather than
			// the previous call's result.
			rs = null;
			if(id != null){
				rs = aNewsFileQuery.findNewsFile(id,domain);

			}
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findNewsFile(Long id, int iPageIndex,int iPageSize)", "The function is findNews has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findNewsFile fucntion ",e.toString());
		}

		return rs;
	}




}
