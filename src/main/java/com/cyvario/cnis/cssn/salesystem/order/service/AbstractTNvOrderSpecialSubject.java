/*
 * Holds a special-subject request for an order (content, comments and a file flag) as a
 * serializable bean keyed by orderId. setOrderId clears the cached hashValue so that hashCode
 * recomputes it from the new id. equals matches only TNvOrderSpecialSubject instances that share a
 * non-null orderId.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderSpecialSubject entity provides the base persistence
 * definition of the TNvOrderSpecialSubject entity.
 * 
 */

public abstract class AbstractTNvOrderSpecialSubject implements
		Serializable {

	// Fields
	private int hashValue = 0;

	/**
	 * Sole input to equals and hashCode.
	 */
	private String orderId;

	private String content;

	private String comments;

	private String hasFile;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderSpecialSubject() {
	}

	/** minimal constructor */
	public AbstractTNvOrderSpecialSubject(String orderId) {
		// Routed through the setter so the hash-reset step also runs here.
		setOrderId(orderId);
	}

	// Property accessors
	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Required on every id change; without it, hashCode would keep returning the previous id's
		// hash.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvOrderSpecialSubject))
			return false;
		TNvOrderSpecialSubject that = (TNvOrderSpecialSubject) rhs;
		// An unset order id makes this entity unequal to every other object.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Zero means "not computed". A null id yields 629, and "A" yields 17*37+65 = 694.
		if (hashValue == 0) {
			int result = 17;
			int orderIdValue = this.getOrderId() == null ? 0 : this
					.getOrderId().hashCode();
			result = result * 37 + orderIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
