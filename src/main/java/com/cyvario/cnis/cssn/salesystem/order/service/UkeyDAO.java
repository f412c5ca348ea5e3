/*
 * Hibernate data access for TNvInitUkey and TNvGrantUkey records and for DrmOrgCode lookups, using
 * the session from BaseHibernateDAO. save writes in its own transaction, committing on success and
 * rolling back before rethrowing any RuntimeException. The query methods open no transaction, bind
 * values as positional parameters, and log and rethrow any RuntimeException.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.agent.order.service.BaseHibernateDAO;
import com.cyvario.cnis.cssn.agent.order.service.TAgentDAO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class UkeyDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(TAgentDAO.class);

	public void save(TNvInitUkey tNvInitUkey) {
		log.debug("saving TNvInitUkey instance");
		Session session = getSession();
		// The transaction starts before the save so that a failure can be undone through
		// tx.rollback while the caller still receives the original exception.
		Transaction tx = session.beginTransaction();
		try {
			getSession().save(tNvInitUkey);
			log.debug("save successful");
			tx.commit();
		} catch (RuntimeException re) {
			log.error("save failed", re);
			tx.rollback();
			throw re;
		}
	}

	/**
	 * 根据USB的SN查询UKEY
	 */
	public List findByProperty(String ukeyId, String orgCode) {
		log.debug("finding TNvInitUkey instance with property: " + ukeyId
				+ ", value: " + ukeyId);
		try {
			// Unlike getUkeyList, the orgCode condition is always part of this query, so both
			// values are always bound.
			String queryString = "from TNvInitUkey as model where model.ukeyId = ? and model.orgCode =?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, ukeyId);
			queryObject.setParameter(1, orgCode);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * 根据USB的SN查询UKEY
	 */
	public List getUkeyList(String ukeyId, String orgCode) {
		log.debug("finding TNvInitUkey instance with property: " + ukeyId
				+ ", value: " + ukeyId);
		try {
			StringBuffer queryString = new StringBuffer("from TNvInitUkey as model where model.ukeyId = ? ");
			// orgCode is optional: when it is null or empty the clause is left out, so
			// getUkeyList("A1", "") filters on ukeyId only and binds just parameter 0.
			if (orgCode != null && !orgCode.equals("")) {
				queryString.append(" and model.orgCode =?");
			}
			Query queryObject = getSession().createQuery(queryString.toString());
			queryObject.setParameter(0, ukeyId);
			// The same test must decide the binding, because parameter 1 exists only when the
			// clause was appended above.
			if (orgCode != null && !orgCode.equals("")) {
				queryObject.setParameter(1, orgCode);
			}
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	/**
	 * 根据USB的SN查询UKEY授权记录
	 */
	public List getUkeyGrantList(String ukeyId, String orgCode) {
		log.debug("finding TNvGrantUkey instance with property: " + ukeyId
				+ ", value: " + ukeyId);
		try {
			StringBuffer queryString = new StringBuffer("from TNvGrantUkey as model where model.ukeyId = ? ");
			// Same optional orgCode rule as getUkeyList, applied to TNvGrantUkey rows.
			if (orgCode != null && !orgCode.equals("")) {
				queryString.append(" and model.orgCode =?");
			}
			Query queryObject = getSession().createQuery(queryString.toString());
			queryObject.setParameter(0, ukeyId);
			if (orgCode != null && !orgCode.equals("")) {
				queryObject.setParameter(1, orgCode);
			}
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public DrmOrgCode getUkeyGrantInfo(String ukeyId,String orgCode) {
		log.debug("finding TNvGrantUkey instance with property: " + ukeyId+ ", value: " + ukeyId);
		try {
			// Only orgCode filters this query; ukeyId appears just in the debug message.
			StringBuffer queryString = new StringBuffer("from DrmOrgCode  d" + " where  d.orgCode = ?");
			Query queryObject = getSession().createQuery(queryString.toString());
			queryObject.setParameter(0, orgCode);
			// uniqueResult returns null when no DrmOrgCode row matches and throws when more than
			// one does.
			DrmOrgCode orgCodeinfo = (DrmOrgCode) queryObject.uniqueResult();

			return orgCodeinfo;
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}	
}
