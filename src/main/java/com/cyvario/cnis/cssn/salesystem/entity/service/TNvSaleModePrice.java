/*
 * Concrete price bean and the type its parent's equals requires; the id constructor passes the
 * composite key upward.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TNvSaleModePrice extends AbstractTNvSaleModePrice implements Serializable {

    public TNvSaleModePrice() {
    }

	
    /** constructor with id */
    public TNvSaleModePrice(TNvSaleModePriceKey id) {
        super(id);
    }
   
}
