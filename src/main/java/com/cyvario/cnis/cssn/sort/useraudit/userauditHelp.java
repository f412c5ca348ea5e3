/*
 * Wraps userauditQuery for callers. gettype returns an audit's related type and id joined into one
 * string, or an empty string when nothing is found. getUserAuditItem returns the detail rows for
 * an audit item.
 */
package com.cyvario.cnis.cssn.sort.useraudit;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class userauditHelp {

    protected ResultSet rs = null;

    protected userauditQuery aQuery = new userauditQuery();


    public userauditHelp()
    {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    }


    public String gettype(String auditId,String loginname) throws Exception{
    	String gettype ="";
    	// Uses a new userauditQuery for each call instead of aQuery, so this lookup leaves
    	// aQuery's rs field untouched.
    	userauditQuery query = new userauditQuery();
    	try {
			gettype = query.useraudit(auditId,loginname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gettype;
    }
    
    public ResultSet getUserAuditItem(String auditId,String audittype) throws Exception{
    	try {
			rs = aQuery.getUserAuditItem(auditId,audittype);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return rs;
    }
}
