/*
 * Form bean for ModstrAction holding the checked values and a name. chkshowlist defaults to an
 * empty array, so a submission with nothing checked gives zero items.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import org.apache.struts.action.ActionForm;

public class ModstrForm extends ActionForm {
	private String[] chkshowlist = new String[0];
	private String lname;

	
	public String[] getChkshowlist() {
		return chkshowlist;
	}

	public void setChkshowlist(String[] chkshowlist) {
		this.chkshowlist = chkshowlist;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}
}
