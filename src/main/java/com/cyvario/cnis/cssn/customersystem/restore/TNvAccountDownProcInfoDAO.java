package com.cyvario.cnis.cssn.customersystem.restore;

/**
 * DAO of the download records (TNvAccountDownProcInfo); callers save through its session.
 */
public class TNvAccountDownProcInfoDAO extends BaseHibernateDAO {
}
