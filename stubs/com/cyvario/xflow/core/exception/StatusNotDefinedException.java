// Working replacement for the xflow framework's StatusNotDefinedException, written from its callers.
package com.cyvario.xflow.core.exception;

public class StatusNotDefinedException extends Exception {

    public StatusNotDefinedException(String message) {
        super(message);
    }

    public StatusNotDefinedException(String className, String method, String message, Throwable cause) {
        super(className + "." + method + ": " + message, cause);
    }
}
