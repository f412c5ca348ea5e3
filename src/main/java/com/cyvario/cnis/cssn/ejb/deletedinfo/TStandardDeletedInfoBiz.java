/*
 * Declares the remote add, update and remove calls for deleted-standard records; add returns a
 * Long from the bean, remove takes one, and every call can fail with RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.deletedinfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardDeletedInfoBiz session bean.
 */
public interface TStandardDeletedInfoBiz extends EJBObject {
    Long addTStandardDeletedInfo(TStandardDeletedInfoData data) throws RemoteException;
    void updateTStandardDeletedInfo(TStandardDeletedInfoData data) throws RemoteException;
    void removeTStandardDeletedInfo(Long id) throws RemoteException;
}
