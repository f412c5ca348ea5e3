package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Wraps DbPublishQuery: exceptions are traced, never thrown. Each finder then returns the rs
 * field, which is null unless the latest query on this instance has succeeded.
 */
public class DbPublishHelp
{
	protected ResultSet rs = null;
	protected DbPublishQuery aDQuery = null;
	public DbPublishHelp()
	{
		aDQuery = new DbPublishQuery();
		XLogger.getLog().enter(this.getClass().getName(), "DbPublishHelp(,,,)");
	}
	public ResultSet findDbPublish(int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getDbPublish(iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			rs = null;
			XLogger.getLog().trace(this.getClass().getName(),"findDbPublish fucntion "+"DbPublishHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbPublish(,,,)","The function is findDbPublish has perform sucess!");
		return rs;
	}
	public ResultSet findDbPublishId(String id)
	{
		try
		{
			rs = aDQuery.getDbPublishId(id);
		}
		catch(Exception e)
		{
			rs = null;
			XLogger.getLog().trace(this.getClass().getName(),"findDbPublishId fucntion "+"DbPublishHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbPublishId(,,,)","The function is findDbPublishId has perform sucess!");
		return rs;
	}
}
