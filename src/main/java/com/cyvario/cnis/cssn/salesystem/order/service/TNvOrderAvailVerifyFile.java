/*
 * Serializable subclass of AbstractTNvOrderAvailVerifyFile that adds no state; the String
 * constructor passes the order id upward.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderAvailVerifyFile extends AbstractTNvOrderAvailVerifyFile  implements Serializable {

	/** default constructor */
	public TNvOrderAvailVerifyFile() {
	}

	/** constructor with id */
	public TNvOrderAvailVerifyFile(String orderId) {
		super(orderId);
	}

}
