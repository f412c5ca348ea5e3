/*
 * Forwards each remote call to one TableAccess bound to T_STANDARD_DELETED_INFO and reports any
 * failure as a RemoteException; the bean keeps no other state.
 */
package com.cyvario.cnis.cssn.ejb.deletedinfo;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardDeletedInfoBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardDeletedInfoBizBean implements SessionBean {
    /**
     * Built once per bean instance from the table name and the data class, and shared by all three
     * methods.
     */
    private final TableAccess standardDeletedInfoTable = new TableAccess("T_STANDARD_DELETED_INFO", TStandardDeletedInfoData.class);

    public Long addTStandardDeletedInfo(TStandardDeletedInfoData data) throws RemoteException {
        try {
            return standardDeletedInfoTable.insert(data);
        } catch (Exception e) {
            // Catching Exception wraps runtime errors as well as checked ones; the method name
            // becomes the message and the original exception stays as the cause.
            throw new RemoteException("addTStandardDeletedInfo", e);
        }
    }

    public void updateTStandardDeletedInfo(TStandardDeletedInfoData data) throws RemoteException {
        try {
            standardDeletedInfoTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardDeletedInfo", e);
        }
    }

    public void removeTStandardDeletedInfo(Long id) throws RemoteException {
        try {
            standardDeletedInfoTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardDeletedInfo", e);
        }
    }

    /**
     * No fields besides the table access need setting up or releasing, so the lifecycle callbacks
     * are empty.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
