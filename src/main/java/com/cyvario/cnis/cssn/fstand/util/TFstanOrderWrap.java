/*
 * Carries one order and its item list as a serializable bean. The getters return the stored
 * objects themselves, so a caller that changes a returned list or java.util.Date also changes this
 * order.
 */
package com.cyvario.cnis.cssn.fstand.util;

/**
 * 国外标准订单（T_FSTAN_ORDER 的一行及其订单项）
 */
public class TFstanOrderWrap implements java.io.Serializable {

	private String orderId;
	private java.util.Date orderDate;
	private java.util.Date confirmDate;
	/**
	 * stanQuantity and pageCount are Longs and stanPrices is a Float, all boxed, so each can be
	 * null and must be checked before arithmetic.
	 */
	private Long stanQuantity;
	private Long pageCount;
	private Float stanPrices;
	/**
	 * status is a numeric Long, and this class gives its values no meaning.
	 */
	private Long status;
	private Long userId;
	private String userName;
	/**
	 * A raw ArrayList, so the compiler fixes no element type, readers must cast each item, and the
	 * wrap serializes only if every element is Serializable. Under JavaBeans introspection the
	 * property is named TFstanOrderitems, because the name after "get" starts with two capitals
	 * and is kept as it is.
	 */
	private java.util.ArrayList tFstanOrderitems;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public java.util.Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(java.util.Date orderDate) {
		this.orderDate = orderDate;
	}

	public java.util.Date getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(java.util.Date confirmDate) {
		this.confirmDate = confirmDate;
	}

	public Long getStanQuantity() {
		return stanQuantity;
	}

	public void setStanQuantity(Long stanQuantity) {
		this.stanQuantity = stanQuantity;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}

	public Float getStanPrices() {
		return stanPrices;
	}

	public void setStanPrices(Float stanPrices) {
		this.stanPrices = stanPrices;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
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

	public java.util.ArrayList getTFstanOrderitems() {
		return tFstanOrderitems;
	}

	public void setTFstanOrderitems(java.util.ArrayList tFstanOrderitems) {
		this.tFstanOrderitems = tFstanOrderitems;
	}
}
