/*
 * Serves TStandardOrgBiz. Each of its six methods calls insert, update or remove on one of two
 * TableAccess objects and returns the insert's Long where there is one. Any exception, checked or
 * not, is rethrown as a RemoteException with the method name as message and the original as cause.
 */
package com.cyvario.cnis.cssn.ejb.standardOrg;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TStandardOrgBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TStandardOrgBizBean implements SessionBean {
    /**
     * Both objects are built with the bean and never reassigned, one per table, each paired with
     * its data class.
     */
    private final TableAccess standardOrgTable = new TableAccess("T_STANDARD_ORG", TStandardOrgData.class);
    private final TableAccess standardOrgTypeTable = new TableAccess("T_STANDARD_ORG_TYPE", TStandardOrgTypeData.class);

    public Long addTStandardOrg(TStandardOrgData data) throws RemoteException {
        try {
            return standardOrgTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardOrg", e);
        }
    }

    public void updateTStandardOrg(TStandardOrgData data) throws RemoteException {
        try {
            standardOrgTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardOrg", e);
        }
    }

    /**
     * Removing an organisation makes no call on the type table.
     */
    public void removeTStandardOrg(Long id) throws RemoteException {
        try {
            standardOrgTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardOrg", e);
        }
    }

    public Long addTStandardOrgType(TStandardOrgTypeData data) throws RemoteException {
        try {
            return standardOrgTypeTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTStandardOrgType", e);
        }
    }

    public void updateTStandardOrgType(TStandardOrgTypeData data) throws RemoteException {
        try {
            standardOrgTypeTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTStandardOrgType", e);
        }
    }

    /**
     * Takes the type row's Long id, the same kind that addTStandardOrgType returns.
     */
    public void removeTStandardOrgType(Long id) throws RemoteException {
        try {
            standardOrgTypeTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTStandardOrgType", e);
        }
    }

    /**
     * The lifecycle callbacks are empty because the two TableAccess fields are the bean's only
     * state.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
