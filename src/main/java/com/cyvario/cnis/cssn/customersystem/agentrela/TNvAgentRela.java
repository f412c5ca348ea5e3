package com.cyvario.cnis.cssn.customersystem.agentrela;

import java.io.Serializable;

/**
 * TNvAgentRela entity.
 */
public class TNvAgentRela extends AbstractTNvAgentRela implements
		Serializable {

	// Constructors

	/** default constructor */
	public TNvAgentRela() {
	}

	/** full constructor */
	public TNvAgentRela(TNvAgentRelaKey id) {
		// The key combines a102 and accountId; see TNvAgentRelaKey.
		super(id);
	}

}
