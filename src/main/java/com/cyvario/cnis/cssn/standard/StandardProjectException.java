/*
 * Exception type thrown by two StandardProjectQuery lookups, carrying class, method, message and
 * cause through XException's constructors.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardProjectException extends XException {

    public StandardProjectException() {
        super();
    }
 
    public StandardProjectException(String className, String methodName, String msg, Throwable t) {
        super(className, methodName, msg, t);
    }
 
}
