/*
 * Concrete electronic entity bean that adds only a no-argument constructor and a constructor
 * passing elecentityId to the parent.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TNvElectronicEntity extends AbstractTNvElectronicEntity  implements Serializable {

    public TNvElectronicEntity() {
    }

	
    /** constructor with id */
    public TNvElectronicEntity(Long elecentityId) {
        super(elecentityId);
    }
   
}
