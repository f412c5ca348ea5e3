/*
 * Abstract serializable base holding three strings for an order: its id, comments and desire, each
 * read and written through plain accessors.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvOrderReplacebuy entity provides the base persistence definition of the
 * TNvOrderReplacebuy entity.
 */
public abstract class AbstractTNvOrderReplacebuy implements java.io.Serializable {

	/**
	 * The minimal and full constructors set this field, while the no-argument constructor leaves
	 * it null.
	 */
	private String orderId;

	private String comments;

	private String desire;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderReplacebuy() {
	}

	/** minimal constructor */
	public AbstractTNvOrderReplacebuy(String orderId) {
		this.orderId = orderId;
	}

	/** full constructor */
	public AbstractTNvOrderReplacebuy(String orderId, String comments, String desire) {
		this.orderId = orderId;
		this.comments = comments;
		this.desire = desire;
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDesire() {
		return this.desire;
	}

	public void setDesire(String desire) {
		this.desire = desire;
	}

}
