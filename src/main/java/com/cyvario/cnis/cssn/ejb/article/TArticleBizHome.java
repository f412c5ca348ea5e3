/*
 * Home interface; create() gives clients a TArticleBiz remote reference.
 */
package com.cyvario.cnis.cssn.ejb.article;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TArticleBizHome extends EJBHome {
    TArticleBiz create() throws CreateException, RemoteException;
}
