/*
 * Entity keyed by a Long item id that adds one plain link to a TNvOrder; the key goes to the
 * superclass, while the link stays null until set_order is called.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvOrderItem entity.
 */
public class TNvOrderItem extends AbstractTNvOrderItem implements
		java.io.Serializable {

	// Fields
	private TNvOrder _order;

	// Constructors

	/** default constructor */
	public TNvOrderItem() {
	}

	/** minimal constructor */
	public TNvOrderItem(Long itemId) {
		super(itemId);
	}

	public TNvOrder get_order() {
		return _order;
	}

	public void set_order(TNvOrder _order) {
		this._order = _order;
	}

}
