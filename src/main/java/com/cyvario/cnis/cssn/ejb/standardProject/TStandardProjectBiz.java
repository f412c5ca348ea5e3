/*
 * Declares the remote calls clients make on the project session bean: add, update and remove for
 * T_STANDARD_PROJECT rows, but only add and remove for the adoption and replace link rows.
 */
package com.cyvario.cnis.cssn.ejb.standardProject;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TStandardProjectBiz session bean.
 */
public interface TStandardProjectBiz extends EJBObject {
    /**
     * TStandardProjectBizBean does not implement this interface in Java, so each signature here
     * must be kept matching its bean method by hand.
     */
    Long addTStandardProject(TStandardProjectData data) throws RemoteException;
    void updateTStandardProject(TStandardProjectData data) throws RemoteException;
    void removeTStandardProject(Long id) throws RemoteException;
    Long addTProjectAdoption(TProjectAdoptionData data) throws RemoteException;
    void removeTProjectAdoption(Long id) throws RemoteException;
    Long addTProjectReplace(TProjectReplaceData data) throws RemoteException;
    void removeTProjectReplace(Long id) throws RemoteException;
}
