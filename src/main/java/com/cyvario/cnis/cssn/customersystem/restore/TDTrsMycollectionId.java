package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

/**
 * Mapped class; all state comes from AbstractTDTrsMycollectionId.
 */
public class TDTrsMycollectionId extends AbstractTDTrsMycollectionId implements Serializable {

    public TDTrsMycollectionId() {
    }
}
