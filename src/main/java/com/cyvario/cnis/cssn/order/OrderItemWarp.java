/*
 * Plain value holder for one order item, made of paired getters and setters with no logic. Its
 * first ten fields carry the item's own data; getId, getOrderId and getItemKind feed
 * OrderItemAgent's lookups. The last eight string slots are filled by OrderItemAgent.orderPass
 * from a detail row, so what each slot means depends on itemKind.
 */
package com.cyvario.cnis.cssn.order;

public class OrderItemWarp {
	private String id = null;
	private String orderId = null;
	/**
	 * The Float fields start as null, which lets callers tell "not set" apart from zero.
	 */
	private Float price = null;
	/**
	 * quantity is a primitive int, so it defaults to 0 rather than null.
	 */
	private int quantity = 0;
	private Float rebate = null;
	private String mediumType = null;
	private Float charge = null;
	private String status = null;
	private String providerId = null;
	/**
	 * itemKind selects which detail lookup OrderItemAgent runs for this item.
	 */
	private String itemKind = null;
	/**
	 * From here on, each slot is a generic holder: for a T_ORDER_AVAIL_VERIFY item, for example,
	 * type holds COMMENTS and langType holds ID.
	 */
	private String name;
	private String type;
	private String langType;
	private String servType;
	private String pageNum;
    private String ulevelId;
    private String publicStr;
    private String methStr;

	public Float getCharge() {
		return charge;
	}

	public String getId() {
		return id;
	}

	public String getItemKind() {
		return itemKind;
	}

	public String getLangType() {
		return langType;
	}

	public String getMediumType() {
		return mediumType;
	}

	public String getName() {
		return name;
	}

	public String getOrderId() {
		return orderId;
	}

	public Float getPrice() {
		return price;
	}

	public String getProviderId() {
		return providerId;
	}

	public int getQuantity() {
		return quantity;
	}

	public Float getRebate() {
		return rebate;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setCharge(Float charge) {
		this.charge = charge;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemKind(String itemKind) {
		this.itemKind = itemKind;
	}

	public void setLangType(String langType) {
		this.langType = langType;
	}

	public void setMediumType(String mediumType) {
		this.mediumType = mediumType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRebate(Float rebate) {
		this.rebate = rebate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return Returns the pageNum.
	 */
	public String getPageNum() {
		return pageNum;
	}
	/**
	 * @param pageNum The pageNum to set.
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	/**
	 * @return Returns the servType.
	 */
	public String getServType() {
		return servType;
	}
	/**
	 * @param servType The servType to set.
	 */
	public void setServType(String servType) {
		this.servType = servType;
	}
	/**
	 * @return Returns the publicStr.
	 */
	public String getPublicStr() {
		return publicStr;
	}
	/**
	 * @param publicStr The publicStr to set.
	 */
	public void setPublicStr(String publicStr) {
		this.publicStr = publicStr;
	}
	/**
	 * @return Returns the ulevelId.
	 */
	public String getUlevelId() {
		return ulevelId;
	}
	/**
	 * @param ulevelId The ulevelId to set.
	 */
	public void setUlevelId(String ulevelId) {
		this.ulevelId = ulevelId;
	}
	/**
	 * @return Returns the methStr.
	 */
	public String getMethStr() {
		return methStr;
	}
	/**
	 * @param methStr The methStr to set.
	 */
	public void setMethStr(String methStr) {
		this.methStr = methStr;
	}
}
