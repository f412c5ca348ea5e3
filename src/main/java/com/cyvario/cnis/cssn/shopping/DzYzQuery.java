/*
 * Queries the DzYz table through a QueryBroker built once in the constructor. getDzYz lists rows
 * ordered by yzId and pages only when both page arguments are positive. getDzYzId selects rows
 * whose yzId equals the given id. Both keep the ResultSet in rs and return it.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

/**
 * DzYz表Query
 *
 *
 */


public class DzYzQuery
{
	/**
	 * 查询代理
	 */
	private QueryBroker queryBroker = null;
	protected java.sql.ResultSet rs = null;

	public DzYzQuery()
	{
		QBFactory qbFactory = QBFactory.newInstance();
		queryBroker = qbFactory.createQueryBroker();
	}

	
	
	public java.sql.
		ResultSet getDzYz(int iPageIndex,int iPageSize) throws DzYzException
	{
		try
		{

	    Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DzYz",crit,false);
            query.getCriteria().addOrderBy("DzYz.yzId",false);
            if(iPageIndex > 0 && iPageSize > 0)
            {
            	 query.setStartAtIndex(iPageIndex);
            	 query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
			
		}
		
		catch (Exception e)
		{
			throw new DzYzException("DzYz", "getDzYz",
					"sql = ", e);
		}
		return rs;

	}
	public java.sql.ResultSet getDzYzId(String id) throws DzYzException
	{
		
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DzYz",crit,false);
			query.getCriteria().addEqualTo("DzYz.yzId",id);
			rs = queryBroker.query(query);
		}
		catch(Exception e)
		{
			// Unlike getDzYz, this uses the no-argument DzYzException constructor, so neither the
			// table and method names nor the caught exception is passed to it.
			throw new DzYzException();
		}
		return rs;
		
	}

	
}
