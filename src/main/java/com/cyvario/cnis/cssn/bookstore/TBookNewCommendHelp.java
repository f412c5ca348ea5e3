/*
 * Fetches a page of new-book recommendations by delegating to its TBookNewCommendQuery, keeping
 * the last returned ResultSet in the rs field.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class TBookNewCommendHelp {
	private ServiceLocator sl = null;
	protected ResultSet rs = null;
	protected TBookNewCommendQuery aPQuery = new TBookNewCommendQuery();

	public TBookNewCommendHelp() {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	}

	public ResultSet findAllTBookNewCommend(int iPageIndex, int iPageSize) throws XException {
		rs = aPQuery.getAllTBookNewCommend(iPageIndex, iPageSize);

		return rs;
	}

}
