/*
 * Contract for objects that hand out a Hibernate Session.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import org.hibernate.Session;

/**
 * IBaseHibernateDAO
 */

public interface IBaseHibernateDAO
{

   public Session getSession();
}
