/*
 * Wraps DbStocksAmountQuery so that callers get a ResultSet or null instead of a checked
 * exception. Both finders forward to the query object created in the constructor, log through
 * XLogger and keep the result in the shared rs field. On any exception the cause is traced and
 * null is returned at once, which skips the success trace.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

/**
 * 查询DbStocksAmount表
 */


public class DbStocksAmountHelp
    {

        /**
         * 查询结果
         */
        protected java.sql.ResultSet rs = null;
    	protected DbStocksAmountQuery  aDQuery = null;
        public DbStocksAmountHelp()
        {
            aDQuery = new DbStocksAmountQuery();
            XLogger.getLog().enter(getClass().getName(),"DbStocksAmountHelp(,,,)");
        }


        /**
         * The page arguments go unchanged to getDbStocksAmount, which pages only when both are
         * positive. A null return means the query threw, not that it found no rows.
         */
        public java.sql.ResultSet  findDbStocksAmount(int iPageIndex,int iPageSize)
        {
        
	        	  try
	        	  {
	        	  	 rs = aDQuery.getDbStocksAmount(iPageIndex,iPageSize);
	        	  	
	        	  }
	        	  catch(Exception e)
	        	  {
	        	  	 XLogger.getLog().trace(getClass().getName(),"findDbStocksAmount fucntion DbStocksAmountHelp(,,,)",e.toString());
	        	  	 rs = null;
	        	  	 return rs;
	        	  	
	        	  		
                   }
                   XLogger.getLog().trace(getClass().getName(),"findDbStocksAmount(,,,)","The function is findDbStocksAmount has perform sucess!");
                	 return rs;
        }
          public java.sql.ResultSet findDbStocksAmountId(String id)
          {
          	try
          	{
          		rs = aDQuery.getDbStocksAmountId(id);
          	}
          	catch(Exception e)
          	{
          		XLogger.getLog().trace(getClass().getName(),"findDbStocksAmountId fucntion DbStocksAmountHelp(,,,)",e.toString());
          		rs = null;
          		return rs;
          		
          		
                   
          	}
          	XLogger.getLog().trace(getClass().getName(),"findDbStocksAmountId(,,,)","The function is findDbStocksAmountId has perform sucess!");
          	return rs;
          }
        
}
