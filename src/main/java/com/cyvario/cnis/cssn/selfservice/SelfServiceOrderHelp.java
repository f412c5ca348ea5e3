/*
 * Fetches one page of self-service orders for an account and status through SelfServiceOrderQuery
 * and returns its PaginationWrap. A query failure is traced and then rethrown.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.astm.util.PaginationWrap;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class SelfServiceOrderHelp {

	ResultSet rst = null;

	/**
	 * A query exception is logged and then passed on to the caller.
	 */
	public PaginationWrap getSelfServOrders(Long accountId, String status, int iPageIndex, int iPageSize) throws Exception {
		SelfServiceOrderQuery query = new SelfServiceOrderQuery();

		// This empty wrap is replaced by the query's result whenever the query returns normally.
		PaginationWrap pw = new PaginationWrap();

		try {
			pw = query.getSelfServOrders(accountId, status, iPageIndex, iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "getSelfServOrders() ", e.toString());
			throw e;
		}

		query = null;

		return pw;
	}
}
