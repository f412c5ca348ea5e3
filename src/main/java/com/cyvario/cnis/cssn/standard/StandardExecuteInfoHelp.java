/*
 * Gives callers standard execution records as result sets without exposing the checked
 * StandardExecuteInfoException. Each method delegates to the StandardExecuteInfoQuery method of
 * the same shape. On success it writes a trace entry through XLogger, so both outcomes leave a log
 * line. The two findAll overloads differ only in whether name filters are forwarded.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Thin wrapper over StandardExecuteInfoQuery. Every method traces a query exception instead of
 * throwing it, then returns null; otherwise it returns the rs field.
 */
public class StandardExecuteInfoHelp
{
	/**
	 * Reassigned only when a query succeeds, so after a failed call the field still refers to the
	 * last successful result, even though the method itself returns null.
	 */
	protected ResultSet rs = null;
	protected StandardExecuteInfoQuery aDQuery = null;

	/**
	 * Each helper gets its own query object and therefore its own broker from QBFactory.
	 */
	public StandardExecuteInfoHelp() {
		aDQuery = new StandardExecuteInfoQuery();
		XLogger.getLog().enter(getClass().getName(), "StandardExecuteInfoHelp(,,,)");
	}

	public ResultSet findStandardExecuteInfo(int iPageIndex, int iPageSize, String type, String orderby) {
		try {
			rs = aDQuery.getStandardExecuteInfo(iPageIndex, iPageSize, type, orderby);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardExecuteInfo fucntion StandardExecuteInfoHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardExecuteInfo(,,,)", "The function is findStandardExecuteInfo has perform sucess!");
		return rs;
	}
	public ResultSet findStandardExecutedInfoId(Long id) {
		try {
			rs = aDQuery.getStandardExecuteInfoId(id);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardExecuteInfoId fucntion StandardExecuteInfoHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardExecutedInfoId(,,,)", "The function is findStandardExecutedInfoId has perform sucess!");
		return rs;
	}

	/**
	 * The query filters on checkedFlag only when checkflag is non-null, non-empty and not the text
	 * "null"; otherwise records are returned regardless of their check state.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag){
		try {
			rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findAll fucntion StandardExecuteInfoHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findAll(,,,)", "The function is findAll has perform sucess!");
		return rs;
	}

	/**
	 * Adds optional substring matches on the Chinese and English names to the checkflag filter.
	 * Every filter that is present goes onto the same criteria in a single query.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String namecn, String nameen){
		try {
			rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag, namecn, nameen);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findAll fucntion StandardExecuteInfoHelp(,,,)", e.toString());
			return null;
		}
		XLogger.getLog().trace(getClass().getName(), "findAll(,,,,,)", "The function is findAll has perform sucess!");
		return rs;
	}

}
