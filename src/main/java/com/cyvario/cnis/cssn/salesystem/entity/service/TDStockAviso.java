/*
 * Concrete aviso record that fixes serialVersionUID and hands each constructor argument, including
 * its list of TDStockAvisoItem children, unchanged to the parent constructor.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;
import java.util.List;

public class TDStockAviso extends AbstractTDStockAviso implements Serializable {

	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public TDStockAviso() {
	}

	/** multiple parameter constructor */
	public TDStockAviso(String title, String avisonumber, String description,
			String publishdate, String publishorg, String registerdate,
			String operateperson, Long processstatus, Long isfromfile, 
			String filename, String avisotype, String orgrange, String isaviso, 
			List<TDStockAvisoItem> tdStockAvisoItem) {
		// The arguments follow the parameter order exactly, so keep both lists aligned when fields
		// change.
		super(title, avisonumber, description, publishdate, publishorg,
				registerdate, operateperson, processstatus, isfromfile, 
				filename, avisotype, orgrange, isaviso, tdStockAvisoItem);
	}

}
