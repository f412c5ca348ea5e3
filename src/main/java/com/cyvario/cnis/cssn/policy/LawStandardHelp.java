/*
 * Thin wrapper over LawStandardQuery: each finder passes its arguments through, stores the result
 * in rs and returns it. Construction creates the query object and writes an enter trace.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class LawStandardHelp {
	private ServiceLocator sl = null;
	protected ResultSet rs = null;
	protected LawStandardQuery query = null;

	/**
	 * Building the query here gives every finder a ready query object right after construction.
	 */
	public LawStandardHelp() {
		query = new LawStandardQuery();
		final String METHOD_NAME = "perform(,,,)";
		XLogger.getLog().enter(this.getClass().getName(), METHOD_NAME);
	}

	/**
	 * Page index and size go to the query unchanged.
	 */
	public ResultSet findAllLawStandard(int iPageIndex, int iPageSize) throws XException {
		rs = query.getAllLawStandard(iPageIndex, iPageSize);
		return rs;
	}

	public ResultSet findLawStandardByLId(String LId, int iPageIndex, int iPageSize) throws XException {
		rs = query.getLawStandardByLId(LId,iPageIndex, iPageSize);
		return rs;
	}

	public ResultSet findLawStandardId(String id) {
		final String METHOD_NAME = "findLawStandardId fucntion LawStandardHelp(,,,)";
		// A failure is traced and rethrown unchecked, so rs keeps its previous value and the
		// trace below is written only on success.
		try {
			rs = query.getLawStandardId(id);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), METHOD_NAME, e.toString());
			throw new RuntimeException(e);
		}
		XLogger.getLog().trace(
			this.getClass().getName(),
			"findLawStandardId(,,,)",
			"The function is findLawStandardId has perform sucess!");
		return rs;
	}

	/**
	 * Returns the rows matched by getLawStandardDetailById for the given id; any XException from
	 * the query is passed on unchanged.
	 */
	public ResultSet findLawStandardDetailById(Long id) throws XException {
		rs = query.getLawStandardDetailById(id);
		return rs;
	}

}
