/*
 * Gives DAOs the current Hibernate session, flushing it first so pending changes reach the
 * database before each DAO query or write.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

public class BaseHibernateDAO implements IBaseHibernateDAO {
    public BaseHibernateDAO()
    {
    }

    public Session getSession()
    {
        HibernateSessionFactory.currentSession().flush();
        return HibernateSessionFactory.currentSession();
    }
}
