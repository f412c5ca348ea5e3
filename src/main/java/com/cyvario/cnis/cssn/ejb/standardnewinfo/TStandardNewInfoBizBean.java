/*
 * Serves the new-info remote interface by passing each call to a single TableAccess bound to
 * T_STANDARD_NEW_INFO and TStandardNewInfoData. Any Exception from that call, runtime ones
 * included, comes back to the client as a RemoteException named after the method, with the
 * original as its cause.
 */
package com.cyvario.cnis.cssn.ejb.standardnewinfo;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardNewInfoBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardNewInfoBizBean implements SessionBean {
    private final TableAccess standardNewInfoTable = new TableAccess("T_STANDARD_NEW_INFO", TStandardNewInfoData.class);

    public Long addTStandardNewInfo(TStandardNewInfoData data) throws RemoteException {
        try {
            // The returned Long is passed through from TableAccess.insert without change.
            return standardNewInfoTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardNewInfo", e);
        }
    }

    public void updateTStandardNewInfo(TStandardNewInfoData data) throws RemoteException {
        try {
            standardNewInfoTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardNewInfo", e);
        }
    }

    public void removeTStandardNewInfo(Long id) throws RemoteException {
        try {
            standardNewInfoTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardNewInfo", e);
        }
    }

    /**
     * The lifecycle callbacks are empty; the only state is the table handle made at construction.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
