/*
 * Checked exception that carries a lookup failure's message out of ServiceLocator.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

public class ServiceLocatorException extends Exception {
    public ServiceLocatorException(String message) {
        super(message);
    }
}
