package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTPartOrderItem entity provides the base persistence definition of the
 * TPartOrderItem entity.
 */
public abstract class AbstractTPartOrderItem implements java.io.Serializable {

	private String orderId;

	private Integer printNum;

	// Constructors

	/** default constructor */
	public AbstractTPartOrderItem() {
	}

	/** minimal constructor */
	public AbstractTPartOrderItem(String orderId) {
		this.orderId = orderId;
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Integer getPrintNum() {
		return this.printNum;
	}

	public void setPrintNum(Integer printNum) {
		this.printNum = printNum;
	}

}
