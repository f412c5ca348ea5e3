/*
 * Thin wrapper over one ExpertInfoQuery: each finder delegates to it, stores the ResultSet in rs
 * and returns it. findAllExpertInfo, findExpertInfoByName and findExpertInfoDetailById pass
 * XException on to the caller. findExpertInfo and findAll instead log failures and return null.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class ExpertInfoHelp {
	private ServiceLocator sl = null;
	/**
	 * Holds the result of the latest finder call, and each call overwrites it.
	 */
	protected ResultSet rs = null;
	/**
	 * Created with the helper, so each ExpertInfoHelp gets its own query broker from the
	 * ExpertInfoQuery constructor.
	 */
	protected ExpertInfoQuery aDQuery = new ExpertInfoQuery();
	
	public ExpertInfoHelp() {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	}

	public ResultSet findAllExpertInfo(int iPageIndex, int iPageSize)
							throws XException {
		rs = aDQuery.getAllExpertInfo(iPageIndex, iPageSize);

		return rs;
	}

	public ResultSet findExpertInfoByName(String name, int iPageIndex,
						int iPageSize) throws XException {
		rs = aDQuery.getExpertInfoByName(name, iPageIndex, iPageSize);

		return rs;
	}
	
	public ResultSet findExpertInfoDetailById(String id) throws XException {
		// A null or non-numeric id makes Long.valueOf throw NumberFormatException, which is
		// unchecked and not wrapped.
		rs = aDQuery.getExpertInfoDetailById(Long.valueOf(id));
		return rs;
	}
	
	public ResultSet findExpertInfo(int iPageIndex, int iPageSize){
    	try {
			rs = aDQuery.getExpertInfo(iPageIndex, iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),"findExpertInfo fucntion ExpertInfoHelp(,,,)", e.toString());
			rs = null;
			return rs;
		}
		XLogger.getLog().trace(this.getClass().getName(), "findExpertInfo(,,,)", "The function is findExpertInfo has perform sucess!");
		return rs;
    }
	
	public ResultSet findAll(String status){
		try {
			// Uses a fresh query object, which later finders on this instance go on to use.
			aDQuery = new ExpertInfoQuery();
			rs = aDQuery.findAll(status);
			if( rs != null )
				XLogger.getLog().trace(this.getClass().getName(), "findAll(status)", "The function is findAll has perform sucess!");
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
									"findAll(status) fucntion ", e.toString());
			rs = null;
		}
		return rs;
	}
}
