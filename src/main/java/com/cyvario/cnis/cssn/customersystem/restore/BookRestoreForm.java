/*
 * Struts form carrying a login name and the values of the chkbox2 checkbox group; the array starts
 * empty, so reading it before population gives a zero-length array, not null.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import org.apache.struts.action.ActionForm;

public class BookRestoreForm extends ActionForm
{

    public String[] getChkbox2()
    {
        return chkbox2;
    }

    public void setChkbox2(String chkbox2[])
    {
        this.chkbox2 = chkbox2;
    }

    private String lname;

    private String chkbox2[] = new String[0];

    public String getLname()
    {
        return lname;
    }

    public void setLname(String lname)
    {
        this.lname = lname;
    }
}
