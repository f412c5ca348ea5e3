/*
 * Entity keyed by an order id; both the minimal and the full constructor just forward to the
 * superclass, which holds the order id, comments and desire.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderReplacebuy entity.
 */
public class TNvOrderReplacebuy extends AbstractTNvOrderReplacebuy implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderReplacebuy() {
	}

	/** minimal constructor */
	public TNvOrderReplacebuy(String orderId) {
		super(orderId);
	}

	/** full constructor */
	public TNvOrderReplacebuy(String orderId, String comments,
			String desire) {
		super(orderId, comments, desire);
	}

}
