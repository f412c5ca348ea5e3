/*
 * Serializable entity keyed by an order id; it adds no state of its own and only passes the id to
 * the superclass constructor.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderSpecialSubject entity.
 */
public class TNvOrderSpecialSubject extends AbstractTNvOrderSpecialSubject
		implements java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderSpecialSubject() {
	}

	/** minimal constructor */
	public TNvOrderSpecialSubject(String orderId) {
		super(orderId);
	}

}
