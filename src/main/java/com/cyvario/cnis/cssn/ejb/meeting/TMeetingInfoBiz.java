package com.cyvario.cnis.cssn.ejb.meeting;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes the rows of T_MEETING_INFO.
 */
public interface TMeetingInfoBiz extends EJBObject {
    Long addTMeetingInfo(TMeetingInfoData data) throws RemoteException;
    void updateTMeetingInfo(TMeetingInfoData data) throws RemoteException;
    void removeTMeetingInfo(Long id) throws RemoteException;
    TMeetingInfoData findById(Long id) throws RemoteException;
}
