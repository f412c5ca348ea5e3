/*
 * Gives callers agent lookups by id, by code or by filtered page, each through a new AgentQuery,
 * and stores the returned ResultSet in the rst field before handing it back.
 */
package com.cyvario.cnis.cssn.agent.agent;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Delegates to a new AgentQuery on every call. Failures are logged and rethrown.
 */
public class AgentHelp{

	/**
	 * Overwritten by every lookup, so it refers only to the latest result from this instance.
	 */
	ResultSet rst = null;

 	public ResultSet findAgentById(String agent_id)
							throws Exception
	{
		// An empty or missing id makes getAgentById skip the query and return that AgentQuery's
		// rs, which is null on the new instance created here.
		AgentQuery agentQuery = new AgentQuery();
		try {
			rst = agentQuery.getAgentById(agent_id);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," findAgentById() ",e.toString());
			throw e;
		}
		agentQuery = null;
		return rst;
	}

  	public ResultSet findAgentByCode(String p_agent_code)
							throws Exception
	{
		AgentQuery agentQuery = new AgentQuery();
		try {
			rst = agentQuery.getAgentByCode(p_agent_code);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," findAgentByCode() ",e.toString());
			throw e;
		}
		agentQuery = null;
		return rst;
	}

	/**
	 * getAgent throws XException on failure; it is logged here and rethrown to the caller.
	 */
	public ResultSet findAgent(String p_agent_code, String p_agent_name, String p_zone, String p_status, int startIndex, int pageCount)throws XException
	{
		AgentQuery agentQuery = new AgentQuery();
		try {
			// The rethrow fits the throws XException clause because getAgent declares no other
			// checked exception.
			rst = agentQuery.getAgent(p_agent_code,p_agent_name,p_zone,p_status,startIndex,pageCount);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," findAgent() ",e.toString());
			throw e;
		}
		agentQuery = null;
		return rst;
	}






}
