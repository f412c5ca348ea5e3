/*
 * Concrete charge entity. It adds no fields or logic and inherits all state, accessors and the
 * chargeId-based equality from AbstractTNvAccountCharge.
 */
package com.cyvario.cnis.cssn.customersystem.accountcharge;

import java.io.Serializable;

/**
 * TNvAccountCharge entity.
 */
public class TNvAccountCharge extends AbstractTNvAccountCharge implements
		Serializable {

	// Constructors

	/** default constructor */
	public TNvAccountCharge() {
	}

	/** minimal constructor */
	public TNvAccountCharge(Long chargeId) {
		super(chargeId);
	}
}
