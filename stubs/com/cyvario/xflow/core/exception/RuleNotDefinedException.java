// Working replacement for the xflow framework's RuleNotDefinedException, written from its callers.
package com.cyvario.xflow.core.exception;

public class RuleNotDefinedException extends Exception {

    public RuleNotDefinedException(String message) {
        super(message);
    }

    public RuleNotDefinedException(String className, String method, String message, Throwable cause) {
        super(className + "." + method + ": " + message, cause);
    }
}
