/*
 * Clients call create() here to obtain a TExpertInfoBiz remote session.
 */
package com.cyvario.cnis.cssn.ejb.expertIntro;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TExpertInfoBizHome extends EJBHome {
    TExpertInfoBiz create() throws CreateException, RemoteException;
}
