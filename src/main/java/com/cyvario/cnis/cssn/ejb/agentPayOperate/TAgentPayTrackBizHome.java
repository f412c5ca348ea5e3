/*
 * Home interface through which clients get a TAgentPayTrackBiz remote reference by calling
 * create().
 */
package com.cyvario.cnis.cssn.ejb.agentPayOperate;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TAgentPayTrackBizHome extends EJBHome {
    TAgentPayTrackBiz create() throws CreateException, RemoteException;
}
