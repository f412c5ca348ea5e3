// Working replacement for the bizware framework's ServiceException (written from its callers): a
// checked exception of a service layer.
package com.cyvario.bizware.services;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
