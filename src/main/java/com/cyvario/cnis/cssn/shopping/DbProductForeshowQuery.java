/*
 * Builds and runs queries on the DbProductForeshow entity through one QueryBroker created per
 * instance in the constructor. The list method selects eight columns ordered by id and pages only
 * when asked. The id method filters on id and selects the same columns. getSummary reads the
 * summary blob from the T_DB_PRODUCT_FORESHOW table by id through CssnUtil. Failures in the two
 * ResultSet methods surface as DbProductForeshowException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class DbProductForeshowQuery 
{
	private QueryBroker		queryBroker = null;
	protected ResultSet		rs = null;
	public DbProductForeshowQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	public ResultSet getDbProductForeshow(int iPageIndex,int iPageSize) throws DbProductForeshowException
	{
	    try
        {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("DbProductForeshow",crit,false);
	        query.getCriteria().addOrderBy("DbProductForeshow.id",false);
	        query.addColumnSelected("DbProductForeshow.id");
	        query.addColumnSelected("DbProductForeshow.hId");
	        query.addColumnSelected("DbProductForeshow.hName");
	        query.addColumnSelected("DbProductForeshow.imageFile");
	        query.addColumnSelected("DbProductForeshow.hWriter");
	        query.addColumnSelected("DbProductForeshow.pubId");
	        query.addColumnSelected("DbProductForeshow.foreword");
	        query.addColumnSelected("DbProductForeshow.price");
	        
	        // Paging is set only when both values are positive. With (0, 20) or (1, 0), for
	        // example, no start index or size goes onto the query.
	        if(iPageIndex > 0 && iPageSize > 0)
			{
	        	query.setStartAtIndex(iPageIndex);
	        	query.fullSize(iPageSize);
			}
	        rs = queryBroker.query(query);
        }
	    catch(Exception e)
        {
	        // The caught exception is passed along as the cause, together with the class and
	        // method names.
	        throw new DbProductForeshowException("DbProductForeshow","getDbProductForeshow","sql = ", e);
        }
        return rs;
	}
	public ResultSet getDbProductForeshowId(Long id) throws DbProductForeshowException
    {
    	try
        {
    		Criteria crit = new Criteria();
    		Query query = QueryFactory.newQuery("DbProductForeshow",crit,false);
	        query.getCriteria().addColumnEqualTo("DbProductForeshow.id",id);
	        query.addColumnSelected("DbProductForeshow.id");
	        query.addColumnSelected("DbProductForeshow.hId");
	        query.addColumnSelected("DbProductForeshow.hName");
	        query.addColumnSelected("DbProductForeshow.imageFile");
	        query.addColumnSelected("DbProductForeshow.hWriter");
	        query.addColumnSelected("DbProductForeshow.pubId");
	        query.addColumnSelected("DbProductForeshow.foreword");
	        query.addColumnSelected("DbProductForeshow.price");
	        
	        rs = queryBroker.query(query);
        }
    	catch (Exception e)
        {
        	// Unlike the list method, this throws without the caught cause or any message.
        	throw new DbProductForeshowException();
        }
        return rs;
    }
   
   public String getSummary(String id) throws DbProductForeshowException,Exception
    {
    	String summary = null;
   		// Nothing is caught here, so any exception from CssnUtil reaches the caller, where
   		// DbProductForeshowHelp.findSummary traces it and returns null.
   		summary = CssnUtil.getBlobContentById(queryBroker,"T_DB_PRODUCT_FORESHOW","summary","id",id);
    	return summary;
    }
	
}
