/*
 * EJB home through which clients obtain an administratorsUserBiz session bean by calling create.
 */
package com.cyvario.cnis.cssn.ejb.administrators;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface administratorsUserBizHome extends EJBHome {

	administratorsUserBiz create() throws CreateException, RemoteException;
}
