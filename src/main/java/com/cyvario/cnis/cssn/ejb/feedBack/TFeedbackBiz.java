/*
 * Declares three parallel add, update and remove triples, for FAQ entries, units and expert
 * consultations. Each add returns a Long, the same type its remove takes as id.
 */
package com.cyvario.cnis.cssn.ejb.feedBack;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TFeedbackBiz session bean.
 */
public interface TFeedbackBiz extends EJBObject {
    /**
     * Every method declares RemoteException, which the bean also uses to carry its own failures.
     */
    Long addTFaq(TFaqData data) throws RemoteException;
    void updateTFaq(TFaqData data) throws RemoteException;
    void removeTFaq(Long id) throws RemoteException;
    Long addTUnit(TUnitData data) throws RemoteException;
    void updateTUnit(TUnitData data) throws RemoteException;
    void removeTUnit(Long id) throws RemoteException;
    Long addTExpertConsult(TExpertConsultData data) throws RemoteException;
    void updateTExpertConsult(TExpertConsultData data) throws RemoteException;
    void removeTExpertConsult(Long id) throws RemoteException;
}
