package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderInquireNew entity.
 */
public class TNvOrderInquireNew extends AbstractTNvOrderInquireNew implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderInquireNew() {
	}

	/** minimal constructor */
	public TNvOrderInquireNew(String orderId) {
		// Only the order id is supplied here; this class sets no other field.
		super(orderId);
	}

}
