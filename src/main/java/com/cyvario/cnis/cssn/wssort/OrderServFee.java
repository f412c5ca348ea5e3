/*
 * Serializable holder for one order's fee breakdown, keyed by orderId, with a getter and a setter
 * for each field.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

public class OrderServFee implements Serializable {
	/**
	 * Every amount is kept as a String with no parsing or checks, so callers must convert and
	 * validate values before doing arithmetic.
	 */
	private String orderId;
	/**
	 * Unset fees read back as null, not zero.
	 */
	private String costFee;
	private String serviceFee;
	private String postFee;
	private String specPostFee;
	private String urgentFee;
	private String otherFee;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCostFee() {
		return costFee;
	}
	public void setCostFee(String costFee) {
		this.costFee = costFee;
	}
	public String getOtherFee() {
		return otherFee;
	}
	public void setOtherFee(String otherFee) {
		this.otherFee = otherFee;
	}
	public String getPostFee() {
		return postFee;
	}
	public void setPostFee(String postFee) {
		this.postFee = postFee;
	}
	public String getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getSpecPostFee() {
		return specPostFee;
	}
	public void setSpecPostFee(String specPostFee) {
		this.specPostFee = specPostFee;
	}
	public String getUrgentFee() {
		return urgentFee;
	}
	public void setUrgentFee(String urgentFee) {
		this.urgentFee = urgentFee;
	}
	

}
