/*
 * Deletes collection rows through bulk queries rather than loading entities first. Each method
 * takes the session from getSession, opens a transaction, commits after its single delete, rolls
 * back and rethrows any RuntimeException, and closes the session through HibernateSessionFactory
 * in every case.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Removes books from a member's collection (T_D_BOOKS_MYCOLLECTION).
 */
public class TDBooksMycollectionDAO extends BaseHibernateDAO {

    /** Deletes the member's entry of the given book (login name and entity id). */
    public void delete(TDBooksMycollection book) {
        Session session = getSession();
        Transaction tx = session.beginTransaction();
        try {
            // Matches on loginName and entity_id only, so the argument needs no id; every matching
            // row goes, duplicates included.
            session.createQuery("delete from TDBooksMycollection t where t.loginName = :loginName and t.entity_id = :entityId")
                .setString("loginName", book.getLoginName()).setString("entityId", book.getEntity_id()).executeUpdate();
            tx.commit();
        } catch (RuntimeException re) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw re;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Empties the whole book collection of the given login name; a name with no rows still commits
     * without error.
     */
    public void deleteBookAll(String loginName) {
        Session session = getSession();
        Transaction tx = session.beginTransaction();
        try {
            session.createQuery("delete from TDBooksMycollection t where t.loginName = :loginName")
                .setString("loginName", loginName).executeUpdate();
            tx.commit();
        } catch (RuntimeException re) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw re;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }
}
