/*
 * Concrete form of the a104 subscription bean; each constructor only forwards its arguments to the
 * matching superclass constructor.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;

public class TNvAccountSubscribeA104 extends AbstractTNvAccountSubscribeA104
		implements Serializable {

	public TNvAccountSubscribeA104() {
		super();
	}
	
	public TNvAccountSubscribeA104(Long id) {
		super(id);
	}

	
	public TNvAccountSubscribeA104(Long id, String loginname,
			String a104,String description) {
		super(id,loginname,a104,description);
	}
	
}
