/*
 * Declares remote add, update and remove calls for T_STANDARD_PLACARD rows and
 * T_STANDARD_PLACARD_ITEM rows, implemented by TStandardPlacardBizBean.
 */
package com.cyvario.cnis.cssn.ejb.standardPlacard;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardPlacardBiz session bean.
 */
public interface TStandardPlacardBiz extends EJBObject {
    Long addTStandardPlacard(TStandardPlacardData data) throws RemoteException;
    void updateTStandardPlacard(TStandardPlacardData data) throws RemoteException;
    /**
     * Both remove calls take a Long id rather than a data object.
     */
    void removeTStandardPlacard(Long id) throws RemoteException;
    Long addTStandardPlacardItem(TStandardPlacardItemData data) throws RemoteException;
    void updateTStandardPlacardItem(TStandardPlacardItemData data) throws RemoteException;
    void removeTStandardPlacardItem(Long id) throws RemoteException;
}
