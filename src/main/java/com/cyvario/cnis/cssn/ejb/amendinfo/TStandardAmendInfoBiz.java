/*
 * Remote contract for writing and reading T_STANDARD_AMEND_INFO rows. The add call returns a Long,
 * the same type of key that findById and removeTStandardAmendInfo take, and every call may raise
 * RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.amendinfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardAmendInfoBiz session bean.
 */
public interface TStandardAmendInfoBiz extends EJBObject {
    Long addTStandardAmendInfo(TStandardAmendInfoData data) throws RemoteException;
    void updateTStandardAmendInfo(TStandardAmendInfoData data) throws RemoteException;
    void removeTStandardAmendInfo(Long id) throws RemoteException;
    TStandardAmendInfoData findById(Long id) throws RemoteException;
}
