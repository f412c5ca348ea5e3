package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvShopingcar entity.
 */
public class TNvShopingcar extends AbstractTNvShopingcar implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvShopingcar() {
	}

	/** minimal constructor */
	public TNvShopingcar(Long id) {
		// Only the id is supplied here; this class sets no other field.
		super(id);
	}

}
