/*
 * Serves writes to news, images, files and topics by passing each call to the TableAccess bound to
 * that table. Any exception is wrapped in a RemoteException named after the called method. Images
 * and files can only be added or removed, and no method here reads a row back.
 */
package com.cyvario.cnis.cssn.ejb.news;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TNewBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TNewBizBean implements SessionBean {
    /**
     * Four TableAccess objects are built with each bean instance, one per table, each given the
     * data class of its rows.
     */
    private final TableAccess newsTable = new TableAccess("T_NEWS", TNewData.class);
    private final TableAccess newsImageTable = new TableAccess("T_NEWS_IMAGE", TNewsImageData.class);
    private final TableAccess newsFileTable = new TableAccess("T_NEWS_FILE", TNewsFileData.class);
    private final TableAccess topicTable = new TableAccess("T_TOPIC", TTopicData.class);

    /**
     * Returns whatever Long newsTable.insert yields, unchanged.
     */
    public Long addTNew(TNewData data) throws RemoteException {
        try {
            return newsTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTNew", e);
        }
    }

    /**
     * Catching Exception also covers unchecked errors, so every failure inside TableAccess reaches
     * the client as a RemoteException carrying this method's name.
     */
    public void updateTNew(TNewData data) throws RemoteException {
        try {
            newsTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTNew", e);
        }
    }

    public void removeTNew(Long id) throws RemoteException {
        try {
            newsTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTNew", e);
        }
    }

    public Long addTNewsImage(TNewsImageData data) throws RemoteException {
        try {
            return newsImageTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTNewsImage", e);
        }
    }

    public void removeTNewsImage(Long id) throws RemoteException {
        try {
            newsImageTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTNewsImage", e);
        }
    }

    /**
     * TNewsFileData is passed to insert in the same way, though unlike TNewData it does not extend
     * TableData and its setters call nothing else.
     */
    public Long addTNewsFile(TNewsFileData data) throws RemoteException {
        try {
            return newsFileTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTNewsFile", e);
        }
    }

    public void removeTNewsFile(Long id) throws RemoteException {
        try {
            newsFileTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTNewsFile", e);
        }
    }

    public Long addTTopic(TTopicData data) throws RemoteException {
        try {
            return topicTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTTopic", e);
        }
    }

    public void updateTTopic(TTopicData data) throws RemoteException {
        try {
            topicTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTTopic", e);
        }
    }

    public void removeTTopic(Long id) throws RemoteException {
        try {
            topicTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTTopic", e);
        }
    }

    /**
     * The context is not kept, and like the other callbacks this does nothing, since the bean
     * holds only its TableAccess fields.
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
