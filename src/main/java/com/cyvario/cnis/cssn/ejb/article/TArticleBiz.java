package com.cyvario.cnis.cssn.ejb.article;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes the rows of T_ARTICLE.
 */
public interface TArticleBiz extends EJBObject {
    Long addTArticle(TArticleData data) throws RemoteException;
    void updateTArticle(TArticleData data) throws RemoteException;
    void removeTArticle(Long id) throws RemoteException;
}
