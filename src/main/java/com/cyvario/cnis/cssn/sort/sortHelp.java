/*
 * Thin wrapper over sortQuery. Each method clears the shared rs field, forwards its arguments to
 * the matching sortQuery lookup, prints any exception and returns the result set, which is null
 * after a failure.
 */
package com.cyvario.cnis.cssn.sort;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class sortHelp {
    protected ResultSet rs = null;

    /**
     * Built along with the helper, so every lookup made through this helper runs on that one
     * sortQuery and its single query broker.
     */
    protected sortQuery sQuery = new sortQuery();


    public sortHelp()
    {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    }


    public ResultSet getSortList(String loginname,String accesstype){
    	rs = null;
    	try {
			rs = sQuery.getSrotList(loginname,accesstype);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
    }
    /*
     * 查询已登录类型为B的用户的相关信息
     */
    public ResultSet findBIssuerById(String id){
    	rs = null;
		try {
			rs = sQuery.findBIssuerById(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return rs;
    	
    }
    /*
     * 查询已登录类型为C的用户的相关信息
     */
    public ResultSet findCCSById(String id){
    	rs = null;
		try {
			rs = sQuery.findCCSById(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return rs;
    	
    }
    /*
     * 查询已登录类型为I的用户的相关信息
     */
    public ResultSet findICSById(String id){
    	// Delegates to sortQuery.findICSrById; the two method names differ by one letter.
    	rs = null;
		try {
			rs = sQuery.findICSrById(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return rs;
    	
    }
}
