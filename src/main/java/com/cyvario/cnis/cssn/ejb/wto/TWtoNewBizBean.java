/*
 * Serves the WTO remote interface with two TableAccess handles, one for news rows and one for
 * notification rows, and each call goes to exactly one of them. Every method turns any Exception
 * from TableAccess, checked or unchecked, into a RemoteException whose message is the method name
 * and whose cause is the original. The lifecycle callbacks are empty, so nothing beyond the two
 * handles is held between calls.
 */
package com.cyvario.cnis.cssn.ejb.wto;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TWtoNewBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TWtoNewBizBean implements SessionBean {
    /**
     * Each handle is built when the bean instance is constructed and pairs a table with the data
     * class used for its rows.
     */
    private final TableAccess wtoNewTable = new TableAccess("T_WTO_NEW", TWtoNewData.class);
    private final TableAccess wtoNotificationTable = new TableAccess("T_WTO_NOTIFICATION", TWtoNotificationData.class);

    public Long addTWtoNews(TWtoNewData data) throws RemoteException {
        try {
            return wtoNewTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTWtoNews", e);
        }
    }

    public void updateTWtoNew(TWtoNewData data) throws RemoteException {
        try {
            wtoNewTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTWtoNew", e);
        }
    }

    public void removeTWtoNew(Long id) throws RemoteException {
        try {
            wtoNewTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTWtoNew", e);
        }
    }

    public TWtoNewData findById(Long id) throws RemoteException {
        try {
            // The cast is needed because find does not return TWtoNewData; if the cast failed, the
            // ClassCastException would be caught below and reach the caller as a RemoteException.
            return (TWtoNewData) wtoNewTable.find(id);
        } catch (Exception e) {
            throw new RemoteException("findById", e);
        }
    }

    public Long addTWtoNotification(TWtoNotificationData data) throws RemoteException {
        try {
            return wtoNotificationTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTWtoNotification", e);
        }
    }

    public void updateTWtoNotificatione(TWtoNotificationData data) throws RemoteException {
        try {
            wtoNotificationTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTWtoNotificatione", e);
        }
    }

    public void removeTWtoNotificatione(Long id) throws RemoteException {
        try {
            wtoNotificationTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTWtoNotificatione", e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
