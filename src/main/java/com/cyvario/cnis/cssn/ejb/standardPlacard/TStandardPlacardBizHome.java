package com.cyvario.cnis.cssn.ejb.standardPlacard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardPlacardBiz session bean.
 */
public interface TStandardPlacardBizHome extends EJBHome {
    TStandardPlacardBiz create() throws CreateException, RemoteException;
}
