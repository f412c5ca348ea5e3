// Working replacement for the remote EIS's DistributedCureManagerHome, written from its callers (process/).
package com.cyvario.cnis.eis.ejb.distributedcure;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DistributedCureManagerHome extends EJBHome {
    DistributedCureManager create() throws CreateException, RemoteException;
}
