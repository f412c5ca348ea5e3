/*
 * Queries the AgentPayTrack mapping for an agent's fund records, either as a summed fund total or
 * as a page of individual records. Each public method builds a Criteria from whichever filters
 * were supplied and wraps it in a Query for "AgentPayTrack". It runs that query on a QueryBroker
 * obtained from QBFactory during the same call. The ResultSet is stored in the rs field and then
 * returned, so each call on an instance replaces the previous one's result there. Closing the
 * returned ResultSet is left to the caller, as main does.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * Builds AgentPayTrack queries through a broker made fresh for each call. If a query throws, the
 * failure is logged and the exception is passed on to the caller.
 */
public class AgentPayTrackQuery{

	/**
	 * Holds the ResultSet of the latest query on this instance; each public method returns this
	 * same reference.
	 */
	protected ResultSet rs = null;
	QueryBroker queryBroker = null;

	private static boolean hasInit = false;

	private void init(){
		try{
			if( !hasInit ){
				JdbcConnectionDescriptor jcdDb = JdbcConnectionDescriptor.getDefault();


				queryBroker = new QueryBroker(jcdDb);
        		queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-agent.xml");

				hasInit = true;
		}

		}catch(Exception e){}
	}

	/**
	 * Returns the sum of fund over the matching records rather than the records themselves. The
	 * date window excludes its start and includes its end: with from 2003-10-01 22:12:09 and to
	 * 2005-12-01 22:12:09, a record dated exactly at from is left out and one dated exactly at to
	 * is counted.
	 */
	public ResultSet CountPayTrack(String p_agent_id, Timestamp p_fund_date_from, Timestamp p_fund_date_to)
			throws Exception
	{
		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
			Criteria crit = new Criteria();
			// Null, empty and the literal text "null" all count as no agent filter, so every
			// agent's records are summed.
			if (p_agent_id != null && !p_agent_id.equals("") && !p_agent_id.equals("null")){
				crit.addEqualTo("AgentPayTrack.agentId",p_agent_id);
			}


		// A Timestamp never equals a String, so only a null date leaves this bound off.
		if (p_fund_date_from != null && !p_fund_date_from.equals("") && !p_fund_date_from.equals("null")){
				crit.addGreaterThan("AgentPayTrack.fundDate",p_fund_date_from);
			}

			if(p_fund_date_to != null && !p_fund_date_to.equals("") && !p_fund_date_to.equals("null")){
				crit.addLessOrEqualThan("AgentPayTrack.fundDate",p_fund_date_to);
			}


		  	Query q = QueryFactory.newQuery("AgentPayTrack", crit, false);
			// Both the ordering and the single selected column are the aggregate expression, so
			// the query yields sum(fund) values instead of whole rows.
			q.getCriteria().addOrderBy("sum(AgentPayTrack.fund)",false);
			q.addColumnSelected("sum(AgentPayTrack.fund)");
			// Paging is fixed here at start index 1 and fullSize 15, where the other two methods
			// take these values from the caller.
			q.setStartAtIndex(1);
			q.fullSize(15);
			rs = _queryBroker.query(q);
			q = null;
			crit = null;

		} catch (Exception e) {
			// The method name and the exception text are logged before the same exception goes
			// back to the caller; _queryBroker is cleared only on the success path.
			XLogger.getLog().trace(getClass().getName()," CountPayTrack()",e.toString());
			throw e;
		}

