/*
 * Finds the system user named as quoter on an order. The argument is matched against an order's
 * orderId, then the order's quoter is looked up as a TDSystemUser login name, both in one
 * Hibernate session that is closed in every case.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.xbean.sql.query.QueryBroker;

import org.hibernate.Query;
import org.hibernate.Session;

public class TDSystemuserAction {
	private QueryBroker queryBroker = null;
	TDSystemUser user = new TDSystemUser();

	/**
	 * 根据订单号查找报价人对应的系统用户对象
	 */
	public TDSystemUser getUserByloginName(String loginName)
			throws ServiceException {
		TDSystemUser tdSystemUser = null;
		TNvOrder order = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			Query querys = session
					.createQuery("from TNvOrder u where u.orderId = :orderId");
			querys.setString("orderId", loginName);
			order = (TNvOrder) querys.uniqueResult();
			// With no matching order this returns null, and the finally block still closes the
			// session.
			if (order == null) {
				return null;
			}

			String getquoter = order.getQuoter();

			Query query = session
					.createQuery("from TDSystemUser u  where u.loginname = :loginname");
			query.setString("loginname", getquoter);
			tdSystemUser = (TDSystemUser) query.uniqueResult();
		} catch (RuntimeException re) {
			// Runtime failures, including Hibernate's when a query matches more than one row,
			// surface as PermissionException.
			throw new PermissionException(getClass().getName()
					+ "getUserByloginName()", re);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();
		}

		return tdSystemUser;

	}

}
