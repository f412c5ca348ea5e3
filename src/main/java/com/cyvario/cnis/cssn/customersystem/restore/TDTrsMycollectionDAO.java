/*
 * Uses the same pattern as the book DAO: begin a transaction, run one delete, commit, roll back
 * and rethrow on RuntimeException, and close the session in finally.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Removes a member's collected full-text records (T_D_TRS_MYCOLLECTION).
 */
public class TDTrsMycollectionDAO extends BaseHibernateDAO {

    public void delete(TDTrsMycollection persistentInstance) {
        Session session = getSession();
        Transaction tx = session.beginTransaction();
        try {
            // Deletes by the instance's identifier, so the argument must carry its composite id;
            // unlike deleteAll it goes through session.delete rather than a query.
            session.delete(persistentInstance);
            tx.commit();
        } catch (RuntimeException re) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw re;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    public void deleteAll(String loginname) {
        Session session = getSession();
        Transaction tx = session.beginTransaction();
        try {
            // The login name sits inside the composite id, hence the t.id.loginname path in the
            // query.
            session.createQuery("delete from TDTrsMycollection t where t.id.loginname = :loginname")
                .setString("loginname", loginname).executeUpdate();
            tx.commit();
        } catch (RuntimeException re) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw re;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }
}
