/*
 * Home interface: its one create method returns a TAgentOrderBiz remote reference.
 */
package com.cyvario.cnis.cssn.ejb.agentOrder;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TAgentOrderBizHome extends EJBHome {
    TAgentOrderBiz create() throws CreateException, RemoteException;
}
