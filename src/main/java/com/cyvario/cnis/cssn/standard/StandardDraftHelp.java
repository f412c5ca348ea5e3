/*
 * Wraps StandardDraftQuery so callers can read standard draft records as JDBC result sets. The
 * constructor creates its own query object. Each find method forwards to one query method and
 * stores the result in rs before returning it, so rs holds the latest set fetched through this
 * instance. The first two methods trace a failure and return null, while the last three let the
 * XException reach the caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class StandardDraftHelp
{
	/**
	 * Overwritten by every find call, so a later call replaces the reference to any earlier result
	 * set.
	 */
	protected ResultSet rs = null;
	protected StandardDraftQuery aDQuery = null;

	public StandardDraftHelp() {
		aDQuery = new StandardDraftQuery();
		XLogger.getLog().enter(getClass().getName(), "StandardDraftHelp(,,,)");
	}

	/**
	 * The year argument is passed as the type filter of getStandardDraft, so it is matched against
	 * draftType. A failure is only traced; the method then returns null.
	 */
	public ResultSet findStandardDraft(int iPageIndex, int iPageSize, String year, String orderby) {
		try {
			rs = aDQuery.getStandardDraft(iPageIndex, iPageSize, year, orderby);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardDraft fucntion StandardDraftHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardDraft(,,,)", "The function is findStandardDraft has perform sucess!");
		return rs;
	}
	public ResultSet findStandardDraftId(Long id) {
		try {
			rs = aDQuery.getStandardDraftId(id);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardDraftId fucntion StandardDraftHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardDraftId(,,,)", "The function is findStandardDraftId has perform sucess!");
		return rs;
	}

	public ResultSet findAllStandardDraft(int iPageIndex, int iPageSize) throws XException
	{
		rs = aDQuery.getAllStandardDraft(iPageIndex, iPageSize);
		return rs;
	}

	public ResultSet findStandardDraftByType(String type, int iPageIndex, int iPageSize) throws XException
	{
		rs = aDQuery.getStandardDraftByType(type, iPageIndex, iPageSize);
		return rs;
	}

	/**
	 * The id text is parsed with Long.valueOf, so null or non-numeric text such as "12a" raises
	 * NumberFormatException before any query runs.
	 */
	public ResultSet findDraftDetailById(String id) throws XException
	{
		rs = aDQuery.getDraftDetailById(Long.valueOf(id));
		return rs;
	}

}
