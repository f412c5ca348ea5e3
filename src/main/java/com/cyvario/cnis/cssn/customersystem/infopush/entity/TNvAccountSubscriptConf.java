/*
 * Concrete push-settings bean; it adds no state and hands every constructor argument, in the same
 * order, to the abstract parent.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;
import java.util.Date;

public class TNvAccountSubscriptConf extends AbstractTNvAccountSubscriptConf
		implements Serializable {

	// Constructors

	/** default constructor */
	public TNvAccountSubscriptConf() {
		super();
	}
	/** minimal constructor */
	public TNvAccountSubscriptConf(Long id) {
		// Only id is set; the limits, email, status and end date stay null until set.
		super(id);
	}

	/** full constructor */
	public TNvAccountSubscriptConf(Long id, String loginname,
			Long a102Limit, Long icsLimit, Long totalLimit, String pushEmail,
			String pushStatus, String description, Date endDate) {
		super(id,loginname,a102Limit,icsLimit,totalLimit,pushEmail,pushStatus,description,endDate);
	}
	
}
