/*
 * Concrete aviso item that fixes serialVersionUID and passes its nineteen field values plus its
 * owning TDStockAviso straight to the parent constructor.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TDStockAvisoItem extends AbstractTDStockAvisoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public TDStockAvisoItem() {
	}

	/** multiple parameter constructor */
	public TDStockAvisoItem(Long a001, String a100, String a298, String a462,
			String a101, String a205, String b102, String a102, String a863, 
			Long singleid, Long totalid, Long existflag, String a800, Long avisoid,
			String a000, Long status, String a206, String a210, String a409,
			TDStockAviso tdStockAviso) {
		// Many parameters share a type, so a swapped pair in this call would still compile; keep
		// the order identical to the signature.
		super(a001, a100, a298, a462, a101, a205, b102, a102, a863, singleid, 
				totalid, existflag, a800, avisoid, a000, status, a206, a210, a409,
				tdStockAviso);
	}

}
