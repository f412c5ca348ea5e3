/*
 * Serializable subclass of AbstractTNvOrderDelegateGetFile that adds no state; the String
 * constructor passes the order id upward.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderDelegateGetFile extends AbstractTNvOrderDelegateGetFile  implements Serializable{

	/** default constructor */
	public TNvOrderDelegateGetFile() {
	}

	/** constructor with id */
	public TNvOrderDelegateGetFile(String orderId) {
		super(orderId);
	}

}
