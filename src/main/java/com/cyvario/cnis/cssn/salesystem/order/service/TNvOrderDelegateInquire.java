/*
 * Serializable subclass of AbstractTNvOrderDelegateInquire that adds no state; the String
 * constructor passes the order id upward.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderDelegateInquire extends AbstractTNvOrderDelegateInquire
implements Serializable {

	/** default constructor */
	public TNvOrderDelegateInquire() {
	}

	/** constructor with id */
	public TNvOrderDelegateInquire(String orderId) {
		super(orderId);
	}

}
