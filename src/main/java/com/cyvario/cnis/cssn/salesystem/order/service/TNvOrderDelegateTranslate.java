/*
 * Serializable subclass of AbstractTNvOrderDelegateTranslate that adds no state; the String
 * constructor passes the order id to its superclass.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNvOrderDelegateTranslate extends AbstractTNvOrderDelegateTranslate implements Serializable {

	/** default constructor */
	public TNvOrderDelegateTranslate() {
	}

	/** constructor with id */
	public TNvOrderDelegateTranslate(String orderId) {
		super(orderId);
	}

}
