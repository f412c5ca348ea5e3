/*
 * Forwards each subscription action unchanged to a PushServiceImpl, returns its result and lets
 * its ServiceException pass through. doUpdatePushLogById is the exception: it runs its own native
 * SQL update inside a transaction on the thread's Hibernate session and closes that session
 * afterwards.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Entry point of the push (subscription) actions: forwards each call to the push service and
 * marks push mails as sent.
 */
public class PushDelegate {

    /**
     * Each delegate builds its own service object when it is created.
     */
    private IPushService pushService = new PushServiceImpl();

    /**
     * Returns a new delegate on every call, so no service object is shared between callers.
     */
    public static PushDelegate newInstance() {
        return new PushDelegate();
    }

    public String add_ics(String loginName, String[] ics) throws ServiceException {
        return pushService.add_ics(loginName, ics);
    }

    public String add_a104(String loginName, String[] a104) throws ServiceException {
        return pushService.add_a104(loginName, a104);
    }

    public boolean del_ics(String loginName, String ics) throws ServiceException {
        return pushService.del_ics(loginName, ics);
    }

    public boolean del_a104(String loginName, String a104) throws ServiceException {
        return pushService.del_a104(loginName, a104);
    }

    public boolean update_push_email(String loginName, String email) throws ServiceException {
        return pushService.update_push_email(loginName, email);
    }

    public boolean del_push_item(String loginName, String[] a001) throws ServiceException {
        return pushService.del_push_item(loginName, a001);
    }

    public boolean update_push_status(String[] liteIds, String loginName, String status) throws ServiceException {
        return pushService.update_push_status(liteIds, loginName, status);
    }

    public boolean delete_push_his(String loginName, String batchNo) throws ServiceException {
        return pushService.delete_push_his(loginName, batchNo);
    }

    /**
     * Marks one mail of the push log as sent, so the mail job does not send it again.
     */
    public void doUpdatePushLogById(String id) {
        Transaction tx = null;
        try {
            Session session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            // Native SQL, not HQL, so the table and column names must match the database itself;
            // an ID with no row changes zero rows and still commits.
            session.createSQLQuery("update T_NV_ACCOUNT_PUSH_LOG set STATUS = 'SENT_EMAIL' where ID = :id")
                .setLong("id", Long.parseLong(id)).executeUpdate();
            tx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new IllegalStateException("Could not mark push log " + id + " as sent", ex);
        } finally {
            // Closes the thread's session on every path, so the next call on this thread opens a
            // fresh one.
            HibernateSessionFactory.closeSession();
        }
    }
}
