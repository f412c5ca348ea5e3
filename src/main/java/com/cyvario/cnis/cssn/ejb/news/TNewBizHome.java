/*
 * Home interface whose create gives clients a TNewBiz.
 */
package com.cyvario.cnis.cssn.ejb.news;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TNewBizHome extends EJBHome {
    TNewBiz create() throws CreateException, RemoteException;
}
