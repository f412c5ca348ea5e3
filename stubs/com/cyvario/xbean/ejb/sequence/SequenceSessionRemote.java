// Working replacement for the xbean framework's sequence session bean (remote interface), written
// from its callers: the next number of a named sequence.
package com.cyvario.xbean.ejb.sequence;

import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface SequenceSessionRemote extends EJBObject {

    long getNextSequenceNumber(String sequenceName) throws RemoteException;
}
