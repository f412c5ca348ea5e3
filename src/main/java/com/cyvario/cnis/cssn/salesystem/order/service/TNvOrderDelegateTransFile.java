/*
 * Serializable subclass of AbstractTNvOrderDelegateTransFile that adds no state; the String
 * constructor passes the order id to its superclass.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderDelegateTransFile extends AbstractTNvOrderDelegateTransFile  implements Serializable {

	/** default constructor */
	public TNvOrderDelegateTransFile() {
	}

	/** constructor with id */
	public TNvOrderDelegateTransFile(String orderId) {
		super(orderId);
	}

}
