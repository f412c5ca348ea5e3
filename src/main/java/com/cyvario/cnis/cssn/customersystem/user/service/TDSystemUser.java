/*
 * Concrete, serializable system user that adds nothing to AbTSystemUser; its full constructor
 * passes all twelve string fields to the superclass in the same order.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import java.io.Serializable;

public class TDSystemUser extends AbTSystemUser implements Serializable {

	// Constructors

	/** default constructor */
	public TDSystemUser() {
	}

	/** full constructor */
	public TDSystemUser(String ugroupid, String username, String password,
			String department, String email, String telephone, String status,
			String memo, String usertype, String fax, String uppath,
			String ctrlStatus) {
		super(ugroupid, username, password, department, email, telephone,
				status, memo, usertype, fax, uppath, ctrlStatus);
	}

}
