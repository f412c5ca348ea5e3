package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

/**
 * Mapped class; all state comes from AbstractTDTrsMycollectionStructId.
 */
public class TDTrsMycollectionStructId extends AbstractTDTrsMycollectionStructId implements Serializable {

    public TDTrsMycollectionStructId() {
    }
}
