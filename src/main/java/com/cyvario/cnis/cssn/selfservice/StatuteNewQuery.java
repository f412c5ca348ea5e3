/*
 * Builds and runs queries on the CfrTree, EcEn and EcCn mapped classes through a QueryBroker made
 * in the constructor. Each finder starts from an empty Criteria and adds a condition only for
 * arguments that are not null, not empty and not the literal text null, so all-blank arguments
 * select every row. The result is kept in the rs field and returned. Exceptions pass to the caller
 * unchanged.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class StatuteNewQuery
{
	private QueryBroker queryBroker = null;

	/**
	 * 用于保存查询结果
	 */
	protected ResultSet rs = null;

	public StatuteNewQuery()
	{
		// Every finder on this instance runs its query through this broker.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	public ResultSet findByType(String id,String type,String tableType)throws Exception
	{

		try
		{
			
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("CfrTree",crit, false);		
		
			// The string null counts as absent, the same as null or empty.
			if (id != null && !id.equals("") && !id.equals("null"))
			{
				query.getCriteria().addEqualTo("CfrTree.bid", id);
			}

			if (type != null && !type.equals("") && !type.equals("null"))
			{
				query.getCriteria().addEqualTo("CfrTree.type", type);
			}

			if (tableType != null && !tableType.equals("") && !tableType.equals("null"))
			{
				query.getCriteria().addEqualTo("CfrTree.tableType",tableType);
			}			
			// Rows come back ordered by pid.
			query.getCriteria().addOrderBy("CfrTree.pid", true);
		
			rs = queryBroker.query(query);
			
		} catch (Exception e)
		{
			// The catch only rethrows, so the caller sees the original exception.
			throw e;
		}

		return rs;
	}

	public ResultSet findByPart(String bid,String pid,String type,String tableType)throws Exception
	{

		try
		{
			
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("CfrTree",crit, false);	
		
			if (bid != null && !bid.equals("") && !bid.equals("null"))
			{
				// bid and pid go to addLike unchanged, so any wildcard must already be part of the
				// argument; type and tableType use equality.
				query.getCriteria().addLike("CfrTree.bid",bid);
			}

			if (pid != null && !pid.equals("") && !pid.equals("null"))
			{
				query.getCriteria().addLike("CfrTree.pid",pid);
			}

			if (type != null && !type.equals("") && !type.equals("null"))
			{
				query.getCriteria().addEqualTo("CfrTree.type", type);
			}

			if (tableType != null && !tableType.equals("") && !tableType.equals("null"))
			{
				query.getCriteria().addEqualTo("CfrTree.tableType",tableType);
			}
			
			// Rows are ordered by sid here, not by pid.
			query.getCriteria().addOrderBy("CfrTree.sid", true);
	
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			throw e;
		}

		return rs;
	}

	/**
	 * 根据条目号查询处其英文对应的条。<br>
	 * @param b100 条目号（String）
	 * @return 查询结果集
	 * @throws Exception
	 */
	public ResultSet findByEcEn(String b100)throws Exception
	{

		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("EcEn",crit, false);
		
			// With a blank b100 no condition is added, and the query covers all EcEn rows.
			if (b100 != null && !b100.equals("") && !b100.equals("null"))
			{
				query.getCriteria().addEqualTo("EcEn.b100", b100);
			}
			
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			throw e;
		}

		return rs;
	}

	/**
	 * 根据条目号查询出其中文对应的条。<br>
	 * @param b100 条目号（String）
	 * @return 查询结果集
	 * @throws Exception
	 */
	public ResultSet findByEcCn(String b100)throws Exception
	{

		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("EcCn",crit, false);
			if (b100 != null && !b100.equals("") && !b100.equals("null"))
			{
				query.getCriteria().addEqualTo("EcCn.b100", b100);
			}
			
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			throw e;
		}

		return rs;
	}

	/**
	 * Builds a broker from the default JDBC descriptor and loads class descriptions from a fixed
	 * file path; any exception is discarded silently.
	 */
	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			String cfreTree = new String();
			cfreTree = "C:\\cssn3.1\\project\\cnis\\cssn_v3.1\\jsp\\web\\WEB-INF\\xsql\\query-trs-search.xml";
			queryBroker.loadClassDescription(cfreTree);
		} catch (Exception e)
		{
		}

	}

	public static void main(String[] args)
	{
		StatuteNewQuery statuteQuery = null;
		ResultSet rs = null;
		try
		{
			statuteQuery = new StatuteNewQuery();
			// In this sample call the empty pid adds no condition, so it queries CfrTree rows with
			// bid LIKE 10, type PART and tableType CFR, ordered by sid.
			rs = statuteQuery.findByPart("10", "", "PART", "CFR");
			
			if (rs.next())
			{
				System.out.println("rs has column");
			} 
			else
			{
				System.out.println("rs hasn't column"); 
			}
	
			// Rewinds past the row consumed by the first next() so that the loop prints every row;
			// under JDBC this needs a scrollable ResultSet.
			rs.beforeFirst();
			
			while (rs.next())
			{
				System.out.println("Id = " + rs.getObject(1).toString());
				System.out.println("Title = " + rs.getObject(4).toString());
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (rs != null)
					rs.close();
				rs = null;
			} 
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
