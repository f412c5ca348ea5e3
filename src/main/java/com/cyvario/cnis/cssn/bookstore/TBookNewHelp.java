/*
 * Fetches a page of new-book entries by delegating to its TBookNewQuery, keeping the last returned
 * ResultSet in the rs field.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class TBookNewHelp {
	private ServiceLocator sl = null;
	protected ResultSet rs = null;
	protected TBookNewQuery aPQuery = new TBookNewQuery();

	public TBookNewHelp() {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	}

	public ResultSet findAllTBookNew(int iPageIndex, int iPageSize) throws XException {
		rs = aPQuery.getAllTBookNew(iPageIndex, iPageSize);

		return rs;
	}

}
