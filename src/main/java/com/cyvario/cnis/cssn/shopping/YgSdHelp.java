/*
 * Forwards YgSd lookups to a YgSdQuery created in the constructor and returns each ResultSet,
 * storing it in the shared rs field. The finders catch any exception, trace it through XLogger and
 * set rs to null. Their catch blocks do not return, so the success trace after them runs on both
 * paths, and a failure returns null. findYgSdDate is the one method that lets XException
 * propagate. getAppendStringForMonth works on its own, turning a year-month string into the "-dd"
 * suffix of that month's last day.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.util.GregorianCalendar;

/**
 * 查询YgSd表
 */


public class YgSdHelp
    extends Object
{

        /**
         * 查询结果
         */
        protected java.sql.ResultSet rs = null;
    	protected YgSdQuery  aDQuery = null;
        public YgSdHelp()
        {
            aDQuery = new YgSdQuery();
            XLogger.getLog().enter(getClass().getName(),"YgSdHelp(,,,)");
        }


        public java.sql.ResultSet  findYgSd(String sessionId,String mId,int iPageIndex,int iPageSize)
        {
        
	        	  try
	        	  {
	        	  	 rs = aDQuery.getYgSd(sessionId,mId,iPageIndex,iPageSize);
	        	  	
	        	  }
	        	  catch(Exception e)
	        	  {
	        	  	 XLogger.getLog().trace(getClass().getName(),"findYgSd fucntion YgSdHelp(,,,)",e.toString());
	        	  	 rs = null;
	        	  	
	        	  		
                   }
                   XLogger.getLog().trace(getClass().getName(),"findYgSd(,,,)","The function is findYgSd has perform sucess!");
                	 return rs;
        }
          public java.sql.ResultSet findYgSd(String sessionId,String mId,String datebegin,String dateend,int iPageIndex,int iPageSize)
          {
          	try
          	{
          		rs = aDQuery.getYgSd(sessionId,mId,datebegin,dateend,iPageIndex,iPageSize);
          	}
          	catch(Exception e)
          	{
          		XLogger.getLog().trace(getClass().getName(),"findYgSd fucntion YgSdHelp(,,,)",e.toString());
          		rs = null;
          		
          		
                   
          	}
          	XLogger.getLog().trace(getClass().getName(),"findYgSd(,,,)","The function is findYgSd has perform sucess!");
          	return rs;
          }
        
        /**
         * Returns the YgSdQuery result as it is, with no catch, so a query failure reaches the
         * caller as XException and no trace is written.
         */
        public String findYgSdDate(String sessionId,String mId)
        	throws XException 
	    {
	        String YgSdDate = null;
	        YgSdDate = aDQuery.getYgSdDate(sessionId, mId);
	        XLogger.getLog().trace(getClass().getName(),"findYgSdDate(,,,)","The function is findYgSdDate has perform sucess!");   
	        return YgSdDate;
	     }
        
        /**
         * 根据"年-月"返回该月最后一天的后缀,如"-30"
         */
        public String getAppendStringForMonth(String date)
	    {
	    	String month = "";
	    	String isVaryMonth[]
	    		= {"4","6","9","11"};
	    	boolean isVaryMonthTrue = false;
	    	// Takes everything after the first "-" as the month, so the month must be written
	    	// without a leading zero. For example, "2023-04" gives "04", matches no entry and
	    	// falls through to "-31".
	    	month = date.substring(date.indexOf("-") + 1);
	    	for(int i = 0; i<isVaryMonth.length;i++)
	    	{
	    		if( isVaryMonth[i].equals(month))
	    			isVaryMonthTrue = true;
	    	}
	    	if(isVaryMonthTrue)
	    		return "-30";
	    	else
	    	{
	    		// February needs the year. For "2024-2" the year 2024 is a leap year and "-29" is
	    		// returned, while "2023-2" gives "-28". Integer.parseInt throws
	    		// NumberFormatException if the part before "-" is not a number.
	    		if(("2").equals(month))
	    		{
	    			String yearStr = date.substring(0,date.indexOf("-"));
	    			int year = Integer.parseInt(yearStr);
	    			GregorianCalendar gc = new GregorianCalendar();
	    			if(gc.isLeapYear(year))
	    				return "-29";
	    			else
	    				return "-28";
	    		}
	    		else
	    			return "-31";
	    	}
	    }
        /**
         * Passes the paging values and the isDestroy, isAvoid and ysId strings unchanged to
         * YgSdQuery.findAll. On failure the result is null.
         */
        public java.sql.ResultSet findAll(int iPageIndex,int iPageSize,String isDestroy,String isAvoid,String ysId)
        {
        	try
        	{
        		rs = aDQuery.findAll(iPageIndex,iPageSize,isDestroy,isAvoid,ysId);
        	}
        	catch(Exception e)
        	{
        		XLogger.getLog().trace(getClass().getName(),"findAll fucntion",e.toString());
        		rs = null;
        		
        	}
        	XLogger.getLog().trace(getClass().getName(),"findAll","The function is findAll has perform sucess!");
        	return rs;
        }
         public java.sql.ResultSet findById(String ysId)
        {
        	try
        	{
        		rs = aDQuery.findById(ysId);
        	}
        	catch(Exception e)
        	{
        		XLogger.getLog().trace(getClass().getName(),"findById fucntion",e.toString());
        		rs = null;
        		
        	}
        	XLogger.getLog().trace(getClass().getName(),"findById(,,,)","The function is findById has perform sucess!");
        	return rs;
        }
        /**
         * Works the same as the one-argument findById but also hands mId to YgSdQuery.
         */
        public java.sql.ResultSet findById(String mId,String ysId)
        {
           	try
        	{
        		rs = aDQuery.findById(mId, ysId);
        	}
        	catch(Exception e)
        	{
        		XLogger.getLog().trace(getClass().getName(),"findById fucntion",e.toString());
        		rs = null;
        		
        	}
        	XLogger.getLog().trace(getClass().getName(),"findById(,,,)","The function is findById has perform sucess!");
        	return rs;
        }
}
