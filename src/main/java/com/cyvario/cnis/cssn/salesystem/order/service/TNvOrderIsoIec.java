package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderIsoIec entity.
 */
public class TNvOrderIsoIec extends AbstractTNvOrderIsoIec implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderIsoIec() {
	}

	/** minimal constructor */
	public TNvOrderIsoIec(String orderId) {
		// Only the order id is supplied here; this class sets no other field.
		super(orderId);
	}

}
