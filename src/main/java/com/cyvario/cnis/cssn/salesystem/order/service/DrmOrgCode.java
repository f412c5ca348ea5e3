/*
 * Adds to its id-based superclass one link, _tpartorg, to another DrmOrgCode. The setter or the
 * two-argument constructor fills it, and it stays null otherwise.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * 组织机构表
 */
@SuppressWarnings("serial")
public class DrmOrgCode extends AbstractDrmOrgCode implements Serializable {

	// Fields
	private DrmOrgCode _tpartorg;

	// Constructors	

	/** default constructor */
	public DrmOrgCode() {
	}

	/** minimal constructor */
	public DrmOrgCode(Long id) {
		// The id goes straight to the superclass constructor.
		super(id);
	}

	public DrmOrgCode get_tpartorg() {
		return _tpartorg;
	}

	public void set_tpartorg(DrmOrgCode _tpartorg) {
		this._tpartorg = _tpartorg;
	}

	public DrmOrgCode(Long id, DrmOrgCode _tpartorg) {
		super(id);
		this._tpartorg = _tpartorg;
	}

}
