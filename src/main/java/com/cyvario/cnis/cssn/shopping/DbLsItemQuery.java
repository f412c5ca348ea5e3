/*
 * Builds a ranking of DbLsItem amounts. Rows are grouped by hId and optionally limited to a
 * lsDatetime window, and each group's H_AMOUNT total is selected as column A next to hId and used
 * for ordering. The QueryBroker comes from QBFactory in the constructor, and the open result set
 * is returned and also kept in rs. Any failure, including a malformed date string, is rethrown as
 * DbLsItemException with the cause attached.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;

public class DbLsItemQuery
{
	private QueryBroker queryBroker = null;
	protected ResultSet rs =null;
	
	public DbLsItemQuery()
	{
		
		queryBroker = QBFactory.newInstance().createQueryBroker();	
		
	}
		
	
  public ResultSet getDbLsItem(String datebegin,String  dateend,int iPageIndex,int iPageSize) throws DbLsItemException
	{
			try
			{
			
				// amounts are summed per hId
				Criteria crit = new Criteria();
				crit.addGroupBy("DbLsItem.hId");
				Query query =QueryFactory.newQuery("DbLsItem",crit,false);
	
			        
			    
				// A bound counts only when it is non-null, not "null" and not empty, and given
				// bounds must be yyyy-mm-dd text for Date.valueOf. Both bounds give a between
				// test, a single bound gives a >= or <= test, and no bound leaves the dates
				// unrestricted.
				if ( (datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) || (dateend!=null  &&  !(dateend.equals("null")||dateend.equals(""))) )		
				 {
    					if((datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) && (dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")))   )
		    					query.getCriteria().addBetween("DbLsItem.lsDatetime", Date.valueOf (datebegin), Date.valueOf (dateend));
		    					
		    				if(datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals("") ) && !(dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")))  )
						    		 query.getCriteria().addGreaterOrEqualThan("DbLsItem.lsDatetime",Date.valueOf (datebegin));
		                
		    				if(!(datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) && dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")) )
						
		    					query.getCriteria().addLessOrEqualThan("DbLsItem.lsDatetime",Date.valueOf(dateend));
		            
	         }
	       
			 query.addColumnSelected("DbLsItem.hId");
	     query.addColumnSelected("sum(DbLsItem.H_AMOUNT) as A");
	        query.getCriteria().addOrderBy("sum(DbLsItem.H_AMOUNT)",false);
				
      // Paging is skipped unless both the index and the size are above zero.
      if(iPageIndex>0 && iPageSize>0)
			{			
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
			}
			
				rs = queryBroker.query(query);
			}
      catch(Exception e)
			{
				throw new DbLsItemException("DbLsItem", "getDbLsItem", "sql = ", e);
			}
			return rs;
	}
}
