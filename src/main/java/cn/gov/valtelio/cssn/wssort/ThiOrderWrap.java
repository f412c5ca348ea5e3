/*
 * Serializable holder grouping an actual price kept as a String, an array of item entries and a
 * service-fee object; it performs no calculation.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

public class ThiOrderWrap implements Serializable {
	 private String actual_price;
	 private ThiOrderItemData[] items;
	 private OrderServFee osfee;
	 
	public ThiOrderItemData[] getItems() {
		return items;
	}
	
	/**
	 * Keeps the caller's array itself, so later changes to its elements show through getItems.
	 */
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
