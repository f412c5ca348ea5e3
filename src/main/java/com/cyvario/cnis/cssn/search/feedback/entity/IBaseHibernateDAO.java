package com.cyvario.cnis.cssn.search.feedback.entity;

import org.hibernate.Session;

/**
 * 对数据库操作基类－它定义了如何取得操作数据库的Session对象
 *
 */
public interface IBaseHibernateDAO {

	/**
	 *此方法用来返回Hibernate的Session，可以用此方法来简便访问数据库。
	 */
	public Session getSession() ;
	
}
