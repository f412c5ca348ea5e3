package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderEnduserinfo entity.
 */
public class TNvOrderEnduserinfo extends AbstractTNvOrderEnduserinfo implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderEnduserinfo() {
	}

	/** minimal constructor */
	public TNvOrderEnduserinfo(String orderId) {
		// Only the order id is supplied here; this class sets no other field.
		super(orderId);
	}

}
