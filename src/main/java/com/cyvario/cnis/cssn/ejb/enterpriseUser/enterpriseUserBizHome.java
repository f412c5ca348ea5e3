/*
 * Lets a client obtain an enterpriseUserBiz session through create(), which may fail with
 * CreateException or RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of enterpriseUserBiz.
 */
public interface enterpriseUserBizHome extends EJBHome {

    enterpriseUserBiz create() throws CreateException, RemoteException;
}
