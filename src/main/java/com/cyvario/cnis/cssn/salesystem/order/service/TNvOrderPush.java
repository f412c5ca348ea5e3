/*
 * Entity keyed by an order id; each constructor only forwards its arguments to the superclass, so
 * the order id, the three counts, the remark and the end date all live there.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.Date;

/**
 * TNvOrderPush entity.
 */
public class TNvOrderPush extends AbstractTNvOrderPush implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvOrderPush() {
	}

	/** minimal constructor */
	public TNvOrderPush(String orderId) {
		super(orderId);
	}

	/** full constructor */
	public TNvOrderPush(String orderId, Long icsNum, Long a102Num,
			Long pushNum, String remark, Date endDate) {
		super(orderId, icsNum, a102Num, pushNum, remark, endDate);
	}

}
