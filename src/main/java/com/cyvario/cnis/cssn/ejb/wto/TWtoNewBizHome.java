package com.cyvario.cnis.cssn.ejb.wto;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TWtoNewBiz session bean.
 */
public interface TWtoNewBizHome extends EJBHome {
    TWtoNewBiz create() throws CreateException, RemoteException;
}
