// Working replacement for the xflow framework's PageNotDefinedException, written from its callers.
package com.cyvario.xflow.core.exception;

public class PageNotDefinedException extends Exception {

    public PageNotDefinedException(String message) {
        super(message);
    }

    public PageNotDefinedException(String className, String method, String message, Throwable cause) {
        super(className + "." + method + ": " + message, cause);
    }
}
