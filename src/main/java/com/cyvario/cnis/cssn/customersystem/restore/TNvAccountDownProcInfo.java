package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

/**
 * Mapped class; all state comes from AbstractTNvAccountDownProcInfo.
 */
public class TNvAccountDownProcInfo extends AbstractTNvAccountDownProcInfo implements Serializable {

    public TNvAccountDownProcInfo() {
    }
}
