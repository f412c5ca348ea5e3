/*
 * Forwards to a DzYzQuery created in the constructor and turns any DzYzException or other failure
 * into a null ResultSet. findDzYz lists DzYz rows with optional paging, and findDzYzId fetches
 * rows by yzId. Each call overwrites the shared rs field and traces through XLogger. Each returns
 * null early from its catch block, so the success trace follows only a completed query.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

/**
 * 查询DzYz表
 */


public class DzYzHelp
    extends Object
{

        /**
         * 查询结果
         */
        protected java.sql.ResultSet rs = null;
    	protected DzYzQuery  aDQuery = null;
        public DzYzHelp()
        {
            aDQuery = new DzYzQuery();
            XLogger.getLog().enter(getClass().getName(),"DzYzHelp(,,,)");
        }


        public java.sql.ResultSet  findDzYz(int iPageIndex,int iPageSize)
        {
        
	        	  try
	        	  {
	        	  	 rs = aDQuery.getDzYz(iPageIndex,iPageSize);
	        	  	
	        	  }
	        	  catch(Exception e)
	        	  {
	        	  	 XLogger.getLog().trace(getClass().getName(),"findDzYz fucntion DzYzHelp(,,,)",e.toString());
	        	  	 rs = null;
	        	  	 return rs;
	        	  	
	        	  		
                   }
                   XLogger.getLog().trace(getClass().getName(),"findDzYz(,,,)","The function is findDzYz has perform sucess!");
                	 return rs;
        }
          /**
           * A null result means the lookup threw. An id with no match still returns whatever
           * ResultSet the broker produced.
           */
          public java.sql.ResultSet findDzYzId(String id)
          {
          	try
          	{
          		rs = aDQuery.getDzYzId(id);
          	}
          	catch(Exception e)
          	{
          		XLogger.getLog().trace(getClass().getName(),"findDzYzId fucntion DzYzHelp(,,,)",e.toString());
          		rs = null;
          		return rs;
          		
          		
                   
          	}
          	XLogger.getLog().trace(getClass().getName(),"findDzYzId(,,,)","The function is findDzYzId has perform sucess!");
          	return rs;
          }
        
}
