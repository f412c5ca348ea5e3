/*
 * Home interface: its one create method returns a TAgentBiz remote reference.
 */
package com.cyvario.cnis.cssn.ejb.agentManager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TAgentBizHome extends EJBHome {
    TAgentBiz create() throws CreateException, RemoteException;
}
