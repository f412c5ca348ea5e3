/*
 * Concrete serializable push record whose state lives in AbstractTNvAccountPush; each constructor
 * only forwards its arguments to the matching superclass constructor.
 */
package com.cyvario.cnis.cssn.customersystem;

import java.io.Serializable;

public class TNvAccountPush extends AbstractTNvAccountPush implements Serializable {

    /** default constructor */
    public TNvAccountPush() {
    }

    /** minimal constructor */
    public TNvAccountPush(String batchNo, String loginname) {
        // Passes just the batch number and login name, leaving the remaining fields to the
        // superclass.
        super(batchNo, loginname);
    }

    /** full constructor */
    public TNvAccountPush(String batchNo, String loginname, String userName, String userEmail, String pushTitle, java.util.Date pushDate, String pushType, String pushStatus, String description, Long itemCount) {
        super(batchNo, loginname, userName, userEmail, pushTitle, pushDate, pushType, pushStatus, description, itemCount);
    }

}
