/*
 * Saves use records and search-history records with Hibernate, each save in its own transaction on
 * the current session. Both methods run the same sequence: begin, save, commit. On failure they
 * roll back and wrap the cause, and in every case they close the session through
 * HibernateSessionFactory.
 */
package com.cyvario.cnis.cssn.search.search.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class OrderServiceImpl implements IOrderService {

    static final Log log = LogFactory.getLog(OrderServiceImpl.class);


    /**
     * The constructor body is empty and throws none of the exceptions it declares.
     */
    public OrderServiceImpl() throws ServiceException, PermissionException {

    }
    /**
     * 保存订单信息
     * @param _o
     */
    public void save(TNvStandardUsed _o) throws ServiceException{
    	Session session = HibernateSessionFactory.currentSession();
        // tx starts as null so the catch blocks can still pass it to rollbackTransaction when
        // beginTransaction itself fails.
        Transaction tx = null;
        try {
        	tx = session.beginTransaction();
	        session.save(_o);
	        tx.commit();
        } catch (RuntimeException re) {
        	HibernateSessionFactory.rollbackTransaction(tx);
            throw new PermissionException(this.getClass().getName() + "save()", re);
        } catch (Exception ex) {
        	HibernateSessionFactory.rollbackTransaction(tx);
            throw new ServiceException(this.getClass().getName() + "save()", ex);
        } finally {
        	HibernateSessionFactory.closeSession();
        }
	}
    
 /**
  * Runs the same begin, save, commit, rollback and close sequence as save, but for a
  * TNvStandardSearchHistory, and its messages end in saveStSeach().
  */
 public void saveStSeach(TNvStandardSearchHistory _o)throws ServiceException{
    	Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        try {
        	tx = session.beginTransaction();
	        session.save(_o);
	        tx.commit();
        } catch (RuntimeException re) {
        	HibernateSessionFactory.rollbackTransaction(tx);
            throw new PermissionException(this.getClass().getName() + "saveStSeach()", re);
        } catch (Exception ex) {
        	HibernateSessionFactory.rollbackTransaction(tx);
            throw new ServiceException(this.getClass().getName() + "saveStSeach()", ex);
        } finally {
        	HibernateSessionFactory.closeSession();
        }
    }
}
