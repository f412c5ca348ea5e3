/*
 * Saves one feedback record in its own Hibernate transaction, using the session from
 * HibernateSessionFactory.currentSession(), and closes that session in finally whatever happens.
 */
package com.cyvario.cnis.cssn.search.feedback.service;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.search.feedback.entity.TStandardFeedback;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 类 FeedBackServiceImpl.java的实现描述： 保存反馈信息
 * 
 * <p>
 * <code>FeedBackServiceImpl.java</code>
 * </p>
 * 
 */
public class FeedBackServiceImpl implements IFeedBack {

	public boolean FeedBack(TStandardFeedback tsf) throws Exception {
		boolean res = false;
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null; 
		try {
			tx = session.beginTransaction();
			// A null record still begins and commits an empty transaction and returns false. True
			// means both the save and the commit succeeded.
			if (tsf != null) { // 保存反馈信息
				session.save(tsf);
				res = true;
			}
			tx.commit();
		} catch (Exception ex) {
			if (tx != null) {
				// tx stays null if beginTransaction itself failed, so there is nothing to roll
				// back then.
				tx.rollback();
			}
			ex.printStackTrace();
			throw new Exception("FeedBackServiceImpl FeedBack() Exception!");
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return res;
	}
}
