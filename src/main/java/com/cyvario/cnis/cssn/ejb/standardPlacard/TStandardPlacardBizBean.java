/*
 * Serves TStandardPlacardBiz by forwarding each call to the TableAccess for its table: insert
 * returns the new Long, while update and remove return nothing. Every method catches any Exception
 * and throws a RemoteException carrying the method name and the cause, so the client gets a single
 * failure type.
 */
package com.cyvario.cnis.cssn.ejb.standardPlacard;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardPlacardBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardPlacardBizBean implements SessionBean {
    /**
     * Two TableAccess objects, one per table, each given its table name and its data class; they
     * are the bean's only state.
     */
    private final TableAccess standardPlacardTable = new TableAccess("T_STANDARD_PLACARD", TStandardPlacardData.class);
    private final TableAccess standardPlacardItemTable = new TableAccess("T_STANDARD_PLACARD_ITEM", TStandardPlacardItemData.class);

    public Long addTStandardPlacard(TStandardPlacardData data) throws RemoteException {
        try {
            return standardPlacardTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardPlacard", e);
        }
    }

    public void updateTStandardPlacard(TStandardPlacardData data) throws RemoteException {
        try {
            standardPlacardTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardPlacard", e);
        }
    }

    public void removeTStandardPlacard(Long id) throws RemoteException {
        try {
            // Only the placard row is removed, since this method makes no call on the item table.
            standardPlacardTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardPlacard", e);
        }
    }

    public Long addTStandardPlacardItem(TStandardPlacardItemData data) throws RemoteException {
        try {
            // The returned Long is whatever TableAccess.insert gives for the item row.
            return standardPlacardItemTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardPlacardItem", e);
        }
    }

    public void updateTStandardPlacardItem(TStandardPlacardItemData data) throws RemoteException {
        try {
            standardPlacardItemTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardPlacardItem", e);
        }
    }

    public void removeTStandardPlacardItem(Long id) throws RemoteException {
        try {
            standardPlacardItemTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardPlacardItem", e);
        }
    }

    /**
     * The callbacks are empty because nothing is held open between calls, so create, remove,
     * activation and passivation need no work.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
