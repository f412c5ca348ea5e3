/*
 * Declares the remote calls for T_WTO_NEW rows, including a lookup by id, and for
 * T_WTO_NOTIFICATION rows, which have add, update and remove but no lookup.
 */
package com.cyvario.cnis.cssn.ejb.wto;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TWtoNewBiz session bean.
 */
public interface TWtoNewBiz extends EJBObject {
    Long addTWtoNews(TWtoNewData data) throws RemoteException;
    void updateTWtoNew(TWtoNewData data) throws RemoteException;
    void removeTWtoNew(Long id) throws RemoteException;
    /**
     * Over a remote call the returned TWtoNewData is a serialized copy, so changes the caller
     * makes to it are saved only by passing it to updateTWtoNew.
     */
    TWtoNewData findById(Long id) throws RemoteException;
    Long addTWtoNotification(TWtoNotificationData data) throws RemoteException;
    void updateTWtoNotificatione(TWtoNotificationData data) throws RemoteException;
    void removeTWtoNotificatione(Long id) throws RemoteException;
}
