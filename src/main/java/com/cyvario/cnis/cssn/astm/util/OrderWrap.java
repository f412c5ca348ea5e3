/*
 * Serializable holder for an order: the header fields, an untyped items list and an optional
 * AddChargeWrap. Several types differ from TAgentOrder (Integer quantity against Long, Float
 * stanPrices against Double, Integer status against Long), so copying between the two needs
 * explicit conversions such as intValue() and floatValue().
 */
package com.cyvario.cnis.cssn.astm.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * ASTM订单：订单头、订单项(OrderItemsWrap)及代理订单的附加费用(AddChargeWrap)
 */
public class OrderWrap implements Serializable {

	private String orderId;
	private Date orderDate;
	private Date confirmDate;
	private Integer quantity;
	/**
	 * A Float keeps only about 7 significant digits, so narrowing a Double total loses precision:
	 * 1234567.89 becomes 1234567.875.
	 */
	private Float stanPrices;
	private Integer status;
	private Long userId;
	private String userName;
	/**
	 * A raw ArrayList returned as the same object that was set; callers cast its elements.
	 */
	private ArrayList items;
	/**
	 * Stays null unless setAcw is called, so readers must check it before use.
	 */
	private AddChargeWrap acw;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Float getStanPrices() {
		return stanPrices;
	}

	public void setStanPrices(Float stanPrices) {
		this.stanPrices = stanPrices;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public AddChargeWrap getAcw() {
		return acw;
	}

	public void setAcw(AddChargeWrap acw) {
		this.acw = acw;
	}
}
