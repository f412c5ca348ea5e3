/*
 * Wraps MeetingQuery for meeting lookups. Each method creates a fresh MeetingQuery in
 * aMeetingQuery, runs one query and sets the field back to null, so no query object outlives a
 * call. Failures are logged through XLogger, and the method returns null instead of throwing.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class MeetingHelp {
	protected ResultSet rs = null;
	protected MeetingQuery aMeetingQuery = null;

	public ResultSet findMeeting(Long id, int iPageIndex,int iPageSize ){
    	try {
			// rs is cleared first, so a failed or skipped query returns null rather than the
			// previous call's result.
			rs = null;
			aMeetingQuery = new MeetingQuery();
			// With a null id no query runs, and rs is null.
			if(id != null)
			    rs = aMeetingQuery.findMeeting(id,iPageIndex,iPageSize);
			if( rs != null )
				XLogger.getLog().trace(this.getClass().getName(), "findMeeting(Long id, int iPageIndex,int iPageSize)", "The function is findMeeting has perform sucess!");
		} catch (Exception e) {
			// Failures are logged, not thrown. The caller gets null.
			XLogger.getLog().trace(this.getClass().getName(),"findMeeting(,,) fucntion ", e.toString());
		}
    	aMeetingQuery = null;
    	return rs;
    }
	
    public ResultSet findAll(int iPageIndex, int iPageSize,String status) {
		try {
			rs = null;
			aMeetingQuery = new MeetingQuery();
			rs = aMeetingQuery.findAll(iPageIndex, iPageSize,status);
			if( rs != null ){
				XLogger.getLog().trace(this.getClass().getName(), "findAll(,,)", "The function is findAll has perform sucess!");
			}

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),"findAll(,,) fucntion ", e.toString());
		}
		aMeetingQuery = null;
		return rs;
	}
    
    /**
     * Works like the three-argument findAll, with topic and unitMain passed on to MeetingQuery.
     */
    public ResultSet findAll(int iPageIndex, int iPageSize,String status,String topic,String unitMain) {
		try {
			rs = null;
			aMeetingQuery = new MeetingQuery();
			rs = aMeetingQuery.findAll(iPageIndex, iPageSize,status,topic,unitMain);
			if( rs != null ){
				XLogger.getLog().trace(this.getClass().getName(), "findAll(,,,,)", "The function is findAll has perform sucess!");
			}

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),"findAll(,,,,) fucntion ", e.toString());
		}
		aMeetingQuery = null;
		return rs;
	}
    
   	/**
   	 * The query object is created outside the try, so a constructor failure propagates. A failure
   	 * in getContent is logged and null is returned, and rs is not touched.
   	 */
   	public String findMeetingSummaryById(Long id){
		String content = null;
		aMeetingQuery = new MeetingQuery();
		try {
			content = aMeetingQuery.getContent(id);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),"getContent fucntion MeetingHelp", e.toString());
		}
		aMeetingQuery = null;
		return content;
	}

}
