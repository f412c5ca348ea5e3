/*
 * Front for DbMemberQuery. Each finder calls one query method, logs any exception through XLogger
 * and returns null in its place, so callers receive either an open result set or null. The latest
 * value is also kept in rs.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class DbMemberHelp
{
	protected ResultSet rs =null;
	protected DbMemberQuery aDQuery=null;
	
	public DbMemberHelp()
	{
		aDQuery=new DbMemberQuery();
		XLogger.getLog().enter(getClass().getName(),"DbMemberHelp(,,,)");
 	}
 	/**
 	 * mid must be numeric text. A null or non-numeric value makes Long.valueOf fail; that is
 	 * logged and null is returned.
 	 */
 	public ResultSet  findDbMember(String mid)
 	{
 	  try
 	  {
 	  	 	
 	   	// The parsed number is matched against DbMember.accountId, not mId.
 	   	rs=aDQuery.getDbMember(Long.valueOf(mid)); 

		} 
		catch(Exception e )
	  {
	  	XLogger.getLog().trace(getClass().getName(),"findDbMember fucntion DbMemberHelp(,,,)",e.toString());
	  	rs=null;
		}
	XLogger.getLog().trace(getClass().getName(),"findDbMember(,,,)","The function is findDbMember has perform sucess!");
	return rs;
	}
	/**
	 * Passes mid unchanged as text and matches it against DbMember.mId; on failure the error is
	 * logged and null is returned.
	 */
	public ResultSet  findDbMemberDetailByMid(String mid)
 	{
 	  try
 	  {
 	  	 	
 	   	rs=aDQuery.getDbMemberDetailByMid(mid); 

		} 
		catch(Exception e )
	  {
	  	XLogger.getLog().trace(getClass().getName(),"findDbMemberDetailByMid fucntion DbMemberHelp(,,,)",e.toString());
	  	rs=null;
		}
	XLogger.getLog().trace(getClass().getName(),"findDbMemberDetailByMid(,,,)","The function is findDbMemberDetailByMid has perform sucess!");
	return rs;
	}
}
