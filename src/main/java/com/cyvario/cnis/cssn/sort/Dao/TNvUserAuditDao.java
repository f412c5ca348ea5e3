/*
 * Saves one UserAudit through the inherited Hibernate session in its own transaction; a
 * HibernateException is printed, rolled back if the transaction had started, and rethrown to the
 * caller.
 */
package com.cyvario.cnis.cssn.sort.Dao;

import cn.gov.valtelio.cssn.wssort.UserAudit;

import com.cyvario.cnis.cssn.agent.order.service.BaseHibernateDAO;

import org.hibernate.HibernateException;
import org.hibernate.Transaction;

public class TNvUserAuditDao extends BaseHibernateDAO {
	/**
	 * 保存记录
	 */
	public void saveTNvUserAudit(UserAudit audit) {
		Transaction tx = null;
		try {
			tx=getSession().beginTransaction();			
			getSession().save(audit);
			tx.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		}
	}
}
