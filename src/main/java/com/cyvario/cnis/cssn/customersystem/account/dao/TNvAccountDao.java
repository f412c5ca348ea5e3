/*
 * Looks up a TNvAccount by login name, saves changes to an account and inserts new
 * TNvAccountCharge rows, all through the Hibernate session that
 * HibernateSessionFactory.currentSession() returns. The lookup runs outside any transaction; on a
 * Hibernate error it prints the error and returns null. Each write opens its own transaction and
 * commits it.
 */
package com.cyvario.cnis.cssn.customersystem.account.dao;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.accountcharge.TNvAccountCharge;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TNvAccountDao {
	public TNvAccount findByLoginname(String loginname) {
		TNvAccount account = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			// The login name is bound as the named parameter :loginName and is not joined into the
			// HQL string.
			String queryString = new StringBuilder("from ").append("TNvAccount")
					.append(" where ").append("  loginName=")
					.append(":loginName").toString();

			Query query = session.createQuery(queryString);
			query.setString("loginName", loginname);
			// uniqueResult gives null when no row matches. It throws a HibernateException when
			// several rows match, and the catch below turns that into a null result.
			account = (TNvAccount) query.uniqueResult();
		} catch (HibernateException e) {
			e.printStackTrace();
		}

		return account;
	}
	/**
	 * Commits on the current session. A HibernateException is printed, the transaction is rolled
	 * back and the exception is rethrown to the caller.
	 */
	public void updateAccountBlance(TNvAccount account) {
		Session session = HibernateSessionFactory.currentSession();
		Transaction ts = session.beginTransaction();
		try {
			session.update(account);
			ts.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			ts.rollback();
			throw e;
		}
	}
	/**
	 * Same commit, rollback and rethrow handling as updateAccountBlance.
	 */
	public void saveAccountCharge(TNvAccountCharge accountCharge) {
		Transaction ts = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			// ts starts as null so the catch rolls back only when beginTransaction was reached.
			ts = session.beginTransaction();
			session.save(accountCharge);
			ts.commit();
		} catch (HibernateException e) {
			e.printStackTrace();
			if (ts != null) {
				ts.rollback();
			}
			throw e;
		}
	}
}
