/*
 * Hibernate entity for an agent, with its fields held in AbstractTAgent. The short constructor
 * covers the basic registration fields; the full one adds mobile, agreement period, advance
 * payment, overdraft limit, zone and balance. Order confirmation reads balance, rebate and
 * maxOverdraft and writes the reduced balance back.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.io.Serializable;
import java.util.Date;

public class TAgent extends AbstractTAgent implements Serializable {

    /** default constructor */
    public TAgent() {
    }



	public TAgent(
		Long id,
		String agentCode,
		String agentName,
		String address,
		String telephone,
		String email,
		String postCode,
		Long agreementId,
		String opScope,
		Double rebate,
		Long status,
		Date regDate,
		String register,
		String logo) 
	{
		super(id,agentCode,agentName,address,telephone,email,postCode,agreementId,opScope,rebate,status,regDate,register,logo);
	}
	/**
	 * Full constructor; the arguments pass to the superclass in the same order.
	 */
	public TAgent(
		Long id,
		String agentCode,
		String agentName,
		String address,
		String telephone,
		String mobile,
		String email,
		String postCode,
		Long agreementId,
		Date agreeEffectDate,
		Date agreeInvalideDate,
		Double advancePayment,
		Double maxOverdraft,
		String zone,
		String zoneType,
		String opScope,
		Double rebate,
		Double balance,
		Long status,
		Date regDate,
		String register,
		String logo) 
	{
		super(id,agentCode,agentName,address,telephone,mobile,email,postCode,agreementId,agreeEffectDate,agreeInvalideDate,advancePayment,maxOverdraft,zone,zoneType,opScope,rebate,balance,status,regDate,register,logo);
	}
}
