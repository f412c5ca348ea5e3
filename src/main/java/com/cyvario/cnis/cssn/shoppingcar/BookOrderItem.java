/*
 * Cart entry for a book, identified by its merchandise id alone, so two books with the same mercId
 * merge into one entry.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public class BookOrderItem extends AbsOrderItem {
	
	/** 
	 * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getItemIdentity()
	 */
	public String getItemIdentity() {
		return getMercId();
	}
	
	/** 
	 * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getItemType()
	 */
	public int getItemType() {
		return OrderConstant.ORDER_ITEM_BOOK;
	}
	
	/** 
	 * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#uniteItem(com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem)
	 */
	public void uniteItem(AbsOrderItem newItem) {
		// Only the quantity is merged, e.g. 2 held plus 1 added gives 3; every other field of
		// newItem is discarded.
		setQuantity(this.getQuantity() + newItem.getQuantity());
	}
	
	/** 
	 * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getDiscription()
	 */
	public String getDiscription() {
		return "BookOrderItem";
	}
}
