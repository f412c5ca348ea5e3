/*
 * Hibernate entity for the customer details and fees tied to one order by orderId, with fields
 * held in AbstractTAgentConsumer. Order creation copies the order id onto it, confirmation sets
 * chargeFee, and order deletion removes it. The longer constructor adds contact details and the
 * fee breakdown.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.io.Serializable;

public class TAgentConsumer extends AbstractTAgentConsumer implements Serializable {

    /** default constructor */
    public TAgentConsumer() {
    }



	public TAgentConsumer(
		Long employeeId,
		String orderId,
		String CName,
		String CCompany,
		Double sumFee) 
	{
		super(employeeId,orderId,CName,CCompany,sumFee);
	}
	public TAgentConsumer(
		Long employeeId,
		String orderId,
		String CName,
		String CTele,
		String CEmail,
		String CMobile,
		String CPostcode,
		String CAddress,
		String CCompany,
		String CType,
		Double costFee,
		Double serviceFee,
		Long mailFee,
		Double emsFee,
		Double urgentFee,
		Double otherFee,
		Double sumFee,
		Double chargeFee,
		String type) 
	{
		super(employeeId,orderId,CName,CTele,CEmail,CMobile,CPostcode,CAddress,CCompany,CType,costFee,serviceFee,mailFee,emsFee,urgentFee,otherFee,sumFee,chargeFee,type);
	}
}
