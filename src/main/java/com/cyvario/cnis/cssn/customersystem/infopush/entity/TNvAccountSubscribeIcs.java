package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;

/**
 * Adds no fields. The constructors only forward, so any change to field handling belongs in the
 * parent class.
 */
public class TNvAccountSubscribeIcs extends AbstractTNvAccountSubscribeIcs
		implements Serializable {

	// Constructors

	/** default constructor */
	public TNvAccountSubscribeIcs() {
	}

	/** minimal constructor */
	public TNvAccountSubscribeIcs(Long id) {
		super(id);
	}

	/**
	 * 增加标准的节点
	 * @param id
	 * @param loginname
	 * @param icsCode
	 * @param description
	 */
	public TNvAccountSubscribeIcs(Long id, String loginname,
			String icsCode, String description) {
		super(id,loginname,icsCode,description);
	}
	
}
