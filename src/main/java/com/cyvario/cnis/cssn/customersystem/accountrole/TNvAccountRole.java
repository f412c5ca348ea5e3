package com.cyvario.cnis.cssn.customersystem.accountrole;

import java.io.Serializable;

/**
 * TNvAccountRole entity.
 */
public class TNvAccountRole extends AbstractTNvAccountRole implements
		Serializable {

	// Constructors

	/** default constructor */
	public TNvAccountRole() {
	}

	/** minimal constructor */
	public TNvAccountRole(String roleCode) {
		// Sets roleCode through the parent setter, clearing any cached hash.
		super(roleCode);
	}

}
