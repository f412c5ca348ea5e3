/*
 * Clients call create() here to obtain a TInfotypeBiz remote session.
 */
package com.cyvario.cnis.cssn.ejb.infoType;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TInfotypeBizHome extends EJBHome {

	TInfotypeBiz create() throws CreateException, RemoteException;
}
