package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TOrderIsoIec entity.
 */
public class TOrderIsoIec extends AbstractTOrderIsoIec implements
		java.io.Serializable {

	// Constructors

	/** default constructor */
	public TOrderIsoIec() {
	}

	/** minimal constructor */
	public TOrderIsoIec(Long id) {
		// Only the id is supplied here; this class sets no other field.
		super(id);
	}

}
