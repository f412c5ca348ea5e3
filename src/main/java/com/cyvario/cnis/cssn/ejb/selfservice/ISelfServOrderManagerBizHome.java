/*
 * Home interface; create() takes no arguments and returns the remote order manager.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ISelfServOrderManagerBizHome extends EJBHome {

	ISelfServOrderManagerBiz create() throws CreateException, RemoteException;
}
