package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

/**
 * Mapped class; all state comes from AbstractTDTrsMycollection.
 */
public class TDTrsMycollection extends AbstractTDTrsMycollection implements Serializable {

    public TDTrsMycollection() {
    }
}
