/*
 * Each business method hands its argument to one of three TableAccess instances, one per table,
 * and turns any Exception into a RemoteException whose message is the method name and whose cause
 * is the original. Because TableAccess opens and closes a connection per call, the bean holds no
 * connection or transaction itself and its lifecycle methods are empty.
 */
package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TPolicyLawBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TPolicyLawBizBean implements SessionBean {
    /**
     * TPolicyLawData extends TableData, so updateTPolicyLaw writes only the properties the client
     * set, nulls included; the marks are a non-transient field of a Serializable class and travel
     * with the argument.
     */
    private final TableAccess policyLawTable = new TableAccess("T_POLICY_LAW", TPolicyLawData.class);
    private final TableAccess lawStandardTable = new TableAccess("T_LAW_STANDARD", TLawStandardData.class);
    /**
     * T_LAW_REPLACE is backed by TLawReplace1Data, so its ids come from SEQ_T_LAW_REPLACE.
     */
    private final TableAccess lawReplace1Table = new TableAccess("T_LAW_REPLACE", TLawReplace1Data.class);

    public Long addTPolicyLaw(TPolicyLawData data) throws RemoteException {
        try {
            return policyLawTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTPolicyLaw", e);
        }
    }

    public void updateTPolicyLaw(TPolicyLawData data) throws RemoteException {
        try {
            policyLawTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTPolicyLaw", e);
        }
    }

    public void removeTPolicyLaw(Long id) throws RemoteException {
        try {
            policyLawTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTPolicyLaw", e);
        }
    }

    public Long addTLawStandard(TLawStandardData data) throws RemoteException {
        try {
            return lawStandardTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTLawStandard", e);
        }
    }

    public void removeTLawStandard(Long id) throws RemoteException {
        try {
            lawStandardTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTLawStandard", e);
        }
    }

    public Long addTLawReplace1(TLawReplace1Data data) throws RemoteException {
        try {
            return lawReplace1Table.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTLawReplace1", e);
        }
    }

    public void removeTLawReplace1(Long id) throws RemoteException {
        try {
            lawReplace1Table.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTLawReplace1", e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
