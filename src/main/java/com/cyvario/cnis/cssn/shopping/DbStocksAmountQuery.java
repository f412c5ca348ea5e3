/*
 * Builds and runs queries on the DbStocksAmount table through one QueryBroker made in the
 * constructor. getDbStocksAmount lists rows ordered by hId with optional paging, and
 * getDbStocksAmountId selects rows whose hId equals the given string. Each method caches its
 * ResultSet in rs, returns it, and wraps any exception in DbStocksAmountException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

/**
 * DbStocksAmount表Query
 *
 *
 */
 

public class DbStocksAmountQuery
{
	/**
	 * 查询代理
	 */
	private QueryBroker queryBroker = null;
	protected java.sql.ResultSet rs = null;

	public DbStocksAmountQuery()
	{
		QBFactory qbFactory = QBFactory.newInstance();
		queryBroker = qbFactory.createQueryBroker();
	}

	
	
	public java.sql.
		ResultSet getDbStocksAmount(int iPageIndex,int iPageSize) throws DbStocksAmountException
	{
		try
		{

	    Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DbStocksAmount",crit,false);
            query.getCriteria().addOrderBy("DbStocksAmount.hId",false);
            // Paging applies only when both values exceed zero. With (1, 0) neither
            // setStartAtIndex nor fullSize runs, and the query is left without paging.
            if(iPageIndex > 0 && iPageSize > 0)
            {
            	 query.setStartAtIndex(iPageIndex);
            	 query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
			
		}
		
		catch (Exception e)
		{
			throw new DbStocksAmountException("DbStocksAmount", "getDbStocksAmount",
					"sql = ", e);
		}
		return rs;

	}
	public java.sql.ResultSet getDbStocksAmountId(String id) throws DbStocksAmountException
	{
		
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DbStocksAmount",crit,false);
			query.getCriteria().addEqualTo("DbStocksAmount.hId",id);
			rs = queryBroker.query(query);
		}
		catch(Exception e)
		{
			throw new DbStocksAmountException("DbStocksAmount", "getDbStocksAmountId",
					"sql = ", e);
		}
		return rs;
		
	}

	
}
