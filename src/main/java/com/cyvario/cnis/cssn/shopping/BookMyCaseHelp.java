/*
 * Calls BookMyCaseQuery through a fresh query object per call and returns its result set, tracing
 * success and printing and swallowing any failure.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class BookMyCaseHelp {

	protected ResultSet rs = null;

	protected BookMyCaseQuery aQuery = null;
	
	public BookMyCaseHelp() { 
    }
	
	public ResultSet findByUserIdAndBookId(String userid,String bookid){
		try {
			aQuery = new BookMyCaseQuery();
			rs = aQuery.findByUserIdAndBookId(userid,bookid);
			if(rs != null) 
				XLogger.getLog().trace(getClass().getName(),"findByUserIdAndBookId()","The function is findByUserIdAndBookId has perform sucess!");
		}
		catch (Exception e){
        	e.printStackTrace();
			XLogger.getLog().trace (getClass().getName(),"findByUserIdAndBookId() fucntion " , e.toString());
			rs = null;
	    }
		aQuery = null;
		return rs;
	}
	
	public ResultSet findAllByUserid(String userid){
		try {
			aQuery = new BookMyCaseQuery();
			rs = aQuery.findAllByUserid(userid);
			if(rs != null) 
				XLogger.getLog().trace(getClass().getName(),"findAllByUserid()","The function is findAllByUserid has perform sucess!");
		}
		catch (Exception e){
        	// Unlike the method above, a failure here does not reset rs, so the result is whatever
        	// the field already held: null on a new helper, or a result set from an earlier call
        	// on the same one.
        	e.printStackTrace();
			XLogger.getLog().trace (getClass().getName(),"findAllByUserid() fucntion " , e.toString());
	    }
		aQuery = null;
		return rs;
	}
}
