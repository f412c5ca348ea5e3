/*
 * Serializable holder for one order id and six fee values (cost, service, post, special post,
 * urgent and other), each with a getter and setter.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * Only the implicit constructor exists, so every value starts null until its setter is called.
 */
public class OrderServFee implements Serializable{
	private String orderId;
	/**
	 * Fees are kept as strings, so no numeric format is enforced and no total is computed here;
	 * adding them up means parsing each value first.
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
