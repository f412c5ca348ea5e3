package com.cyvario.cnis.cssn.ejb.bookSubscribe;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TBookSubscribeBiz session bean.
 */
public interface TBookSubscribeBizHome extends EJBHome {
	TBookSubscribeBiz create() throws CreateException, RemoteException;
}
