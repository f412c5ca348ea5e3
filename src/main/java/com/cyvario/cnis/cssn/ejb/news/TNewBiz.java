/*
 * Remote contract for the news bean: add, update and remove for news and topics, add and remove
 * for images and files, with each add returning a Long from the bean.
 */
package com.cyvario.cnis.cssn.ejb.news;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes the rows of T_NEWS, T_NEWS_IMAGE, T_NEWS_FILE, T_TOPIC.
 */
public interface TNewBiz extends EJBObject {
    Long addTNew(TNewData data) throws RemoteException;
    void updateTNew(TNewData data) throws RemoteException;
    void removeTNew(Long id) throws RemoteException;
    Long addTNewsImage(TNewsImageData data) throws RemoteException;
    void removeTNewsImage(Long id) throws RemoteException;
    Long addTNewsFile(TNewsFileData data) throws RemoteException;
    void removeTNewsFile(Long id) throws RemoteException;
    Long addTTopic(TTopicData data) throws RemoteException;
    void updateTTopic(TTopicData data) throws RemoteException;
    void removeTTopic(Long id) throws RemoteException;
}
