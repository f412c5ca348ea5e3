/*
 * Thin wrapper that passes a resource-list request to its own LibresourcesQuery and returns the
 * ResultSet, logging any failure instead of rethrowing it.
 */
package com.cyvario.cnis.cssn.libresources;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * 资源助手类
 */
public class LibresourcesHelp {

	protected ResultSet rs = null;
	protected LibresourcesQuery aQuery = new LibresourcesQuery();

	/* 构造函数 */
	public LibresourcesHelp() {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	}

	public ResultSet getLibresourcesList(String libtype,int iPageIndex,int iPageSize) throws XException {

		// Cleared first so that a failed query returns null rather than the ResultSet from an
		// earlier call.
		rs = null;
		try {
			rs = aQuery.getLibresourcesList(libtype,iPageIndex,iPageSize);
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(), "getLibresourcesList", e);
		}
		return rs;
	}
}
