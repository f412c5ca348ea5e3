/*
 * Builds one shared SessionFactory on first use and gives each thread its own Session, kept in a
 * ThreadLocal. getSessionFactory reads hibernate.cfg.xml, opens and closes one connection from the
 * default JdbcConnectionDescriptor, then sets the driver, URL, user and password from that
 * descriptor. Callers pair currentSession with closeSession on the same thread, usually in a
 * finally block, and call rollbackTransaction when work fails.
 */
package com.cyvario.cnis.cssn.common.util;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

/**
 * Gives each thread its own Hibernate session, built from hibernate.cfg.xml over the database
 * named in cssn-db.properties.
 */
public class HibernateSessionFactory {

	private static final ThreadLocal threadLocal = new ThreadLocal();

	private static SessionFactory sessionFactory;

	/**
	 * Synchronized, with the null check inside the lock, so threads that arrive at the same moment
	 * on first use still build only one factory.
	 */
	private static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration().configure("/hibernate.cfg.xml");
			JdbcConnectionDescriptor db = JdbcConnectionDescriptor.getDefault();
			try {
				// the first connection makes the tables
				db.getConnection().close();
			} catch (java.sql.SQLException e) {
				// Wraps the SQLException so callers only have to handle HibernateException.
				throw new HibernateException("cssn-db.properties", e);
			}
			// These calls run after configure, so they replace any connection settings that
			// hibernate.cfg.xml holds.
			cfg.setProperty("hibernate.connection.driver_class", db.getDriver());
			cfg.setProperty("hibernate.connection.url", db.getUrl());
			cfg.setProperty("hibernate.connection.username", db.getUser());
			cfg.setProperty("hibernate.connection.password", db.getPassword());
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	public static Session currentSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		// A closed session left in the ThreadLocal is replaced too, so callers never get back a
		// closed session.
		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			threadLocal.set(session);
		}
		return session;
	}

	public static void closeSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		// Cleared before closing, so even if close throws, the next currentSession opens a new
		// session.
		threadLocal.set(null);
		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	public static void rollbackTransaction(Transaction tx) {
		// Skips a null transaction (left null when beginTransaction itself failed) and an inactive
		// one, so catch blocks can call it unconditionally.
		if (tx != null && tx.isActive()) {
			tx.rollback();
		}
	}
}
