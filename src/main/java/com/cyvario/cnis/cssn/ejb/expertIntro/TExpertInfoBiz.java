package com.cyvario.cnis.cssn.ejb.expertIntro;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes the rows of T_EXPERT_INFO.
 */
public interface TExpertInfoBiz extends EJBObject {
    Long addTExpertInfo(TExpertInfoData data) throws RemoteException;
    void updateTExpertInfo(TExpertInfoData data) throws RemoteException;
    void removeTExpertInfo(Long id) throws RemoteException;
}
