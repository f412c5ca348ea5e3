/*
 * Exception type with two constructors, each forwarding its arguments unchanged to XException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class DbProductException extends XException 
{
	public DbProductException() 
	{
		super();
 	}
	
	public DbProductException(String className, String methodName, String message, Throwable exception) 
	{
		super(className, methodName, message, exception);
	}
}
