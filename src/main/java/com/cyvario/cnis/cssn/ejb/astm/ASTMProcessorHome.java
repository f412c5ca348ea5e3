/*
 * Home interface; create() gives clients an ASTMProcessor remote reference.
 */
package com.cyvario.cnis.cssn.ejb.astm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ASTMProcessorHome extends EJBHome {

	ASTMProcessor create() throws CreateException, RemoteException;
}
