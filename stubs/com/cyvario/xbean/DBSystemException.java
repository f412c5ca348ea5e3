// Working replacement for the xbean framework's DBSystemException (written from its callers):
// an XException for a database failure.
package com.cyvario.xbean;

public class DBSystemException extends XException {

    public DBSystemException(String className, String methodName, String message, Throwable cause) {
        super(className, methodName, message, cause);
    }
}
