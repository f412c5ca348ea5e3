package com.cyvario.cnis.cssn.encrypt.dao;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

/**
 * Stores the download records of system users (T_D_SYSTEM_USER_DOWN_PROC_INFO) through the
 * thread's Hibernate session.
 */
public class TDSystemUserDownProcInfoDAO {

	public Session getSession() {
		return HibernateSessionFactory.currentSession();
	}

	public void save(TDSystemUserDownProcInfo instance) {
		getSession().save(instance);
	}
}
