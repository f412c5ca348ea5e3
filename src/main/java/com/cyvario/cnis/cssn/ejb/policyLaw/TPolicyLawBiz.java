/*
 * Remote view of the policy-law bean: policy laws can be added, updated and removed, the standard
 * and replacement link rows only added and removed by id; each add returns the id drawn from the
 * table's sequence.
 */
package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TPolicyLawBiz session bean.
 */
public interface TPolicyLawBiz extends EJBObject {
    Long addTPolicyLaw(TPolicyLawData data) throws RemoteException;
    void updateTPolicyLaw(TPolicyLawData data) throws RemoteException;
    void removeTPolicyLaw(Long id) throws RemoteException;
    Long addTLawStandard(TLawStandardData data) throws RemoteException;
    void removeTLawStandard(Long id) throws RemoteException;
    Long addTLawReplace1(TLawReplace1Data data) throws RemoteException;
    void removeTLawReplace1(Long id) throws RemoteException;
}
