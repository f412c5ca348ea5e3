/*
 * Lets DAOs obtain the Hibernate session their queries and writes run on.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import org.hibernate.Session;

public interface IBaseHibernateDAO {
    public Session getSession();
}
