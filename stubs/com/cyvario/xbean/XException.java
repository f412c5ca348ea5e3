// Working replacement for the xbean framework's XException (written from its callers): a checked
// exception naming the class and method where a failure happened, with a message and the cause.
package com.cyvario.xbean;

public class XException extends Exception {

    private final String mClassName;
    private final String mMethodName;

    public XException() {
        mClassName = null;
        mMethodName = null;
    }

    public XException(String message) {
        super(message);
        mClassName = null;
        mMethodName = null;
    }

    public XException(String className, String methodName, String message) {
        this(className, methodName, message, null);
    }

    public XException(String className, String methodName, String message, Throwable cause) {
        super(className + "." + methodName + ": " + message, cause);
        mClassName = className;
        mMethodName = methodName;
    }

    public XException(Object source, String methodName, String message, Throwable cause) {
        this(source == null ? null : source.getClass().getName(), methodName, message, cause);
    }

    public String getClassName() {
        return mClassName;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
