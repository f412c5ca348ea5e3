/*
 * Serializable delivery-info entity that adds no state; the String constructor passes the order id
 * to AbstractTNvDeliverinfo.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvDeliverinfo extends AbstractTNvDeliverinfo implements
		Serializable {

	// Constructors

	/** default constructor */
	public TNvDeliverinfo() {
	}

	/** constructor with id */
	public TNvDeliverinfo(String orderId) {
		super(orderId);
	}



}
