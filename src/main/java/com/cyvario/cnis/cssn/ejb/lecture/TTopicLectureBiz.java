package com.cyvario.cnis.cssn.ejb.lecture;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes the rows of T_TOPIC_LECTURE.
 */
public interface TTopicLectureBiz extends EJBObject {
    Long addTTopicLecture(TTopicLectureData data) throws RemoteException;
    void updateTTopicLecture(TTopicLectureData data) throws RemoteException;
    void removeTTopicLecture(Long id) throws RemoteException;
}
