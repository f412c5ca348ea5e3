/*
 * Carries out article inserts, updates and deletes by delegating each remote call to one
 * TableAccess bound to T_ARTICLE and TArticleData. Any exception is rethrown as a RemoteException
 * named after the method, with the original kept as its cause. The bean holds no state besides
 * that helper, and its lifecycle callbacks do nothing.
 */
package com.cyvario.cnis.cssn.ejb.article;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TArticleBiz: inserts, updates and deletes rows through TableAccess.
 */
public class TArticleBizBean implements SessionBean {
    /**
     * One helper per bean instance, shared by all three methods.
     */
    private final TableAccess articleTable = new TableAccess("T_ARTICLE", TArticleData.class);

    public Long addTArticle(TArticleData data) throws RemoteException {
        try {
            // Returns the Long that the helper's insert yields, unchanged.
            return articleTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTArticle", e);
        }
    }

    public void updateTArticle(TArticleData data) throws RemoteException {
        try {
            articleTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTArticle", e);
        }
    }

    public void removeTArticle(Long id) throws RemoteException {
        try {
            articleTable.remove(id);
        } catch (Exception e) {
            throw new RemoteException("removeTArticle", e);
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
