/*
 * Serializable TNVAccountConfigDefault that can point to another instance of its own type through
 * a getter and setter pair; the Long constructor passes the id to AbstractTNVAccountConfigDefault.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public class TNVAccountConfigDefault extends AbstractTNVAccountConfigDefault implements Serializable{

    private TNVAccountConfigDefault _tnv_account_config_default;

    public TNVAccountConfigDefault(Long _id)
    {
    	super(_id);
    }

    public TNVAccountConfigDefault()
    {
    }

    public TNVAccountConfigDefault get_tnv_account_config_default() {
        return _tnv_account_config_default;
    }

    public void set_tnv_account_config_default(TNVAccountConfigDefault account_config_default) {
        _tnv_account_config_default = account_config_default;
    }
}
