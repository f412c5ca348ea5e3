/*
 * Entity keyed by a Long id that adds one link to another TNvUserKey; no constructor sets this
 * link, so it stays null until set_tinfotype is called.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvUserKey entity.
 */
public class TNvUserKey extends AbstractTNvUserKey implements
		java.io.Serializable {

	// Fields
	private TNvUserKey _tinfotype;

	// Constructors

	/** default constructor */
	public TNvUserKey() {
	}

	/** minimal constructor */
	public TNvUserKey(Long id) {
		super(id);
	}

	public TNvUserKey get_tinfotype() {
		return _tinfotype;
	}

	public void set_tinfotype(TNvUserKey _tinfotype) {
		this._tinfotype = _tinfotype;
	}

}
