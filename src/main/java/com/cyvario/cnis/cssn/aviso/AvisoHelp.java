/*
 * Passes each list or detail request unchanged to one AvisoQuery instance and hands back its
 * result set. Each method first clears the shared rs field and then stores the new result there.
 * Any exception is only logged through XLogger and not rethrown, so a failed query reaches the
 * caller as null.
 */
package com.cyvario.cnis.cssn.aviso;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class AvisoHelp {
	protected ResultSet rs = null;
	/**
	 * Created with this helper, so its QueryBroker is built once and reused by every call made
	 * through this object.
	 */
	protected AvisoQuery aQuery = new AvisoQuery();
	
	public AvisoHelp() {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	}
	
	//根据avisotype，orgrange参数返回相应的aviso表
	public ResultSet getAvisoList(String avisotype, String orgrange,int iPageIndex,int iPageSize) throws XException {
		rs = null;
		try {
			rs = aQuery.getAvisoList(avisotype,orgrange,iPageIndex,iPageSize);
			
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(),
					"getAvisoList", e);
		}
		return rs;
	}
	
	//返回列表到首页
	public ResultSet getAvisoListToIndex(String avisotype, String orgrange,int iPageIndex,int iPageSize) throws XException {
		rs = null;
		try {
			rs = aQuery.getAvisoListToIndex(avisotype,orgrange,iPageIndex,iPageSize);
			
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(),
					"getAvisoList", e);
		}
		return rs;
	}
	
	public ResultSet getAvisoDetail(String avisonumber, String orgrange,int iPageIndex,int iPageSize) throws XException {
		rs = null;
		try {
			rs = aQuery.getAvisoDetail(avisonumber,orgrange,iPageIndex,iPageSize);
			
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(),
					"getAvisoList", e);
		}
		return rs;
	}
	
}
