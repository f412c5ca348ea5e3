package com.cyvario.cnis.cssn.agent.order.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for TAgent entities.
 */
public class TAgentDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(TAgentDAO.class);

    /**
     * Returns null when no row has this id.
     */
    public TAgent findById( java.lang.Long id) {
        log.debug("getting TAgent instance with id: " + id);
        try {
            return (TAgent) getSession()
                    .get("com.cyvario.cnis.cssn.agent.order.service.TAgent", id);
        }
        catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    }
}
