/*
 * Runs equality lookups on the DzType table through a QueryBroker created once per instance.
 * getDzType filters on DzType.typeId and gethType on DzType.hType, neither with ordering or
 * paging. Results land in the rs field and are returned, and failures are rethrown as
 * DzTypeException naming the table and method.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

/**
 * DzType表Query
 *
 *
 */


public class DzTypeQuery
{
	/**
	 * 查询代理
	 */
	private QueryBroker queryBroker = null;
	protected java.sql.ResultSet rs = null;

	public DzTypeQuery()
	{
		QBFactory qbFactory = QBFactory.newInstance();
		queryBroker = qbFactory.createQueryBroker();
	}

	
	
	public java.sql.
		ResultSet getDzType(String typeId) throws DzTypeException
	{
		try
		{

	    Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DzType",crit,false);
            query.getCriteria().addEqualTo("DzType.typeId",typeId);
            rs = queryBroker.query(query);
		}
		catch (Exception e)
		{
			throw new DzTypeException("DzType", "getDzType",
					"sql = ", e);
		}
		return rs;

	}
	public java.sql.ResultSet gethType(String typeId) throws DzTypeException
	{
		try
		{
			    Criteria crit = new Criteria();
            	Query query = QueryFactory.newQuery("DzType",crit,false);
            	// Uses the same criteria shape as getDzType and differs only in the column the
            	// value is matched against.
            	query.getCriteria().addEqualTo("DzType.hType",typeId);
            	rs = queryBroker.query(query);
		}
		catch(Exception e)
		{
			throw new DzTypeException("DzType","gethType",
					"sql = ",e);
		
		}
		return rs;

	}
}
