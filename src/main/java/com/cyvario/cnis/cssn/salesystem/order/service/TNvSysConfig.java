/*
 * Entity keyed by a Long id that adds one link to another TNvSysConfig; no constructor sets this
 * link, so it stays null until set_tinfotype is called.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TNvSysConfig entity.
 */
public class TNvSysConfig extends AbstractTNvSysConfig implements
		java.io.Serializable {

	// Fields
	private TNvSysConfig _tinfotype;

	// Constructors

	/** default constructor */
	public TNvSysConfig() {
	}

	/** minimal constructor */
	public TNvSysConfig(Long id) {
		super(id);
	}

	public TNvSysConfig get_tinfotype() {
		return _tinfotype;
	}

	public void set_tinfotype(TNvSysConfig _tinfotype) {
		this._tinfotype = _tinfotype;
	}

}
