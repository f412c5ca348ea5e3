/*
 * Serializable wrapper that carries an order's item array, its actual price as a String and an
 * OrderServFee together through plain getters and setters, with no checks or derived values.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

public class ThiOrderWrap implements Serializable{
	private ThiOrderItemData[] items;
	private String actual_price;
	private OrderServFee osfee;
	public ThiOrderItemData[] getItems() {
		return items;
	}
	public void setItems(ThiOrderItemData[] items) {
		this.items = items;
	}
	public String getActual_price() {
		return actual_price;
	}
	public void setActual_price(String actual_price) {
		this.actual_price = actual_price;
	}
	public OrderServFee getOsfee() {
		return osfee;
	}
	public void setOsfee(OrderServFee osfee) {
		this.osfee = osfee;
	}
}
