/*
 * Looks up TAgentEmployee rows through the Hibernate session that the inherited getSession
 * supplies. findByAgentId hands the AGENT_ID property name to findByProperty, which builds one HQL
 * query with a single positional parameter. findById and findByProperty log their input at debug
 * level, then log and rethrow any RuntimeException, so the caller still receives the failure.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * A data access object (DAO) providing persistence and search support for TAgentEmployee entities.
 */
public class TAgentEmployeeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(TAgentEmployeeDAO.class);
	//property constants
	public static final String AGENT_ID = "agentId";

    /**
     * Returns null when no row has this id.
     */
    public TAgentEmployee findById( java.lang.Long id) {
        log.debug("getting TAgentEmployee instance with id: " + id);
        try {
            return (TAgentEmployee) getSession()
                    .get("com.cyvario.cnis.cssn.agent.order.service.TAgentEmployee", id);
        }
        catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }

    public List findByProperty(String propertyName, Object value) {
      log.debug("finding TAgentEmployee instance with property: " + propertyName + ", value: " + value);
      try {
         // Only the value is bound as parameter 0; the property name becomes query text, e.g.
         // "agentId" gives "from TAgentEmployee as model where model.agentId= ?".
         String queryString = "from TAgentEmployee as model where model." + propertyName + "= ?";
         Query queryObject = getSession().createQuery(queryString);
		 queryObject.setParameter(0, value);
		 // Returns every matching row, or an empty list when none match.
		 return queryObject.list();
      }
      catch (RuntimeException re) {
         log.error("find by property name failed", re);
         throw re;
      }
	}

	public List findByAgentId(Object agentId) {
		return findByProperty(AGENT_ID, agentId);
	}
}
