// Working replacement for the xbean framework's sequence session bean (home interface), written
// from its callers.
package com.cyvario.xbean.ejb.sequence;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SequenceSessionRemoteHome extends EJBHome {

    SequenceSessionRemote create() throws CreateException, RemoteException;
}
