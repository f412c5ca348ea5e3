/*
 * Carries out the amend-info remote calls by handing each one to a single TableAccess bound to
 * table T_STANDARD_AMEND_INFO and the TStandardAmendInfoData class. Every method catches any
 * exception from that helper and rethrows it as a RemoteException whose message is the method's
 * name and whose cause is the original, so clients see only RemoteException. The bean keeps no
 * per-client state and its lifecycle callbacks are empty, so instances are interchangeable.
 */
package com.cyvario.cnis.cssn.ejb.amendinfo;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardAmendInfoBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardAmendInfoBizBean implements SessionBean {
    /**
     * Built once per bean instance and shared by all four methods; being final, it is never
     * replaced.
     */
    private final TableAccess standardAmendInfoTable = new TableAccess("T_STANDARD_AMEND_INFO", TStandardAmendInfoData.class);

    public Long addTStandardAmendInfo(TStandardAmendInfoData data) throws RemoteException {
        try {
            return standardAmendInfoTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardAmendInfo", e);
        }
    }

    public void updateTStandardAmendInfo(TStandardAmendInfoData data) throws RemoteException {
        try {
            standardAmendInfoTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardAmendInfo", e);
        }
    }

    public void removeTStandardAmendInfo(Long id) throws RemoteException {
        try {
            standardAmendInfoTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardAmendInfo", e);
        }
    }

    public TStandardAmendInfoData findById(Long id) throws RemoteException {
        try {
            // The cast relies on the helper returning the class it was bound to; any other type
            // raises ClassCastException, which is wrapped like every other error.
            return (TStandardAmendInfoData) standardAmendInfoTable.find(id);
        } catch (Exception e) {
            throw new RemoteException("findById", e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
