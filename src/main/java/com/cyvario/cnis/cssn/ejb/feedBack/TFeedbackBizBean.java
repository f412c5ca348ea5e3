/*
 * Serves FAQ, unit and expert-consult rows through three TableAccess helpers, one per table, each
 * built with its table name and data class. Every business method makes a single helper call and
 * turns any exception into a RemoteException labelled with the method name and carrying the
 * original as cause. Apart from these final helpers the bean keeps no state between calls.
 */
package com.cyvario.cnis.cssn.ejb.feedBack;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind TFeedbackBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TFeedbackBizBean implements SessionBean {
    /**
     * Each helper's data class matches the parameter type of the methods that use it: faqTable
     * with TFaqData, unitTable with TUnitData, expertConsultTable with TExpertConsultData.
     */
    private final TableAccess faqTable = new TableAccess("T_FAQ", TFaqData.class);
    private final TableAccess unitTable = new TableAccess("T_UNIT", TUnitData.class);
    private final TableAccess expertConsultTable = new TableAccess("T_EXPERT_CONSULT", TExpertConsultData.class);

    /**
     * Returns the Long that insert yields. Because Exception is caught, unchecked errors from the
     * helper also reach the client wrapped as RemoteException.
     */
    public Long addTFaq(TFaqData data) throws RemoteException {
        try {
            return faqTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTFaq", e);
        }
    }

    public void updateTFaq(TFaqData data) throws RemoteException {
        try {
            faqTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTFaq", e);
        }
    }

    /**
     * The id goes straight to the helper; nothing here checks it for null.
     */
    public void removeTFaq(Long id) throws RemoteException {
        try {
            faqTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTFaq", e);
        }
    }

    public Long addTUnit(TUnitData data) throws RemoteException {
        try {
            return unitTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTUnit", e);
        }
    }

    public void updateTUnit(TUnitData data) throws RemoteException {
        try {
            unitTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTUnit", e);
        }
    }

    public void removeTUnit(Long id) throws RemoteException {
        try {
            unitTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTUnit", e);
        }
    }

    public Long addTExpertConsult(TExpertConsultData data) throws RemoteException {
        try {
            return expertConsultTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTExpertConsult", e);
        }
    }

    public void updateTExpertConsult(TExpertConsultData data) throws RemoteException {
        try {
            expertConsultTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTExpertConsult", e);
        }
    }

    public void removeTExpertConsult(Long id) throws RemoteException {
        try {
            expertConsultTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTExpertConsult", e);
        }
    }

    /**
     * Lifecycle callbacks are empty because the helpers are created with the instance.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