		_queryBroker = null;
		return rs;
	}

	/**
	 * Returns one page of individual records ordered by id, with paging set by startIndex and
	 * pageCount. Adds an exact fundStatus filter to the agent and date filters of CountPayTrack,
	 * with the same skip rules for null, empty and "null" text.
	 */
	public ResultSet getPayTrack(String p_agent_id, Timestamp p_fund_date_from, Timestamp p_fund_date_to, String p_fund_status, int startIndex, int pageCount)
			throws Exception
	{
		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
			Criteria crit = new Criteria();
			if (p_agent_id != null && !p_agent_id.equals("") && !p_agent_id.equals("null")){
				crit.addEqualTo("AgentPayTrack.agentId",p_agent_id);
			}

			if (p_fund_status != null && !p_fund_status.equals("") && !p_fund_status.equals("null")){
				crit.addEqualTo("AgentPayTrack.fundStatus",p_fund_status);
			}

		 	if (p_fund_date_from != null && !p_fund_date_from.equals("") && !p_fund_date_from.equals("null")){
				crit.addGreaterThan("AgentPayTrack.fundDate",p_fund_date_from);
			}

			if(p_fund_date_to != null && !p_fund_date_to.equals("") && !p_fund_date_to.equals("null")){
				crit.addLessOrEqualThan("AgentPayTrack.fundDate",p_fund_date_to);
			}


		  	Query q = QueryFactory.newQuery("AgentPayTrack", crit, false);
			q.getCriteria().addOrderBy("AgentPayTrack.id",false);
			q.setStartAtIndex(startIndex);
			q.fullSize(pageCount);
			rs = _queryBroker.query(q);
			q = null;
			crit = null;

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," getPayTrack()",e.toString());
			throw e;
		}

		_queryBroker = null;
		return rs;
	}

	/**
	 * Widens getPayTrack with exact-match filters on agentCode and agentName. Every supplied
	 * filter is added to the one Criteria, and a call with all strings empty or null and both
	 * dates null sets no condition at all.
	 */
	public ResultSet getPayTracks(String p_agent_id, String p_agent_code,String p_agent_name,
			                      Timestamp p_fund_date_from, Timestamp p_fund_date_to, String p_fund_status, int startIndex, int pageCount)
			throws Exception
	{
		QueryBroker _queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
			Criteria crit = new Criteria();
			if (p_agent_id != null && !p_agent_id.equals("") && !p_agent_id.equals("null")){
				crit.addEqualTo("AgentPayTrack.agentId",p_agent_id);
			}

			if (p_agent_code != null && !p_agent_code.equals("") && !p_agent_code.equals("null")){
				crit.addEqualTo("AgentPayTrack.agentCode",p_agent_code);
			}

			if (p_agent_name != null && !p_agent_name.equals("") && !p_agent_name.equals("null")){
				crit.addEqualTo("AgentPayTrack.agentName",p_agent_name);
			}

			if (p_fund_status != null && !p_fund_status.equals("") && !p_fund_status.equals("null")){
				crit.addEqualTo("AgentPayTrack.fundStatus",p_fund_status);
			}

		 	if (p_fund_date_from != null && !p_fund_date_from.equals("") && !p_fund_date_from.equals("null")){
				crit.addGreaterThan("AgentPayTrack.fundDate",p_fund_date_from);
			}

			if(p_fund_date_to != null && !p_fund_date_to.equals("") && !p_fund_date_to.equals("null")){
				crit.addLessOrEqualThan("AgentPayTrack.fundDate",p_fund_date_to);
			}


		  	Query q = QueryFactory.newQuery("AgentPayTrack", crit, false);
			q.getCriteria().addOrderBy("AgentPayTrack.id",false);
			q.setStartAtIndex(startIndex);
			q.fullSize(pageCount);
			rs = _queryBroker.query(q);
			q = null;
			crit = null;

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName()," getPayTracks()",e.toString());
			throw e;
		}

		_queryBroker = null;
		return rs;
	}

	/**
	 * Runs CountPayTrack for agent "96" over a two-year window, prints a blank line for each row,
	 * then closes the ResultSet.
	 */
	public static void main(String[] args) throws Exception
	{
		AgentPayTrackQuery queryBean = new AgentPayTrackQuery();
		ResultSet r = null;
		try {
			r = queryBean.CountPayTrack("96",  Timestamp.valueOf("2003-10-1 22:12:09.0"),   Timestamp.valueOf("2005-12-1 22:12:09.0") );

			while (r.next()) {
				System.out.println();
			}
			r.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
