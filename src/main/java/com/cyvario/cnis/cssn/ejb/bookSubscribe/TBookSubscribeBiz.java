package com.cyvario.cnis.cssn.ejb.bookSubscribe;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TBookSubscribeBiz session bean.
 */
public interface TBookSubscribeBiz extends EJBObject {
	void addTBookSubscribe(TBookSubscribeData data) throws RemoteException;
}
