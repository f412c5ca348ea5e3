/*
 * Hibernate entity recording an amount charged to an agent for an order, with fields held in
 * AbstractTAgentConsumeTrack. Order confirmation fills fund and fundDate and saves it; the longer
 * constructor adds description, type and total fee.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.io.Serializable;
import java.util.Date;

public class TAgentConsumeTrack extends AbstractTAgentConsumeTrack implements Serializable {

    /** default constructor */
    public TAgentConsumeTrack() {
    }



	public TAgentConsumeTrack(
		Long agentId,
		String agentCode,
		String agentName,
		Double fund,
		Date fundDate,
		Long fundStatus,
		String orderId) 
	{
		super(agentId,agentCode,agentName,fund,fundDate,fundStatus,orderId);
	}
	public TAgentConsumeTrack(
		Long agentId,
		String agentCode,
		String agentName,
		Double fund,
		Date fundDate,
		Long fundStatus,
		String orderId,
		String description,
		String type,
		Double totalFee) 
	{
		super(agentId,agentCode,agentName,fund,fundDate,fundStatus,orderId,description,type,totalFee);
	}
}
