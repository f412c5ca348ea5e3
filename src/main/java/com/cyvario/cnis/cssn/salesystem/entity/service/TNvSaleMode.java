/*
 * Concrete sale mode bean and the type its parent's equals requires; the id constructor passes
 * modeId upward.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TNvSaleMode extends AbstractTNvSaleMode implements Serializable {

    public TNvSaleMode() {
    }

	
    /** constructor with id */
    public TNvSaleMode(Long modeId) {
        super(modeId);
    }
   
}
