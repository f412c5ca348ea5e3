/*
 * Gives callers a non-throwing front to DbProductForeshowQuery. Each finder forwards to the query
 * object made in the constructor, stores the result in the shared rs field and returns it. Any
 * exception is only traced through XLogger, so callers see a failure as a null summary or as an rs
 * left over from an earlier call.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class DbProductForeshowHelp
{
	protected ResultSet			rs = null;
	protected DbProductForeshowQuery	aDQuery = null;
	public DbProductForeshowHelp()
	{
		aDQuery = new DbProductForeshowQuery();
		XLogger.getLog().enter(this.getClass().getName(), "DbProductForeshowHelp(,,,)");
	}
	public ResultSet findDbProductForeshow(int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getDbProductForeshow(iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProductForeshow fucntion "+"DbProductForeshowHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProductForeshow(,,,)","The function is findDbProductForeshow has perform sucess!");
		return rs;
	}
	public ResultSet findDbProductForeshowId(String id)
    {
    	try
		{
			// Long.valueOf throws NumberFormatException for a null or non-numeric id such as
			// "12a". The catch below traces it, and rs keeps whatever it held before, which is
			// null on a fresh instance.
			rs = aDQuery.getDbProductForeshowId(Long.valueOf(id));
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProductForeshowId fucntion "+"DbProductForeshowHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProductForeshowId(,,,)","The function is findDbProductForeshowId has perform sucess!");
		return rs;
    }
	public String findSummary(String id)
    {
    	String summary = null;
    	try
		{
			summary = aDQuery.getSummary(id);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"getSummary fucntion "+"DbProductForeshowHelp",e.toString());
		}
		return summary;
    }
}
