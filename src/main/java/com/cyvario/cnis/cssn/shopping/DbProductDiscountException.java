/*
 * Exception type raised by DbProductDiscountQuery; the four-argument constructor hands class,
 * method, message and cause to XException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class DbProductDiscountException extends XException 
{
	public DbProductDiscountException() 
	{
		super();
 	}
	
	public DbProductDiscountException(String className, String methodName, String message, Throwable exception) 
	{
		super(className, methodName, message, exception);
	}
}
