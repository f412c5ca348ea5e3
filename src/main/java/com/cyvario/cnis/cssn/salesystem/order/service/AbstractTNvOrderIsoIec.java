/*
 * Holds an order's ISO/IEC standards request (standard type, committee fields, comments and
 * wishes) as a serializable bean keyed by orderId. setOrderId clears the cached hashValue so that
 * hashCode rebuilds it from the new id. equals matches only TNvOrderIsoIec instances that share a
 * non-null orderId.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderIsoIec entity provides the base persistence definition of the TNvOrderIsoIec entity.
 *  
 */

public abstract class AbstractTNvOrderIsoIec implements Serializable {

	// Fields

	private int hashValue = 0;

	/**
	 * The only field that equality and hashing depend on.
	 */
	private String orderId;

	private String standardType;

	private String isoTcSc;

	private String iecTcSc;

	private String comments;

	private String desire;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderIsoIec() {
	}

	/** minimal constructor */
	public AbstractTNvOrderIsoIec(String orderId) {
		setOrderId(orderId);
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Cleared first so that the cached hash always corresponds to the current id.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public String getStandardType() {
		return this.standardType;
	}

	public void setStandardType(String standardType) {
		this.standardType = standardType;
	}

	public String getIsoTcSc() {
		return this.isoTcSc;
	}

	public void setIsoTcSc(String isoTcSc) {
		this.isoTcSc = isoTcSc;
	}

	public String getIecTcSc() {
		return this.iecTcSc;
	}

	public void setIecTcSc(String iecTcSc) {
		this.iecTcSc = iecTcSc;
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

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvOrderIsoIec))
			return false;
		TNvOrderIsoIec that = (TNvOrderIsoIec) rhs;
		// A missing id on either side makes two distinct objects unequal, so unsaved records never
		// collapse into one.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Zero marks an empty cache. A null id hashes to 629, and "A" hashes to 17*37+65 = 694.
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
