/*
 * Clients call create() here to obtain a TFstanController remote session.
 */
package com.cyvario.cnis.cssn.ejb.fstand;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TFstanControllerHome extends EJBHome {

	TFstanController create() throws CreateException, RemoteException;
}
