// Working replacement for the xbean framework's InitException (written from its callers): an
// XException for a failure while loading start-up data.
package com.cyvario.xbean;

public class InitException extends XException {

    public InitException(String className, String methodName, String message, Throwable cause) {
        super(className, methodName, message, cause);
    }
}
