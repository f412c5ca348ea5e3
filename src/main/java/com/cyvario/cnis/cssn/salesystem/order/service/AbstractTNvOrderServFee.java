/*
 * Holds an order's fee breakdown (cost, service, postage, special postage, urgent, other and an
 * explanation) as a serializable bean keyed by orderId. setOrderId clears the cached hashValue,
 * and hashCode then recomputes it from the id. equals matches only TNvOrderServFee instances with
 * the same non-null orderId. Nothing here totals the fees; each one is stored and returned as set.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderServFee entity provides the base persistence definition of
 * the TNvOrderServFee entity.
 * 
 */

public abstract class AbstractTNvOrderServFee implements Serializable {

	private int hashValue = 0;

	private String orderId;

	/**
	 * The fee fields are boxed Float, so each may be null; unboxing a null one in arithmetic
	 * throws NullPointerException.
	 */
	private Float costFee;

	private Float serviceFee;

	private Float postFee;

	private Float specPostFee;

	private Float urgentFee;

	private Float otherFee;

	private String otherFeeExplain;

	/** default constructor */
	public AbstractTNvOrderServFee() {
	}

	/** minimal constructor */
	public AbstractTNvOrderServFee(String orderId) {
		setOrderId(orderId);
	}

	// Property accessors
	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Cleared before the assignment so the cached hash never outlives the id it was computed
		// from.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public Float getCostFee() {
		return this.costFee;
	}

	public void setCostFee(Float costFee) {
		this.costFee = costFee;
	}

	public Float getServiceFee() {
		return this.serviceFee;
	}

	public void setServiceFee(Float serviceFee) {
		this.serviceFee = serviceFee;
	}

	public Float getPostFee() {
		return this.postFee;
	}

	public void setPostFee(Float postFee) {
		this.postFee = postFee;
	}

	public Float getSpecPostFee() {
		return this.specPostFee;
	}

	public void setSpecPostFee(Float specPostFee) {
		this.specPostFee = specPostFee;
	}

	public Float getUrgentFee() {
		return this.urgentFee;
	}

	public void setUrgentFee(Float urgentFee) {
		this.urgentFee = urgentFee;
	}

	public Float getOtherFee() {
		return this.otherFee;
	}

	public String getOtherFeeExplain() {
		return this.otherFeeExplain;
	}

	public void setOtherFee(Float otherFee) {
		this.otherFee = otherFee;
	}

	public void setOtherFeeExplain(String otherFeeExplain) {
		this.otherFeeExplain = otherFeeExplain;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		// The check is against the concrete type, so other subclasses of this base never match,
		// even with equal ids.
		if (!(rhs instanceof TNvOrderServFee))
			return false;
		TNvOrderServFee that = (TNvOrderServFee) rhs;
		// If either side has a null id, distinct objects are unequal.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Lazily cached hash of orderId alone. For example, "A" gives 17*37+65 = 694, and a null
		// id gives 629.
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
