/*
 * Hands DAOs the session from HibernateSessionFactory, first flushing it so pending changes reach
 * the database on every call.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

/**
 * BaseHibernateDAO
 */

public class BaseHibernateDAO implements IBaseHibernateDAO
{

    public Session getSession()
    {
        HibernateSessionFactory.currentSession().flush();
        return HibernateSessionFactory.currentSession();
    }

}
