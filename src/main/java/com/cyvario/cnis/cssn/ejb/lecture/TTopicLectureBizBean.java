/*
 * Gives remote clients add, update and remove for lecture rows. Each call goes to one shared
 * TableAccess helper, and any exception from it, checked or unchecked, is rethrown as a
 * RemoteException named after the method, with the original as cause.
 */
package com.cyvario.cnis.cssn.ejb.lecture;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TTopicLectureBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TTopicLectureBizBean implements SessionBean {
    /**
     * Bound to T_TOPIC_LECTURE and TTopicLectureData; created with each instance and the bean's
     * only state.
     */
    private final TableAccess topicLectureTable = new TableAccess("T_TOPIC_LECTURE", TTopicLectureData.class);

    public Long addTTopicLecture(TTopicLectureData data) throws RemoteException {
        try {
            return topicLectureTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTTopicLecture", e);
        }
    }

    public void updateTTopicLecture(TTopicLectureData data) throws RemoteException {
        try {
            topicLectureTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTTopicLecture", e);
        }
    }

    public void removeTTopicLecture(Long id) throws RemoteException {
        try {
            topicLectureTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTTopicLecture", e);
        }
    }

    /**
     * Lifecycle callbacks do nothing, since the helper needs no setup here.
     */
    public void setSessionContext(SessionContext ctx) {
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
