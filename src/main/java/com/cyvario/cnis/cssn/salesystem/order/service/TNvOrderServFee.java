package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderServFee entity.
 */
public class TNvOrderServFee extends AbstractTNvOrderServFee implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderServFee() {
	}

	/** minimal constructor */
	public TNvOrderServFee(String orderId) {
		// Only the order id is supplied here; this class sets no other field.
		super(orderId);
	}

}
