/*
 * Thin read-side wrapper over LawReplaceQuery: each finder forwards its arguments, keeps the
 * result in the field rs and returns it. Building one creates the query object and writes an enter
 * trace.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class LawReplaceHelp {

	private ServiceLocator sl = null;
	protected ResultSet rs = null;
	protected LawReplaceQuery query = null;

	/**
	 * Creating the query here also creates its QueryBroker, so every finder can run straight after
	 * construction.
	 */
	public LawReplaceHelp() {
		query = new LawReplaceQuery();
		final String METHOD_NAME = "perform(,,,)";
		XLogger.getLog().enter(this.getClass().getName(), METHOD_NAME);
	}

	/**
	 * Page index and size are passed through unchanged.
	 */
	public ResultSet findAllLawreplace(int iPageIndex, int iPageSize) throws XException {
		rs = query.getAllLawReplace(iPageIndex, iPageSize);
		return rs;
	}

	public ResultSet findLawReplaceByLId(String LId, int iPageIndex, int iPageSize) throws XException {
		rs = query.getLawReplaceByLId(LId, iPageIndex, iPageSize);
		return rs;
	}

	public ResultSet findLawReplace1Id(String id) {
		final String METHOD_NAME = "findLawReplace1Id fucntion LawReplace1Help(,,,)";
		// A failure is traced and rethrown unchecked, so rs keeps its previous value and the
		// trace below is written only on success.
		try {
			rs = query.getLawReplace1Id(id);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), METHOD_NAME, e.toString());
			throw new RuntimeException(e);
		}
		XLogger.getLog().trace(
			this.getClass().getName(),
			"findLawReplace1Id(,,,)",
			"The function is findLawReplace1Id has perform sucess!");
		return rs;
	}

	/**
	 * Returns the single row whose id matches, as selected by getLawReplaceDetailById.
	 */
	public ResultSet findLawReplaceDetailById(Long id) throws XException {
		rs = query.getLawReplaceDetailById(id);
		return rs;
	}

}
