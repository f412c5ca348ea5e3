/*
 * Gives remote clients add, update and remove for expert rows. Each call goes to one shared
 * TableAccess helper, and any exception it raises, checked or unchecked, is rethrown as a
 * RemoteException named after the method, with the original as cause.
 */
package com.cyvario.cnis.cssn.ejb.expertIntro;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TExpertInfoBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TExpertInfoBizBean implements SessionBean {
    /**
     * Built with each bean instance and bound to T_EXPERT_INFO and TExpertInfoData; it is the
     * bean's only state.
     */
    private final TableAccess expertInfoTable = new TableAccess("T_EXPERT_INFO", TExpertInfoData.class);

    public Long addTExpertInfo(TExpertInfoData data) throws RemoteException {
        try {
            return expertInfoTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTExpertInfo", e);
        }
    }

    public void updateTExpertInfo(TExpertInfoData data) throws RemoteException {
        try {
            expertInfoTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTExpertInfo", e);
        }
    }

    public void removeTExpertInfo(Long id) throws RemoteException {
        try {
            expertInfoTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTExpertInfo", e);
        }
    }

    /**
     * Lifecycle callbacks do nothing, since the helper needs no setup or release here.
     */
    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext ctx) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
