/*
 * Reads and writes TAgentConsumeTrack rows through the session from BaseHibernateDAO, which is
 * flushed each time it is obtained. Every method logs at debug level; on a RuntimeException it
 * logs the error and rethrows it unchanged. The findBy methods all delegate to findByProperty with
 * one of the property-name constants. The DAO opens no transaction itself, so its writes persist
 * only through a transaction the caller runs on the current session.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

/** 
  * A data access object (DAO) providing persistence and search support for TAgentConsumeTrack entities.
  */
public class TAgentConsumeTrackDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(TAgentConsumeTrackDAO.class);
	//property constants
	public static final String AGENT_ID = "agentId";
	/**
	 * Property names of the mapped entity; findByProperty places them straight into the query
	 * text, so they must match the mapping exactly.
	 */
	public static final String AGENT_CODE = "agentCode";
	public static final String AGENT_NAME = "agentName";
	public static final String FUND = "fund";
	public static final String FUND_STATUS = "fundStatus";
	public static final String ORDER_ID = "orderId";
	public static final String DESCRIPTION = "description";
	public static final String TYPE = "type";
	public static final String TOTAL_FEE = "totalFee";

    /**
     * Merges rather than saves: the row is stored through a persistent copy, while the argument
     * stays detached and no copy is returned, so use merge when the attached result is needed.
     */
    public void save(TAgentConsumeTrack transientInstance) {
        log.debug("saving TAgentConsumeTrack instance");
        try {
            getSession().merge(transientInstance);
            log.debug("save successful");
        }
        catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(TAgentConsumeTrack persistentInstance) {
        log.debug("deleting TAgentConsumeTrack instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        }
        catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    /**
     * Returns null when no row has this id, since Session.get does not throw for a missing row.
     */
    public TAgentConsumeTrack findById( java.lang.Long id) {
        log.debug("getting TAgentConsumeTrack instance with id: " + id);
        try {
            return (TAgentConsumeTrack) getSession()
                    .get("com.cyvario.cnis.cssn.agent.order.service.TAgentConsumeTrack", id);
        }
        catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }
    
    
    /**
     * Matches rows on the example's non-null properties, as Example.create leaves null ones out by
     * default.
     */
    public List findByExample(TAgentConsumeTrack instance) {
        log.debug("finding TAgentConsumeTrack instance by example");
        try {
            List results = getSession()
                    .createCriteria("com.cyvario.cnis.cssn.agent.order.service.TAgentConsumeTrack")
                    .add(Example.create(instance))
            .list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        }
        catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
    }    
    
    /**
     * The property name is joined into the HQL text, and the value is bound as positional
     * parameter 0. A name the mapping lacks fails when the query is parsed, and a null value
     * compares with = and finds no rows.
     */
    public List findByProperty(String propertyName, Object value) {
      log.debug("finding TAgentConsumeTrack instance with property: " + propertyName + ", value: " + value);
      try {
         String queryString = "from TAgentConsumeTrack as model where model." + propertyName + "= ?";
         Query queryObject = getSession().createQuery(queryString);
		 queryObject.setParameter(0, value);
		 return queryObject.list();
      }
      catch (RuntimeException re) {
         log.error("find by property name failed", re);
         throw re;
      }
	}
	public List findByAgentId(Object agentId
	) {
		return findByProperty(AGENT_ID, agentId
		);
	}
	
	public List findByAgentCode(Object agentCode
	) {
		return findByProperty(AGENT_CODE, agentCode
		);
	}
	
	public List findByAgentName(Object agentName
	) {
		return findByProperty(AGENT_NAME, agentName
		);
	}
	
	public List findByFund(Object fund
	) {
		return findByProperty(FUND, fund
		);
	}
	
	public List findByFundStatus(Object fundStatus
	) {
		return findByProperty(FUND_STATUS, fundStatus
		);
	}
	
	public List findByOrderId(Object orderId
	) {
		return findByProperty(ORDER_ID, orderId
		);
	}
	
	public List findByDescription(Object description
	) {
		return findByProperty(DESCRIPTION, description
		);
	}
	
	public List findByType(Object type
	) {
		return findByProperty(TYPE, type
		);
	}
	
	public List findByTotalFee(Object totalFee
	) {
		return findByProperty(TOTAL_FEE, totalFee
		);
	}
	
	
	/**
	 * Loads every row without paging, so the list size grows with the table.
	 */
	public List findAll() {
		log.debug("finding all TAgentConsumeTrack instances");
		try {
			String queryString = "from TAgentConsumeTrack";
		 	Query queryObject = getSession().createQuery(queryString);
		 	return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all failed", re);
			throw re;
		}
	}

	/**
	 * Copies the detached instance's state onto the persistent one and returns that persistent
	 * object; keep using the result, not the argument.
	 */
	public TAgentConsumeTrack merge(TAgentConsumeTrack detachedInstance) {
        log.debug("merging TAgentConsumeTrack instance");
        try {
            TAgentConsumeTrack result = (TAgentConsumeTrack) getSession().merge(detachedInstance);
            log.debug("merge successful");
            return result;
        }
        catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Saves a transient instance or reattaches a detached one for update, depending on whether it
     * has an identifier.
     */
    public void attachDirty(TAgentConsumeTrack instance) {
        log.debug("attaching dirty TAgentConsumeTrack instance");
        try {
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        }
        catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
    
    /**
     * Reattaches an instance taken to be unchanged, with no version check or database read; later
     * changes to it are written at flush.
     */
    public void attachClean(TAgentConsumeTrack instance) {
        log.debug("attaching clean TAgentConsumeTrack instance");
        try {
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        }
        catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
   
}
