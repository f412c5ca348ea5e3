/*
 * Serves remote reads and writes of T_MEETING_INFO. Every method hands its work to one shared
 * TableAccess bound to that table and to TMeetingInfoData. Any exception it raises becomes a
 * RemoteException named after the method, and the lifecycle callbacks do nothing because the bean
 * keeps no client state.
 */
package com.cyvario.cnis.cssn.ejb.meeting;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TMeetingInfoBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TMeetingInfoBizBean implements SessionBean {
    /**
     * Built once per bean instance and used by all four methods; findById casts what find returns
     * to TMeetingInfoData, the class given here.
     */
    private final TableAccess meetingInfoTable = new TableAccess("T_MEETING_INFO", TMeetingInfoData.class);

    public Long addTMeetingInfo(TMeetingInfoData data) throws RemoteException {
        try {
            return meetingInfoTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTMeetingInfo", e);
        }
    }

    public void updateTMeetingInfo(TMeetingInfoData data) throws RemoteException {
        try {
            meetingInfoTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTMeetingInfo", e);
        }
    }

    public void removeTMeetingInfo(Long id) throws RemoteException {
        try {
            meetingInfoTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTMeetingInfo", e);
        }
    }

    /**
     * If find returns something that is not a TMeetingInfoData, the ClassCastException is caught
     * below and rethrown as a RemoteException like any other failure.
     */
    public TMeetingInfoData findById(Long id) throws RemoteException {
        try {
            return (TMeetingInfoData) meetingInfoTable.find(id);
        } catch (Exception e) {
            throw new RemoteException("findById", e);
        }
    }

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
