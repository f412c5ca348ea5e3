/*
 * Exception type that DbLsItemQuery throws when its query fails; both constructors only forward
 * their arguments to XException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class DbLsItemException extends XException 
{
	public DbLsItemException() 
	{
		super();
 	}
	
	public DbLsItemException(String className, String methodName, String message, Throwable exception) 
	{
		super(className, methodName, message, exception);
	}
}
