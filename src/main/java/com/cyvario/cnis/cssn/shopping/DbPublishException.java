/*
 * Exception type built either empty or with a class name, method name, message and cause, all
 * passed to XException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

public class DbPublishException extends XException
{		
    public DbPublishException(){}
    public DbPublishException(String className,String methodName,String message,Throwable exception)
    {
    super(className,methodName,message,exception);
    }
}
