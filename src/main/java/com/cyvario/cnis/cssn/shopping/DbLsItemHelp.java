/*
 * Wraps DbLsItemQuery: findDbLsItem passes the date range and paging straight through, logs
 * failure or success through XLogger, and returns the result set, which it also keeps in the rs
 * field.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class DbLsItemHelp
{
	protected ResultSet rs =null;
	protected DbLsItemQuery aDQuery=null;
	
	/**
	 * The query object is created here and reused by every call on this instance.
	 */
	public DbLsItemHelp()
	{
		aDQuery=new DbLsItemQuery();
		XLogger.getLog().enter(getClass().getName(),"DbLsItemHelp(,,,)");
	
 	}
 	/**
 	 * Failures are logged and rethrown unchecked, so no earlier result is returned for them.
 	 */
 	public ResultSet  findDbLsItem(String datebegin,String dateend,int iPageIndex,int iPageSize )
 	{
 	  try
 	  {
 	  	 	
 	   	rs=aDQuery.getDbLsItem( datebegin, dateend,iPageIndex,iPageSize); 

		} 
		catch(Exception e )
	  {
	  	XLogger.getLog().trace(getClass().getName(),"findDbLsItem fucntion DbLsItemHelp(,,,)",e.toString());
	  	throw new RuntimeException(e);
		}
		XLogger.getLog().trace(getClass().getName(),"findDbLsItem(,,,)","The function is findDbLsItem has perform sucess!");
	 	
	 	return rs;
	}
}
