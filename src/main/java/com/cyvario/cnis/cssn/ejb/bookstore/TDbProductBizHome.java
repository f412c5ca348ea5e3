package com.cyvario.cnis.cssn.ejb.bookstore;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TDbProductBiz session bean.
 */
public interface TDbProductBizHome extends EJBHome {
	TDbProductBiz create() throws CreateException, RemoteException;
}
