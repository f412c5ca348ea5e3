/*
 * Serializable entity keyed by an order id; it adds no state of its own and only passes the id to
 * the superclass constructor.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderSpecialSubFile entity.
 */
public class TNvOrderSpecialSubFile extends AbstractTNvOrderSpecialSubFile
		implements java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderSpecialSubFile() {
	}

	/** minimal constructor */
	public TNvOrderSpecialSubFile(String orderId) {
		super(orderId);
	}

}
