/*
 * Selects YgSdItem rows whose ysId equals the given value, using a QueryBroker made once in the
 * constructor, with no ordering or paging. The ResultSet is kept in rs and returned, and any
 * failure is rethrown as YgSdItemException naming the table and method.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

/**
 * YgSdItem表Query
 *
 *
 */
public class YgSdItemQuery
{
	/**
	 * 查询代理
	 */
	private QueryBroker queryBroker = null;
	protected java.sql.ResultSet rs = null;

	public YgSdItemQuery()
	{
		QBFactory qbFactory = QBFactory.newInstance();
		queryBroker = qbFactory.createQueryBroker();
	}

	
	
	public java.sql.
		ResultSet getYgSdItem(String ysId) throws YgSdItemException
	{
		try
		{

	    Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("YgSdItem",crit,false);
            query.getCriteria().addEqualTo("YgSdItem.ysId",ysId);
            rs = queryBroker.query(query);
			
		}
		
		catch (Exception e)
		{
			throw new YgSdItemException("YgSdItem", "getYgSdItem",
					"sql = ", e);
		}
		return rs;

	}
	
	
	
}
