/*
 * Adds to its id-based superclass one link, _tpartorg, to another DrmWsLog. The setter or the
 * two-argument constructor fills it, and it stays null otherwise.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DrmWsLog extends AbstractDrmWsLog implements Serializable {

	// Fields
	private DrmWsLog _tpartorg;

	// Constructors	

	/** default constructor */
	public DrmWsLog() {
	}

	/** minimal constructor */
	public DrmWsLog(Long id) {
		super(id);
	}

	public DrmWsLog get_tpartorg() {
		return _tpartorg;
	}

	public void set_tpartorg(DrmWsLog _tpartorg) {
		this._tpartorg = _tpartorg;
	}

	public DrmWsLog(Long id, DrmWsLog _tpartorg) {
		super(id);
		this._tpartorg = _tpartorg;
	}

}
