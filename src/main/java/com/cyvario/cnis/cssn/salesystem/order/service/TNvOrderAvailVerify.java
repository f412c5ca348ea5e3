/*
 * Serializable subclass of AbstractTNvOrderAvailVerify that adds no state; the String constructor
 * passes the order id upward.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderAvailVerify extends AbstractTNvOrderAvailVerify
implements Serializable {

	/** default constructor */
	public TNvOrderAvailVerify() {
	}

	/** constructor with id */
	public TNvOrderAvailVerify(String orderId) {
		super(orderId);
	}

}
