/*
 * Home interface whose create returns a TNetMagazineBiz for the magazine bean.
 */
package com.cyvario.cnis.cssn.ejb.netmagazine;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TNetMagazineBizHome extends EJBHome {
    TNetMagazineBiz create() throws CreateException, RemoteException;
}
