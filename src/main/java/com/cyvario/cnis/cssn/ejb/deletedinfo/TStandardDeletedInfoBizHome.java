package com.cyvario.cnis.cssn.ejb.deletedinfo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardDeletedInfoBiz session bean.
 */
public interface TStandardDeletedInfoBizHome extends EJBHome {
    TStandardDeletedInfoBiz create() throws CreateException, RemoteException;
}
