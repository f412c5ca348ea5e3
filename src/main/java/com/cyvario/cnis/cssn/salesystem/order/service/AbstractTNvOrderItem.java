/*
 * Describes one line of an order as a serializable bean: its price fields, quantity, titles, page
 * count, type codes and print count. Identity rests on itemId, not on orderId. setItemId clears
 * the cached hashValue, and hashCode recomputes it lazily from itemId. equals matches only
 * TNvOrderItem instances with the same non-null itemId. orderId links the item to its order but
 * has no effect on equality.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderItem entity provides the base persistence definition of the
 * TNvOrderItem entity.
 * 
 */

public abstract class AbstractTNvOrderItem implements Serializable {

	/**
	 * Cached hash of itemId; 0 means not yet computed.
	 */
	private int hashValue = 0;

	/**
	 * Identity key; setting it through setItemId keeps the hash cache consistent.
	 */
	private Long itemId;

	/**
	 * Not part of identity, so two items with the same itemId but different orderId are equal.
	 */
	private String orderId;

	private String a001;

	private String a100;

	private String a847;

	private Long entityId;

	private Double unitPrice;

	private Integer quantity;

	private String itemType;

	private Long elecMode;

	private String chiTitle;

	private String liteType;

	private String privType;

	private String engTitle;

	private Integer pages;

	private String a104;

	/**
	 * Stored independently of unitPrice and quantity; nothing here derives one from the others.
	 */
	private Double dealprice;
	
	private String bayDate;

	/**
	 * Primitive, so it is never null and starts at 0, unlike the boxed numeric fields, which start
	 * as null.
	 */
	private int printnum = 0;

	public int getPrintnum() {
		return printnum;
	}

	public void setPrintnum(int printnum) {
		this.printnum = printnum;
	}

	public Double getDealprice() {
		return dealprice;
	}

	public void setDealprice(Double dealprice) {
		this.dealprice = dealprice;
	}

	/** default constructor */
	public AbstractTNvOrderItem() {
	}

	/** minimal constructor */
	public AbstractTNvOrderItem(Long itemId) {
		// Uses setItemId so that construction goes through the same hash-reset path.
		setItemId(itemId);
	}

	public Long getItemId() {
		return this.itemId;
	}

	public void setItemId(Long itemId) {
		// Reset before the new key is stored, since a hash cached from the old itemId would no
		// longer agree with equals.
		this.hashValue = 0;
		this.itemId = itemId;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Does not touch hashValue, because orderId plays no part in hashCode.
		this.orderId = orderId;
	}

	public String getA001() {
		return this.a001;
	}

	public void setA001(String a001) {
		this.a001 = a001;
	}

	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA847() {
		return this.a847;
	}

	public void setA847(String a847) {
		this.a847 = a847;
	}

	public Long getEntityId() {
		return this.entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public Double getUnitPrice() {
		return this.unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getItemType() {
		return this.itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public Long getElecMode() {
		return elecMode;
	}

	public String getChiTitle() {
		return chiTitle;
	}

	public String getEngTitle() {
		return engTitle;
	}

	public String getLiteType() {
		return liteType;
	}

	public String getPrivType() {
		return privType;
	}

	public Integer getPages() {
		return pages;
	}

	public String getA104() {
		return a104;
	}

	public void setElecMode(Long elecMode) {
		this.elecMode = elecMode;
	}

	public void setChiTitle(String chiTitle) {
		this.chiTitle = chiTitle;
	}

	public void setEngTitle(String engTitle) {
		this.engTitle = engTitle;
	}

	public void setLiteType(String liteType) {
		this.liteType = liteType;
	}

	public void setPrivType(String privType) {
		this.privType = privType;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		// Only the concrete TNvOrderItem type can match, even when another subclass carries the
		// same itemId.
		if (!(rhs instanceof TNvOrderItem))
			return false;
		TNvOrderItem that = (TNvOrderItem) rhs;
		// Items without an item id are equal only to themselves.
		if (this.getItemId() == null || that.getItemId() == null)
			return false;
		return (this.getItemId().equals(that.getItemId()));
	}

	public int hashCode() {
		// Example: itemId 5L has Long hash 5, so the result is 17*37+5 = 634 and is cached; a null
		// itemId gives 629.
		if (hashValue == 0) {
			int result = 17;
			int itemIdValue = this.getItemId() == null ? 0 : this.getItemId()
					.hashCode();
			result = result * 37 + itemIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

	public String getBayDate() {
		return bayDate;
	}

	public void setBayDate(String bayDate) {
		this.bayDate = bayDate;
	}
	
	

}
