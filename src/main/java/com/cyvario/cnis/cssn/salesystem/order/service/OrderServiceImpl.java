/*
 * Persists an OrderBean in its own Hibernate transaction and closes the current session
 * afterwards, whether or not the save succeeded.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class OrderServiceImpl  implements IOrderService {

	final static Log log = LogFactory.getLog(OrderServiceImpl.class);

	public OrderServiceImpl() throws ServiceException, PermissionException {

	}

	public void save(OrderBean ob) throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try{
			tx = session.beginTransaction();
			session.save(ob);
			tx.commit();
		} catch (RuntimeException re) {
			// A runtime failure from begin, save or commit is rolled back and wrapped as
			// PermissionException; checked exceptions take the branch below and become
			// ServiceException.
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()+"save()",re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()+"save()",ex);
		} finally {
			// Running in finally releases the session on both the success and the failure path.
			HibernateSessionFactory.closeSession();
		}
	}
}
