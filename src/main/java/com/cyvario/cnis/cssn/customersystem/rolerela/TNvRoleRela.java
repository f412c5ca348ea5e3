package com.cyvario.cnis.cssn.customersystem.rolerela;

import java.io.Serializable;

/**
 * TNvRoleRela entity.
 */
public class TNvRoleRela extends AbstractTNvRoleRela implements Serializable {


    // Constructors

    /** default constructor */
    public TNvRoleRela() {
    }

	/** minimal constructor */
    public TNvRoleRela(TNvRoleRelaKey id) {
        super(id);
    }
   
}
