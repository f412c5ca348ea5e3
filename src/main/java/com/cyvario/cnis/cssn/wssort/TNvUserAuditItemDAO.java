package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.agent.order.service.BaseHibernateDAO;

/**
 * 用户审计明细的 DAO。
 */
public class TNvUserAuditItemDAO extends BaseHibernateDAO {
}
