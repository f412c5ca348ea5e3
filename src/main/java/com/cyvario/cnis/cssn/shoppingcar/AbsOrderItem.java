package com.cyvario.cnis.cssn.shoppingcar;

/**
 * Base for a cart line. MerchandiseCar keys lines by getItemIdentity() and merges repeats through
 * uniteItem(), so both must agree on what counts as the same merchandise.
 */
public abstract class AbsOrderItem {
    
    private String mercId;
    private String mercName;
    private float markPrice;
    private float realPrice;
    private String mercType;
    /**
     * Defaults to one for items built with the no-argument constructor; the other constructor
     * overwrites it.
     */
    private int quantity = 1;
    
    public abstract int getItemType();
    public abstract String getItemIdentity();
    public abstract void uniteItem(AbsOrderItem newItem);
    public abstract String getDiscription();
    
	/**
	 * @param mercName
	 * @param markPrice
	 * @param realPrice
	 * @param mercType
	 * @param quantity
	 */
	public AbsOrderItem(String mercName, float markPrice, float realPrice, String mercType, int quantity ){
		// mercId is not set here, so subclasses that build their identity from it need setMercId()
		// before the item goes into a cart.
		this.mercName = mercName;
		this.markPrice = markPrice;
		this.realPrice = realPrice;
		this.mercType = mercType;
		this.quantity = quantity;
	}

	public AbsOrderItem() {
		super();
	}
	/**
	 * @return Returns the markPrice.
	 */
	public float getMarkPrice() {
		return markPrice;
	}

	/**
	 * @return Returns the mercId.
	 */
	public String getMercId() {
		return mercId;
	}

	/**
	 * @return Returns the mercName.
	 */
	public String getMercName() {
		return mercName;
	}

	/**
	 * @return Returns the mercType.
	 */
	public String getMercType() {
		return mercType;
	}

	/**
	 * @return Returns the quantity.
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return Returns the realPrice.
	 */
	public float getRealPrice() {
		return realPrice;
	}

	/**
	 * @param realPrice The realPrice to set.
	 */
	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}
	/**
	 * @param quantity The quantity to set.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	/**
	 * @param mercType The mercType to set.
	 */
	public void setMercType(String mercType) {
		this.mercType = mercType;
	}
	/**
	 * @param mercName The mercName to set.
	 */
	public void setMercName(String mercName) {
		this.mercName = mercName;
	}
	/**
	 * @param mercId The mercId to set.
	 */
	public void setMercId(String mercId) {
		this.mercId = mercId;
	}
	/**
	 * @param markPrice The markPrice to set.
	 */
	public void setMarkPrice(float markPrice) {
		this.markPrice = markPrice;
	}
}
