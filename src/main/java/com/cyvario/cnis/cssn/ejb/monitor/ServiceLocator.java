/*
 * getEjbHome hands a name and home class to the xbean locator's singleton and casts the result to
 * EJBHome, while getInstance lazily builds one instance of this class that getEjbHome itself never
 * uses.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

import javax.ejb.EJBHome;

/**
 * Looks up the monitor bean homes through the application's EJB locator.
 */
public class ServiceLocator {

    private static ServiceLocator instance;

    /**
     * Created on the first call; synchronized so that concurrent first calls all get the same
     * instance.
     */
    public static synchronized ServiceLocator getInstance() throws ServiceLocatorException {
        if (instance == null) instance = new ServiceLocator();
        return instance;
    }

    /**
     * Static and independent of getInstance; any failure becomes a ServiceLocatorException that
     * carries only the original message.
     */
    public static EJBHome getEjbHome(String name, Class homeClass) throws ServiceLocatorException {
        try {
            return (EJBHome) com.cyvario.xbean.util.ejb.ServiceLocator.getInstance().getHome(name, homeClass);
        } catch (Exception e) {
            throw new ServiceLocatorException(e.getMessage());
        }
    }
}
