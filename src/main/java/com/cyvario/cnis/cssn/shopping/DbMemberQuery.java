/*
 * Looks up DbMember rows by one of two keys through a QueryBroker built in the constructor. Each
 * method adds one equality condition, runs the query, and returns the open result set while
 * keeping it in rs. Failures become DbMemberException naming the method, with the original
 * exception as cause.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class DbMemberQuery
{
	private QueryBroker queryBroker = null;
	protected ResultSet rs =null;
	
	public DbMemberQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();	
		
	}
		/**
		 * Matches accountId against a Long, with no paging or ordering applied.
		 */
		public ResultSet getDbMember(Long mid) throws DbMemberException
	{
			try
			{
			
				Criteria crit = new Criteria();
				Query query =QueryFactory.newQuery("DbMember",crit,false);
	
	      query.getCriteria().addEqualTo("DbMember.accountId",mid);
			
				rs = queryBroker.query(query);
			}
      catch(Exception e)
			{
				throw new DbMemberException("DbMember", "getDbMember", "sql = ", e);
			}
			return rs;
	}
	/**
	 * Matches mId against the string as given, without converting it to a number.
	 */
	public ResultSet getDbMemberDetailByMid(String mid) throws DbMemberException
	{
			try
			{
			
				Criteria crit = new Criteria();
				Query query =QueryFactory.newQuery("DbMember",crit,false);
	
	      query.getCriteria().addEqualTo("DbMember.mId",mid);
			
				rs = queryBroker.query(query);
			}
      catch(Exception e)
			{
				throw new DbMemberException("DbMember", "getDbMemberDetailByMid", "sql = ", e);
			}
			return rs;
	}
	
}
