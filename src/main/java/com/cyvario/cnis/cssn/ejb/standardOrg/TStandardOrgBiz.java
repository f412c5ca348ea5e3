/*
 * Declares remote add, update and remove calls for T_STANDARD_ORG and T_STANDARD_ORG_TYPE rows,
 * served by TStandardOrgBizBean.
 */
package com.cyvario.cnis.cssn.ejb.standardOrg;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardOrgBiz session bean.
 */
public interface TStandardOrgBiz extends EJBObject {
    Long addTStandardOrg(TStandardOrgData data) throws RemoteException;
    void updateTStandardOrg(TStandardOrgData data) throws RemoteException;
    /**
     * Takes the row's Long id, not a data object.
     */
    void removeTStandardOrg(Long id) throws RemoteException;
    /**
     * Returns the Long from the type table insert.
     */
    Long addTStandardOrgType(TStandardOrgTypeData data) throws RemoteException;
    void updateTStandardOrgType(TStandardOrgTypeData data) throws RemoteException;
    void removeTStandardOrgType(Long id) throws RemoteException;
}
