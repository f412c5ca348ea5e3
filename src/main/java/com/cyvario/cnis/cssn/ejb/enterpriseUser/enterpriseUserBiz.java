package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes member accounts, personal users, consume cards and
 * their tracks, member roles and member role privileges, and removes administrator roles and users.
 */
public interface enterpriseUserBiz extends EJBObject {

    Long addTAccount(TAccountData data) throws RemoteException;

    void updateTAccount(TAccountData data) throws RemoteException;

    void removeTAccount(Long id) throws RemoteException;

    Long addTPersonalUser(TPersonalUserData data) throws RemoteException;

    void updateTPersonalUser(TPersonalUserData data) throws RemoteException;

    Long addTConsumeCard(TConsumeCardData data) throws RemoteException;

    void updateTConsumeCard(TConsumeCardData data) throws RemoteException;

    boolean chargeTConsumeCard(Long id, Float charge, boolean withOverdraft) throws RemoteException;

    Long addTConsumeTrack(TConsumeTrackData data) throws RemoteException;

    Long addTMemberRole(TMemberRoleData data) throws RemoteException;

    void updateTMemberRole(TMemberRoleData data) throws RemoteException;

    void removeTMemberRole(Long id) throws RemoteException;

    Long addTMemberRolePrivilege(TMemberRolePrivilegeData data) throws RemoteException;

    void removeTMemberRolePrivilege(Long id) throws RemoteException;

    void removeTRole(Long id) throws RemoteException;

    void removeTUser(Long id) throws RemoteException;
}
