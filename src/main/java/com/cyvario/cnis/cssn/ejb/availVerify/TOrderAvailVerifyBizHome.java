/*
 * EJB home: its create method gives a client a TOrderAvailVerifyBiz remote reference, or throws
 * CreateException.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TOrderAvailVerifyBizHome extends EJBHome {
    TOrderAvailVerifyBiz create() throws CreateException, RemoteException;
}
