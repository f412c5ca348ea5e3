package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvServiceProduct entity.
 */
public class TNvServiceProduct extends AbstractTNvServiceProduct implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvServiceProduct() {
	}

	/** minimal constructor */
	public TNvServiceProduct(Long serviceProdId) {
		// Only the product id is supplied here; this class sets no other field.
		super(serviceProdId);
	}

}
