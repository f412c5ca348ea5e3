/*
 * Declares the remote draft calls: add, update and remove for T_STANDARD_DRAFT, and add and remove
 * for T_DRAFT_FILE.
 */
package com.cyvario.cnis.cssn.ejb.standardDraft;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardDraftBiz session bean.
 */
public interface TStandardDraftBiz extends EJBObject {
    /**
     * Returns the Long that TableAccess gives for the insert.
     */
    Long addTStandardDraft(TStandardDraftData data) throws RemoteException;
    void updateTStandardDraft(TStandardDraftData data) throws RemoteException;
    void removeTStandardDraft(Long id) throws RemoteException;
    Long addTDraftFile(TDraftFileData data) throws RemoteException;
    void removeTDraftFile(Long id) throws RemoteException;
}
