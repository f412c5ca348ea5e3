/*
 * Serializable base holding four String properties keyed by orderId, which the one-argument
 * constructor sets; nothing is validated or derived.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvOrderAvailVerify entity provides the base persistence definition of the
 * TNvOrderAvailVerify entity.
 */
public abstract class AbstractTNvOrderAvailVerify implements java.io.Serializable {

	private String orderId;

	private String contents;

	private String comments;

	/**
	 * hasFile is a String rather than a boolean, so any text can be stored, and callers must agree
	 * among themselves on its values.
	 */
	private String hasFile;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderAvailVerify() {
	}

	/** minimal constructor */
	public AbstractTNvOrderAvailVerify(String orderId) {
		this.orderId = orderId;
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getContents() {
		return this.contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getHasFile() {
		return this.hasFile;
	}

	public void setHasFile(String hasFile) {
		this.hasFile = hasFile;
	}

}
