/*
 * Exception type thrown by StandardExecuteInfoQuery; the two argument-taking constructors forward
 * the class name, method name, message and optional cause to XException unchanged.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardExecuteInfoException extends XException
{
	public StandardExecuteInfoException() {}
	public StandardExecuteInfoException(String className, String methodName, String message, Throwable exception) {
		super(className, methodName, message, exception);
	}
	public StandardExecuteInfoException(String className, String methodName, String message) {
		super(className, methodName, message);
	}
}
