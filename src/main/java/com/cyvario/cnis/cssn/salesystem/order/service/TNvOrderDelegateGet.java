/*
 * Serializable subclass of AbstractTNvOrderDelegateGet that adds no state; the String constructor
 * passes the order id upward.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderDelegateGet extends AbstractTNvOrderDelegateGet
implements Serializable {

	/** default constructor */
	public TNvOrderDelegateGet() {
	}

	/** constructor with id */
	public TNvOrderDelegateGet(String orderId) {
		super(orderId);
	}

}
