package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

/**
 * Mapped class; all state comes from AbstractTDTrsMycollectionStruct.
 */
public class TDTrsMycollectionStruct extends AbstractTDTrsMycollectionStruct implements Serializable {

    public TDTrsMycollectionStruct() {
    }
}
