/*
 * Concrete edition bean and the only type its parent's equals accepts; the id constructor passes
 * bookId to the parent.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TNvOeditionEntity extends AbstractTNvOeditionEntity implements Serializable {

    public TNvOeditionEntity() {
    }

	
    /** constructor with id */
    public TNvOeditionEntity(Long bookId) {
        super(bookId);
    }
   
}
