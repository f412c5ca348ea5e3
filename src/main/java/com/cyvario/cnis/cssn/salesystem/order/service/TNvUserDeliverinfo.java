package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvUserDeliverinfo entity.
 */
public class TNvUserDeliverinfo extends AbstractTNvUserDeliverinfo implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TNvUserDeliverinfo() {
	}

	/** minimal constructor */
	public TNvUserDeliverinfo(Long id) {
		// Only the id is supplied here; this class sets no other field.
		super(id);
	}

}
