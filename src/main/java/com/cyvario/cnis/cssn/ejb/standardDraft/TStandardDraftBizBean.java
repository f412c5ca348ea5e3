/*
 * Serves TStandardDraftBiz by handing each call to one of two TableAccess objects, one per table,
 * with no logic of its own between client and table. Each method wraps any exception in a
 * RemoteException named after the method, so callers see a single failure type.
 */
package com.cyvario.cnis.cssn.ejb.standardDraft;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardDraftBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardDraftBizBean implements SessionBean {
    /**
     * Each TableAccess ties a table name to the data class whose rows it handles.
     */
    private final TableAccess standardDraftTable = new TableAccess("T_STANDARD_DRAFT", TStandardDraftData.class);
    private final TableAccess draftFileTable = new TableAccess("T_DRAFT_FILE", TDraftFileData.class);

    public Long addTStandardDraft(TStandardDraftData data) throws RemoteException {
        try {
            // Passes the Long returned by the insert straight to the caller.
            return standardDraftTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardDraft", e);
        }
    }

    public void updateTStandardDraft(TStandardDraftData data) throws RemoteException {
        try {
            standardDraftTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardDraft", e);
        }
    }

    public void removeTStandardDraft(Long id) throws RemoteException {
        try {
            // Removes the draft row by its id; this method makes no call on draftFileTable.
            standardDraftTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardDraft", e);
        }
    }

    public Long addTDraftFile(TDraftFileData data) throws RemoteException {
        try {
            return draftFileTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTDraftFile", e);
        }
    }

    public void removeTDraftFile(Long id) throws RemoteException {
        try {
            draftFileTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTDraftFile", e);
        }
    }

    /**
     * The lifecycle callbacks are empty because the bean keeps only its two TableAccess fields, so
     * nothing needs setting up or releasing.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
