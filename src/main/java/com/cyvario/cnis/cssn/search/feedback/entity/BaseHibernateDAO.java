/*
 * Gives subclasses such as TFeedbackDAO the current Hibernate session from
 * HibernateSessionFactory, through the getSession method that IBaseHibernateDAO declares.
 */
package com.cyvario.cnis.cssn.search.feedback.entity;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

/**
 * 对数据库操作基类－实现了IBaseHibernateDAO接口
 *
 */
public class BaseHibernateDAO implements IBaseHibernateDAO {
	/**
	 * 此方法用来返回Hibernate的Session，可以用此方法来简便访问数据库。
	 */
	public Session getSession() {
       return HibernateSessionFactory.currentSession();
	}

}
