/*
 * Exception type for deleted-standard information errors; each constructor passes its arguments
 * unchanged to XException, optionally recording class, method, message and cause.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardDeletedInfoException extends XException {
    public StandardDeletedInfoException() {
        super();
    }

    public StandardDeletedInfoException(String className, String methodName, String message, Throwable exception) {
        super(className, methodName, message, exception);
    }

    public StandardDeletedInfoException(String className, String methodName, String message) {
        super(className, methodName, message);
    }
}
