// Working replacement for the xbean framework's XLogger (written from its callers): one shared
// logger whose calls name the class and method; each goes to java.util.logging under the class
// name (enter/exit FINER, trace/debug FINE, error SEVERE, throwing WARNING with the stack trace).
package com.cyvario.xbean;

import java.util.logging.Level;
import java.util.logging.Logger;

public class XLogger {

    private static final XLogger LOG = new XLogger();

    private XLogger() {
    }

    public static XLogger getLog() {
        return LOG;
    }

    public void enter(String className, String methodName) {
        write(Level.FINER, className, methodName, "ENTRY", null);
    }

    public void exit(String className, String methodName) {
        write(Level.FINER, className, methodName, "RETURN", null);
    }

    public void exit(String className, String methodName, Object result) {
        write(Level.FINER, className, methodName, "RETURN " + result, null);
    }

    public void trace(Object message) {
        write(Level.FINE, null, null, String.valueOf(message), null);
    }

    public void trace(String className, String methodName, Object message) {
        write(Level.FINE, className, methodName, String.valueOf(message), null);
    }

    public void debug(String className, String methodName, Object message) {
        write(Level.FINE, className, methodName, String.valueOf(message), null);
    }

    public void error(String className, String methodName, Object message) {
        write(Level.SEVERE, className, methodName, String.valueOf(message), null);
    }

    public void throwing(String className, String methodName, Throwable thrown) {
        write(Level.WARNING, className, methodName, "THROW " + thrown, thrown);
    }

    public void log(com.cyvario.xbean.log.Level level, String className, String methodName,
            Object message, Throwable thrown) {
        write(level.toJdkLevel(), className, methodName, String.valueOf(message), thrown);
    }

    private static void write(Level level, String className, String methodName, String message,
            Throwable thrown) {
        String name = className == null ? "com.cyvario" : className;
        Logger logger = Logger.getLogger(name);
        if (logger.isLoggable(level)) {
            logger.logp(level, name, methodName, message, thrown);
        }
    }
}
