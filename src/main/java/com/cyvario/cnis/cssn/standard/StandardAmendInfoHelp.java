/*
 * Runs amendment-record queries by passing each call to a StandardAmendInfoQuery created in the
 * constructor and returning the ResultSet it gives back. Each finder stores its result in the
 * shared rs field before returning it, so a later call replaces the reference held by the object.
 * Failures are logged and wrapped in RuntimeException, so callers see no checked exceptions.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * 此类为系统标准信息查询业务类
 *
 */

public class StandardAmendInfoHelp {
	/**
	 * Holds the ResultSet of the most recent successful call, since a failing call throws before
	 * assigning it. It is protected so subclasses can read it.
	 */
	protected ResultSet rs = null;
	protected StandardAmendInfoQuery aDQuery = null;
	
	
	/**
	 * The query object is created once, so every finder on this instance uses the same one.
	 */
	public StandardAmendInfoHelp() {
		aDQuery = new StandardAmendInfoQuery();
		XLogger.getLog().enter(this.getClass().getName(),
		    		"StandardAmendInfoHelp(,,,)");
	}
	
	/**
	 * On any failure the exception is logged and rethrown unchecked.
	 */
	public ResultSet findStandardAmendInfo(int iPageIndex, int iPageSize,String type,String orderby){
	    try {
	    	 rs = aDQuery.getStandardAmendInfo(iPageIndex, iPageSize, type,orderby);
		 
	    }catch (Exception e) {
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"findStandardAmendInfo fucntion StandardAmendInfoHelp(,,,)", e.toString());
	    	throw new RuntimeException(e);
	    }
	    XLogger.getLog().trace(this.getClass().getName(),
				"findStandardAmendInfo(,,,)", "The function is findStandardAmendInfo has perform sucess!"); 
	    return rs;
	}
	
	
	/**
	 * Same log-and-wrap handling as findStandardAmendInfo, applied to a lookup by record id.
	 */
	public ResultSet findStandardAmendInfoId(Long id){
	    try {
	    	 rs = aDQuery.getStandardAmendInfoId(id);
	    }catch (Exception e) {
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"findStandardAmendInfoId fucntion StandardAmendInfoHelp(,,,)", e.toString());
	    	throw new RuntimeException(e);
	    }
	    XLogger.getLog().trace(this.getClass().getName(),
				"findStandardAmendInfoId(,,,)", "The function is findStandardAmendInfoId has perform sucess!"); 
	    return rs;
	}
	
	
	/**
	 * Page index, page size and checkflag are passed to the query unchanged, with no range or null
	 * checks here.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize,String checkflag){
		try{
			 rs = aDQuery.findAll(iPageIndex, iPageSize,checkflag);
		 
	    }catch (Exception e) {
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"findAll fucntion StandardAmendInfoHelp(,,,)", e.toString());
	    	throw new RuntimeException(e);
	    }
	    XLogger.getLog().trace(this.getClass().getName(),
				"findAll(,,,)", "The function is findAll has perform sucess!"); 
	    return rs;
	}
	
	/**
	 * Adds amendId to the arguments of the three-argument findAll, and logs failures in the same
	 * way.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize,String checkflag,String amendId){
		try{
			 rs = aDQuery.findAll(iPageIndex, iPageSize,checkflag,amendId);
		 
	    }catch (Exception e) {
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"findAll fucntion StandardAmendInfoHelp(,,,)", e.toString());
	    	throw new RuntimeException(e);
	    }
	    XLogger.getLog().trace(this.getClass().getName(),
				"findAll(,,,,,)", "The function is findAll has perform sucess!"); 
	    return rs;
	}
	
	

}
