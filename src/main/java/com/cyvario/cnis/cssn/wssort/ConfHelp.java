/*
 * A base holder with a ConfQuery and public result-set and query slots; each construction logs an
 * entry through XLogger.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class ConfHelp {
	protected int rs = 0;
	protected ConfQuery confQuery = new ConfQuery();


	public ConfHelp() {
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
	}
	
	public ResultSet rst = null;
	public ConfQuery query = null;
}
