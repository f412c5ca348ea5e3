package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import org.apache.struts.action.ActionForm;

/**
 * The collected records a member ticked (chkbox) and his login name (lname).
 */
public class RestoreListForm extends ActionForm {

    private String lname;

    private String[] chkbox = new String[0];

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String[] getChkbox() {
        return chkbox;
    }

    public void setChkbox(String[] chkbox) {
        this.chkbox = chkbox;
    }
}
