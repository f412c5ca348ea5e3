/*
 * Entity keyed by an order id that may point to another TPartOrderItem through _tpartorderitem,
 * set either by the link constructor or by the setter.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TPartOrderItem entity.
 */
public class TPartOrderItem extends AbstractTPartOrderItem implements
		java.io.Serializable {

	// Fields
	private TPartOrderItem _tpartorderitem;

	// Constructors

	/** default constructor */
	public TPartOrderItem() {
	}

	/** minimal constructor */
	public TPartOrderItem(String orderId) {
		super(orderId);
	}

	/** full constructor */
	public TPartOrderItem(TPartOrderItem _tpartorderitem) {
		// Only the link is set here; the superclass is built through its no-argument constructor,
		// so no order id is passed to it.
		this._tpartorderitem = _tpartorderitem;
	}

	public TPartOrderItem get_tpartorderitem() {
		return _tpartorderitem;
	}

	public void set_tpartorderitem(TPartOrderItem _tpartorderitem) {
		this._tpartorderitem = _tpartorderitem;
	}

}
