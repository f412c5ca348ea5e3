/*
 * Declares the remote add, update and remove calls for T_STANDARD_NEW_INFO rows;
 * TStandardNewInfoBizBean supplies them without implementing this interface, so signatures must be
 * kept matching by hand.
 */
package com.cyvario.cnis.cssn.ejb.standardnewinfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardNewInfoBiz session bean.
 */
public interface TStandardNewInfoBiz extends EJBObject {
    Long addTStandardNewInfo(TStandardNewInfoData data) throws RemoteException;
    void updateTStandardNewInfo(TStandardNewInfoData data) throws RemoteException;
    void removeTStandardNewInfo(Long id) throws RemoteException;
}
