package com.cyvario.cnis.cssn.customersystem;

/** Base class interface for all DAO */
public interface IBaseHibernateDAO {
  /** Return the current session.
     * @return Session*/
    public org.hibernate.Session getSession();
    

}
