/*
 * Pairs an order header with its items; createSelfServOrder iterates orderItems, so it must be a
 * non-null list of SelfServOrderItemDto.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

import java.util.List;

/**
 * 订单头及其订单项
 */
public class CompositeSelfServOrderDto implements java.io.Serializable {

	private SelfServOrderDto orderInfo;
	private List orderItems;

	public SelfServOrderDto getOrderInfo() { return orderInfo; }
	public void setOrderInfo(SelfServOrderDto orderInfo) { this.orderInfo = orderInfo; }
	public List getOrderItems() { return orderItems; }
	public void setOrderItems(List orderItems) { this.orderItems = orderItems; }
}
