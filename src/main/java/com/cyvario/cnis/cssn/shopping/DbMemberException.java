/*
 * Exception type that DbMemberQuery throws with the failing method's name and cause; both
 * constructors only forward to XException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class DbMemberException extends XException 
{
	public DbMemberException() 
	{
		super();
 	}
	
	public DbMemberException(String className, String methodName, String message, Throwable exception) 
	{
		super(className, methodName, message, exception);
	}
}
