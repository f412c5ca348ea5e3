/*
 * Queries DbProductDiscount through a QueryBroker built in the constructor. getDbProductDiscount
 * lists hId and hOutputDiscountNetwork for rows whose hId contains h_id, ordered on hId and paged
 * when both paging values are positive. getDbProductDiscountId returns full rows with an exact
 * hId. Both return the open result set and keep it in rs.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class DbProductDiscountQuery
{
	private QueryBroker queryBroker = null;
	protected ResultSet rs =null;
	
	public DbProductDiscountQuery()
	{

		queryBroker = QBFactory.newInstance().createQueryBroker();	
		
	}
		
	
  public ResultSet getDbProductDiscount(String h_id,long h_name, int iPageIndex,int iPageSize) throws DbProductDiscountException
	{
			try
			{
			
				Criteria crit = new Criteria();
                                 Query query =QueryFactory.newQuery("DbProductDiscount",crit,false);

              // A null, empty or "null" h_id adds no condition; otherwise "12" becomes the pattern
              // %12%.
              if (h_id != null && !h_id.equals("null") && !h_id.equals("") )
		             query.getCriteria().addLike("DbProductDiscount.hId", "%"+h_id+"%");


                
	                
				query.getCriteria().addOrderBy("DbProductDiscount.hId",false);

	    query.addColumnSelected("DbProductDiscount.hId");
			query.addColumnSelected("DbProductDiscount.hOutputDiscountNetwork");
			
      if(iPageIndex>0 && iPageSize>0)
			{			
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
			}
			
				rs = queryBroker.query(query);
			}
      catch(Exception e)
			{
				throw new DbProductDiscountException("DbProductDiscount", "getDbProductDiscount()", "sql = ", e);
			}
			return rs;
	}
	
	public ResultSet  getDbProductDiscountId(String id) throws DbProductDiscountException
	{
	    try
	    {
		    Criteria crit=new Criteria();
	    	Query query =QueryFactory.newQuery("DbProductDiscount",crit,false);
	    	query.getCriteria().addEqualTo("DbProductDiscount.hId", id);
		    rs=queryBroker.query(query);
	    }
	    catch(Exception e)
	    {
		    // The no-argument constructor is used here, so the caught exception is not attached as
		    // a cause.
		    throw new DbProductDiscountException();
		  }
		  return rs;
	}
	
}
