/*
 * Order header passed into createSelfServOrder, which reads customerID, orderKind, orderItemCount,
 * charge and orderRemark but not orderId. The first four come only from the constructor and have
 * no setters, while orderId and orderRemark can be changed afterwards.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

/**
 * 自助服务订单头（T_SELFSERVICE_ORDER 的一行）
 */
public class SelfServOrderDto implements java.io.Serializable {

	private Long customerID;
	private String orderId;
	private Integer orderItemCount;
	private Double charge;
	private String orderKind;
	private String orderRemark;

	public SelfServOrderDto(Long customerID, String orderId, Integer orderItemCount, Double charge, String orderKind) {
		this.customerID = customerID;
		this.orderId = orderId;
		this.orderItemCount = orderItemCount;
		this.charge = charge;
		this.orderKind = orderKind;
	}

	public Long getCustomerID() { return customerID; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public Integer getOrderItemCount() { return orderItemCount; }
	public Double getCharge() { return charge; }
	public String getOrderKind() { return orderKind; }
	public String getOrderRemark() { return orderRemark; }
	public void setOrderRemark(String orderRemark) { this.orderRemark = orderRemark; }
}
