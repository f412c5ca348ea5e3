/*
 * Reads rows of the BookSubscribe mapping through a QueryBroker that the constructor obtains from
 * QBFactory. Each list finder builds a fresh Criteria, wraps it in a Query for BookSubscribe,
 * orders on the id column, applies paging only when both the page index and page size are above
 * zero, and runs the query. Finders return the open ResultSet and also store it in the shared rs
 * field, so each call replaces the previous reference and the caller must close what it receives.
 * getBookSubscribeDate differs: it reads one aggregate value and closes its own result set and
 * statement before returning.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;

public class BookSubscribeQuery
{
  /**
   * Created once per instance in the constructor and reused by every query method of this
   * instance.
   */
  private QueryBroker queryBroker = null;
  /**
   * Holds the result set from the most recent call on this instance; every finder overwrites it
   * before returning it.
   */
  protected ResultSet rs = null;
  
  public BookSubscribeQuery()
  {
		queryBroker = QBFactory.newInstance().createQueryBroker();	
  } 
	
	/**
	 * Returns BookSubscribe rows with no filter condition added, ordered on ID.
	 */
	public ResultSet getBookSubscribe(int iPageIndex,int iPageSize) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();
	
				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);
	
	      query.getCriteria().addOrderBy("BookSubscribe.ID",false);

				// Paging needs both values above zero. For example, (2, 10) sets start index 2 and
				// size 10, while (0, 10) or (2, 0) skips both calls and returns the unpaged
				// result.
				if(iPageIndex>0 && iPageSize>0)
				{
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
				}
				
				rs = queryBroker.query(query);
			}
      catch(Exception e)
			{
				throw e;
			}
			return rs;
	}
	
	/**
	 * Searches on up to six fields, and a field counts as given only when it is not null, not the
	 * text "null" and not empty. publisher and book_type must match exactly, while username,
	 * bookname, author and book_id match anywhere in the column: AUTHOR "Li" becomes the pattern
	 * %Li%. When no field is given, crit receives no condition.
	 */
	public ResultSet getBookSubscribe(String username ,String BOOKNAME ,String BOOK_ID,String BOOK_TYPE,String PUBLISHER,String  AUTHOR,int iPageIndex,int iPageSize ) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();
	  // each filled-in field adds an OR condition
	  Criteria crit0 =new Criteria() ;
			if( (null != username && (! username.equals("null"))) && (!username.equals("")) )
		 {
		 	crit0.addLike("BookSubscribe.username", "%"+username+"%");
		 	crit.addOrCriteria(crit0);
		 }
	  Criteria crit1 =new Criteria() ;
			if( (null != BOOKNAME && (! BOOKNAME.equals("null"))) && (!BOOKNAME.equals("")) )
		 {
		 	
		 	crit1.addLike("BookSubscribe.bookname", "%"+BOOKNAME+"%");
		 	crit.addOrCriteria(crit1);
		 }
	
	  Criteria crit2 =new Criteria() ;
	 	if( (null != PUBLISHER && (! PUBLISHER.equals("null"))) && (!PUBLISHER.equals("")))
	 	{
	 	
	 		 crit2.addEqualTo("BookSubscribe.publisher",PUBLISHER);
	 	 	crit.addOrCriteria(crit2);
	 	}
	  Criteria crit3 =new Criteria() ;
	 	if( (null != AUTHOR && (! AUTHOR.equals("null"))) && (!AUTHOR.equals("")))
	 	{
	 	
	 		 crit3.addLike("BookSubscribe.author", "%"+AUTHOR+"%");
	 	 	crit.addOrCriteria(crit3);
	 	}
	 	
	 	
	 	
	  Criteria crit4 =new Criteria() ;
	 	if( (null != BOOK_ID && (! BOOK_ID.equals("null"))) && (!BOOK_ID.equals("")))
	 	{
	 	
	 		 crit4.addLike("BookSubscribe.book_id", "%"+BOOK_ID+"%");
	 	 	crit.addOrCriteria(crit4);
	 	}
	 	
	 	
	  Criteria crit5 =new Criteria() ;
	 	if( (null != BOOK_TYPE && (! BOOK_TYPE.equals("null"))) && (!BOOK_TYPE.equals("")))
	 	{
	 	
	 		 crit5.addEqualTo("BookSubscribe.book_type", BOOK_TYPE);
	 	 	crit.addOrCriteria(crit5);
	 	}
	 	
	 	
	 		Query query =QueryFactory.newQuery("BookSubscribe",crit,false);

	      query.getCriteria().addOrderBy("BookSubscribe.id",false);

				if(iPageIndex>0 && iPageSize>0)
				{
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
				}
				
				rs = queryBroker.query(query);
			
			crit=null;
			crit0=null;
			crit1=null;
			crit2=null;
			crit3=null;
			crit4=null;
			crit5=null;
			query=null;
			}
      catch(Exception e)
			{
				throw e;
			}
			return rs;
	}


   /**
    * Filters on reg_date. Only a real null fromdate selects today's rows. Otherwise both strings
    * go to Date.valueOf, which needs yyyy-mm-dd text and throws IllegalArgumentException for an
    * empty, null or malformed value; that exception reaches the caller.
    */
   public ResultSet getBookSubscribeByDate(String fromdate,String enddate,int iPageIndex,int iPageSize) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();
	
				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);
        // without a start date only today's subscriptions are returned
        if(fromdate ==null)
        crit.addEqualTo("BookSubscribe.reg_date",new Date(System.currentTimeMillis()));
        else 
	    query.getCriteria().addBetween("BookSubscribe.reg_date", Date.valueOf (fromdate), Date.valueOf (enddate));
	     query.getCriteria().addOrderBy("BookSubscribe.id",false);

				if(iPageIndex>0 && iPageSize>0)
				{
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
				}
				

				rs = queryBroker.query(query);
			
			crit=null;
			query=null;
			}
      catch(Exception e)
			{
				throw e;
			}
			
			return rs;
	}


	
		/**
		 * Lists the subscriptions whose username equals the argument exactly, added as a single
		 * group through addOrCriteria in the same way the search method adds its branches.
		 */
		public ResultSet getBookSubscribe(String username,int iPageIndex, int iPageSize) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();
	 	
	 	Criteria crit0 =new Criteria() ;
	
	 	
	 	 crit0.addEqualTo("BookSubscribe.username",username);
	 	 crit.addOrCriteria(crit0);
	 	


				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);

	      query.getCriteria().addOrderBy("BookSubscribe.id",false);

				if(iPageIndex>0 && iPageSize>0)
				{
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
				}
				
				rs = queryBroker.query(query);
				
			crit=null;
			crit0=null;
		
			query=null;
			
			}
      catch(Exception e)
			{
				throw e;
			}
			
			return rs;
	}


	/**
	 * Restricts to one username and optionally to a reg_date window. The date tests are added to
	 * the same Criteria crit0 as the username test, and crit0 is then attached as one group.
	 */
	public ResultSet getBookSubscribe(String username,String datebegin,String  dateend,int iPageIndex,int iPageSize ) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();
	 	
	 	Criteria crit0 =new Criteria() ;
	
	 	
	 	 crit0.addEqualTo("BookSubscribe.username",username);
	 	   // A date counts as given when it is non-null, not "null" and not empty. The three inner
	 	   // tests exclude each other: both dates give a between test, only datebegin gives
	 	   // reg_date >= datebegin, and only dateend gives reg_date <= dateend. With neither date,
	 	   // only the username condition applies.
	 	   if ( (datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) || (dateend!=null  &&  !(dateend.equals("null")||dateend.equals(""))) )		
	 	 {
	 	 	
	 	 	if((datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) && (dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")))   )
  	crit0.addBetween("BookSubscribe.reg_date", Date.valueOf (datebegin), Date.valueOf (dateend));
  	
    if(datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals("") ) && !(dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")))  )
       crit0.addGreaterOrEqualThan("BookSubscribe.reg_date",Date.valueOf (datebegin));
                
                if(!(datebegin!=null  &&  !(datebegin.equals("null")||datebegin.equals(""))) && dateend!=null  &&  !(dateend.equals("null")||dateend.equals("")) )
		
	  crit0.addLessOrEqualThan("BookSubscribe.reg_date",Date.valueOf(dateend));
            
           }
	 	 crit.addOrCriteria(crit0);
	 	


				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);

	      query.getCriteria().addOrderBy("BookSubscribe.id",false);

				if(iPageIndex>0 && iPageSize>0)
				{
					query.setStartAtIndex(iPageIndex); 
					query.fullSize(iPageSize);
				}
				
				rs = queryBroker.query(query);
				
			crit=null;
			crit0=null;
		
			query=null;
			
			
			
			}
      catch(Exception e)
			{
				throw e;
			}
			
			return rs;
	}

	/**
	 * Returns the latest reg_date as text, for one user when mName is given or over all rows
	 * otherwise. Only max(reg_date) is selected, so column 1 of the first row holds it. A null
	 * maximum, as when no row matches, yields "", and a missing row leaves null.
	 */
	public String getBookSubscribeDate(String mName) throws Exception
	{
			String BookSubscribeDate=null;
			ResultSet dateRs = null;
			try
			{
			 	Criteria crit = new Criteria();
			      
			   
				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);

     if(null != mName && (! mName.equals("null"))  && (!mName.equals("")) )
				query.getCriteria().addEqualTo("BookSubscribe.username",mName);
				
				query.addColumnSelected("max(BookSubscribe.reg_date)");
				

		
				// dateRs keeps its own reference so that the finally block can close the set and
				// its Statement even when reading fails.
				rs = dateRs = queryBroker.query(query);
				
				
								
      if ( rs.next()) 
					BookSubscribeDate=(rs.getObject(1) == null) ? "" : rs.getObject(1).toString() ;
				
			}
      catch(Exception e)
			{
				throw e;
			}
			finally
			{
				// This runs after the value has been copied into BookSubscribeDate, so closing
				// here does not lose the result.
				if (dateRs != null)
				{
					Statement st = dateRs.getStatement();
					dateRs.close();
					if (st != null)
						st.close();
				}
			}
			return BookSubscribeDate;
	}




	/**
	 * Fetches a subscription by id, requesting start index 1 and size 1 through the same paging
	 * calls the list finders use. The set is returned open and must be advanced with next() before
	 * reading.
	 */
	public ResultSet getBookSubscribeById(Long id) throws Exception
	{
			try
			{
			 	Criteria crit = new Criteria();

				Query query =QueryFactory.newQuery("BookSubscribe",crit,false);

	      crit.addEqualTo("BookSubscribe.id",id);


        query.setStartAtIndex(1); 
				query.fullSize(1);
		
				rs = queryBroker.query(query);

			
			crit=null;
			query=null;
			}
      catch(Exception e)
			{
				
				throw e;
			}
			return rs;
	}

	private void init()
	{
		try
		{
		  JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
		  queryBroker = new QueryBroker(jdbc);
		  queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\web-shopping.xml"); 
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Runs the date-range finder for start index 1 and page size 10 and prints the listed columns
	 * of each row; any exception is printed instead of thrown.
	 */
	public static void main(String[] args)
	{
		BookSubscribeQuery bookSubscribeQuery = new BookSubscribeQuery();
		try
		{
			ResultSet  rs =bookSubscribeQuery.getBookSubscribeByDate("2004-03-21","2004-03-26",1,10); 

			while(rs.next()){
				System.out.print("   Id = "+ rs.getObject("ID"));
				System.out.print("   USERNAME = "+ rs.getObject("USERNAME"));
				System.out.print("   BOOKNAME = "+ rs.getObject("BOOKNAME"));
				System.out.print("   PUBLISHER = "+ rs.getObject("PUBLISHER"));
				System.out.print("   OTHER_PUBLISHER = "+ rs.getObject("OTHER_PUBLISHER"));
				System.out.print("   AUTHOR = "+ rs.getObject("AUTHOR"));
				System.out.print("   PUBLISH_DATE = "+ rs.getObject("PUBLISH_DATE"));
				System.out.print("   BOOK_ID = "+ rs.getObject("BOOK_ID"));
				System.out.print("   BOOK_TYPE = "+ rs.getObject("BOOK_TYPE"));
				System.out.print("   REMARK = "+ rs.getObject("REMARK"));
			}
		}catch(Exception e){
			System.out.print(e.toString());
		}
	}
	
}
