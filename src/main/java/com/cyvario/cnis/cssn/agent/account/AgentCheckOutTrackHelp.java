/*
 * Wraps AgentCheckOutTrackQuery for bill lookups, creating a new query object on each call and
 * logging and swallowing its exceptions. The two ResultSet methods store their result in the
 * shared rst field and return it, so a failed call returns whatever an earlier call left there, or
 * null.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class AgentCheckOutTrackHelp {

	ResultSet rst = null;
	
	public AgentCheckOutTrackHelp(){
		
	}
	
	public ResultSet findBillById( String id ) throws Exception{
		AgentCheckOutTrackQuery cq = new AgentCheckOutTrackQuery();
		try{
			rst = cq.getBillById(id);
		}catch(Exception e){
			XLogger.getLog().trace( getClass().getName(), "findBillById() ", e.toString() );
		}
		cq = null;
		return rst;
	}
	
	public ResultSet findBill( String agentId, String checkStartDate, String checkEndDate, String type, int currentPage, int pageSize ) throws Exception{
		AgentCheckOutTrackQuery cq = new AgentCheckOutTrackQuery();
		try{
			rst = cq.getBill( agentId, checkStartDate, checkEndDate, type, currentPage, pageSize );
		}catch(Exception e){
			XLogger.getLog().trace( getClass().getName(), "findBill() ", e.toString() );
		}
		cq = null;
		return rst;
	}
	
	/**
	 * On failure returns the new empty AgentCheckOutTrack, with null fields and status 0.
	 */
	public AgentCheckOutTrack findLastBill( String startDate, String endDate ) throws Exception {
		AgentCheckOutTrackQuery cq = new AgentCheckOutTrackQuery();
		AgentCheckOutTrack billData = new AgentCheckOutTrack();
		try{
			billData = cq.getLastBill( startDate, endDate );
		}catch(Exception e){
			XLogger.getLog().trace( getClass().getName(), "findLastBill() ", e.toString() );
		}
		cq = null;  
		return billData;
	}
}
