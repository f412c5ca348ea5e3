package com.cyvario.cnis.cssn.common.util;

import java.io.InputStream;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * Gives each thread its own Hibernate session, built from hibernate.cfg.xml over the database
 * named in cssn-db.properties.
 */
public class HibernateSessionFactory {

	private static final ThreadLocal threadLocal = new ThreadLocal();

	private static SessionFactory sessionFactory;

	private static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration().configure("/hibernate.cfg.xml");
			try {
				InputStream in = HibernateSessionFactory.class.getResourceAsStream("/cssn-db.properties");
				Properties db = new Properties();
				db.load(in);
				in.close();
				cfg.setProperty("hibernate.connection.driver_class", db.getProperty("driver"));
				cfg.setProperty("hibernate.connection.url", System.getProperty("cssn.db.url", db.getProperty("url")));
				cfg.setProperty("hibernate.connection.username", db.getProperty("user"));
				cfg.setProperty("hibernate.connection.password", db.getProperty("password"));
			} catch (java.io.IOException e) {
				throw new HibernateException("cssn-db.properties", e);
			}
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	public static Session currentSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			threadLocal.set(session);
		}
		return session;
	}

	public static void closeSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		threadLocal.set(null);
		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	public static void rollbackTransaction(Transaction tx) {
		if (tx != null && tx.isActive()) {
			tx.rollback();
		}
	}
}
