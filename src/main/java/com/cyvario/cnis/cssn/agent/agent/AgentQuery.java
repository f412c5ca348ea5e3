/*
 * Looks up agents in the "Agent" mapping in three ways. A single agent is fetched by id with all
 * columns, or by code with id, code and name; a filtered, ordered page is fetched with eight
 * columns. Each method gets its broker from QBFactory during the call and stores the result in the
 * rs field before returning it. getAgentById and getAgentByCode log and rethrow failures, while
 * getAgent wraps them in an XException.
 */
package com.cyvario.cnis.cssn.agent.agent;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class AgentQuery{

	/**
	 * Shared by all three lookups, so an early return in getAgentById or getAgentByCode hands back
	 * whatever the last successful query on this instance left here, or null if none ran.
	 */
	protected ResultSet rs = null;
	QueryBroker queryBroker = null;

	private static boolean hasInit = false;

	private void init(){
		try{
			if( !hasInit ){
				JdbcConnectionDescriptor jcdDb = JdbcConnectionDescriptor.getDefault();

				queryBroker = new QueryBroker(jcdDb);
				queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\web1\\WEB-INF\\xsql\\query-agent.xml");

				hasInit = true;
			}

		}catch(Exception e){}
	}

	public ResultSet getAgentById (String p_agent_id)	throws Exception	{
		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
			Criteria crit = new Criteria();
			// Null, empty or the literal text "null" ends the lookup before any query is built.
			if (p_agent_id != null && !p_agent_id.equals("") && !p_agent_id.equals("null")){
				crit.addEqualTo("Agent.id",p_agent_id);
			}else{
				return rs;
			}
			Query q = QueryFactory.newQuery("Agent", crit, false);
			rs = _queryBroker.query(q);
			q = null;
			crit = null;
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," getAgentById()",e.toString());
			throw e;
		}
		_queryBroker = null;
		return rs;
	}

	public ResultSet getAgentByCode (String p_agent_code) throws Exception{

		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
			Criteria crit = new Criteria();
			if (p_agent_code != null && !p_agent_code.equals("") && !p_agent_code.equals("null")){
				crit.addEqualTo("Agent.agentCode",p_agent_code);
			}else{
				return rs;
			}
			Query q = QueryFactory.newQuery("Agent", crit, false);
			// The ResultSet carries only id, agentCode and agentName.
			q.addColumnSelected("Agent.id");
			q.addColumnSelected("Agent.agentCode");
			q.addColumnSelected("Agent.agentName");

			rs = _queryBroker.query(q);
			q = null;
			crit = null;
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," getAgentByCode()",e.toString());
			throw e;
		}

		_queryBroker = null;
		return rs;
	}

	public ResultSet getAgent (String agentCode, String agentName, String zone, String status,int startIndex, int pageCount)throws XException{
		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try{
		 	Query q = QueryFactory.newQuery("Agent", new Criteria(), false);
		 	// Code, name and zone match as substrings: agentCode " 44 " is trimmed and becomes
		 	// "%44%", matching any code containing 44. The emptiness check runs before trimming,
		 	// so a value of only spaces becomes "%%" and matches every non-null code.
		 	if( (agentCode!= null) && !agentCode.equals("") ){
				q.getCriteria().addLike("Agent.agentCode","%"+agentCode.trim()+"%");
			}

			if( (agentName != null) && !agentName.equals("") ){
				q.getCriteria().addLike("Agent.agentName","%"+agentName.trim()+"%");
			}

			if( (zone != null) && !zone.equals("") ){
				q.getCriteria().addLike("Agent.zone","%"+zone.trim()+"%");
			}

			// Status is an exact match, and only null or empty skips it; the text "null" is used
			// as a value here, unlike in the other lookups.
			if( (status != null) && !status.equals("") ){
				q.getCriteria().addEqualTo("Agent.status", status );
			}

			q.addColumnSelected("Agent.id");
			q.addColumnSelected("Agent.agentCode");
			q.addColumnSelected("Agent.agentName");
			q.addColumnSelected("Agent.zone");
			q.addColumnSelected("Agent.balance");
			q.addColumnSelected("Agent.status");
			q.addColumnSelected("Agent.rebate");
			q.addColumnSelected("Agent.regDate");

			q.getCriteria().addOrderBy("Agent.id",false);
			// startIndex and pageCount pass straight to the Query; main asks for start 1 with 16.
			q.setStartAtIndex(startIndex);
			q.fullSize(pageCount);
			rs = _queryBroker.query(q);


		}catch(Exception e){
			// A failure is wrapped in an XException and rethrown.
			throw new XException("AgentQuery","getAgent()","sql = ",e);
		}
		_queryBroker = null;
		return rs;
	}





	/**
	 * Fetches the first page of agents whose code contains "44", walks all rows without reading
	 * them, and closes the ResultSet.
	 */
	public static void main(String[] args) throws Exception{
		AgentQuery queryBean = new AgentQuery();
		ResultSet r = null;
		try {
			r = queryBean.getAgent("44", null,null,null,1,16);

			while (r.next()) {
				;
			}
			r.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
