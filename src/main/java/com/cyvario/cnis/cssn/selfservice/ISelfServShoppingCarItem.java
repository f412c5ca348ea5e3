package com.cyvario.cnis.cssn.selfservice;

/**
 * Cart entry as it is turned into an order item. The price may be null and then counts as zero.
 */
public interface ISelfServShoppingCarItem {
	
	/**
	 * 标准号
	 */
	String getShoppingCarItemNo();
	
	/**
	 * 标准中文名
	 */
	String getShoppingCarItemCnTitle();
	
	/**
	 * 标准英文名
	 */
	String getShoppingCarItemEnTitle();
	
	/**
	 * 标准页数，可能为null
	 */
	Integer getShoppingCarPageCount();
	
	/**
	 * print object type
	 */
	String getShoppingCarItemType();
	
	/**
	 * print object price
	 */
	Double getShoppingCarItemPrice();
	
	/**
	 * print object Literature Type
	 */
	String getLiteratureType();
	
	/**
	 * print object ElecID
	 */
	Long getElecID();
	
	/**
	 * print object ElecName
	 */
	String getElecName();
	
}
