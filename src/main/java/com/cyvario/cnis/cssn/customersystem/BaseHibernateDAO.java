/*
 * Implements IBaseHibernateDAO by handing each caller HibernateSessionFactory.currentSession();
 * this class keeps no session of its own and opens or closes none.
 */
package com.cyvario.cnis.cssn.customersystem;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

/**
 * 在DAO中加入对Session连接的处理
 */
public class BaseHibernateDAO implements IBaseHibernateDAO {
    /* (non-Javadoc)
     * @see com.cyvario.cnis.cssn.customersystem.IBaseHibernateDAO#getSession()
     */
    public Session getSession() {
        return  HibernateSessionFactory.currentSession();
    }

}
