/*
 * Base for the parts of a service entry: an id, quantity, price and three uLevel fields, with each
 * subclass supplying the type string.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public abstract class SubItem  {

	private String id;
	
	/**
	 * Starts at zero until set, unlike AbsOrderItem's default of one.
	 */
	private int quantity;
	
	private float servPrice;
	
	private String uLevelId;
	
	private String uLevelType;
	
	private String uLevelTitle;
	
	public abstract String getItemType();
	
	public String getId(){
		return id;
	}
	public int getQuantity(){
		return quantity;
	}
	/**
	 * Joins type and id, e.g. STANDARD and 7 give STANDARD_7; ServiceOrderItem keys its maps, and
	 * MerchandiseCar its QU_ and LT_ fields, by this value.
	 */
	public String getSubItemIdentity(){
		
		return getItemType() + "_" + getId();
	}
	public float gerServPrice(){
		return servPrice;
	}
	public float getServPrice() {
		return servPrice;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setServPrice(float servPrice) {
		this.servPrice = servPrice;
	}
	public String getULevelId() {
		return uLevelId;
	}
	public String getULevelTitle() {
		return uLevelTitle;
	}
	public String getULevelType() {
		return uLevelType;
	}
	public void setULevelId(String levelId) {
		uLevelId = levelId;
	}
	public void setULevelTitle(String levelTitle) {
		uLevelTitle = levelTitle;
	}
	public void setULevelType(String levelType) {
		uLevelType = levelType;
	}
}
