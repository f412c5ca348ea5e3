/*
 * Concrete subscription item bean whose three constructors each pass their arguments unchanged to
 * the abstract parent, which holds all fields.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;
import java.util.Date;

public class TNvAccountSubscribeItem extends AbstractTNvAccountSubscribeItem
		implements Serializable {

	// Constructors

	/** default constructor */
	public TNvAccountSubscribeItem() {
		super();
	}

	/** minimal constructor */
	public TNvAccountSubscribeItem(Long id,String a001) {
		// Sets only id and a001; every other field stays null.
		super(id,a001);
	}

	
	
	public TNvAccountSubscribeItem(Long id, String loginname,String a001,
			String a100,String a298A302,String a000, String status, Date subscribeDate, String source, Date modifiedTime) {
		super(id,loginname,a001,a100,a298A302,a000,status,subscribeDate,source,modifiedTime);
	}

}
