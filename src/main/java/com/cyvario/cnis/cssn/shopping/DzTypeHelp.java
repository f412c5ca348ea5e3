/*
 * Gives callers null-on-failure access to DzType lookups held by a DzTypeQuery built in the
 * constructor. findDzType matches on the typeId column and findhType on the hType column, and both
 * take the same typeId string. Each stores its result in the shared rs field and traces success
 * through XLogger. On any exception each traces it and returns null before the success trace.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

/**
 * 查询DzType表
 */


public class DzTypeHelp
    {

        /**
         * 查询结果
         */
        protected java.sql.ResultSet rs = null;
    	protected DzTypeQuery aDQuery = null;
        public DzTypeHelp()
        {
            aDQuery = new DzTypeQuery();
            XLogger.getLog().enter(getClass().getName(),"DzTypeHelp(,,,)");
        }


        public java.sql.ResultSet findDzType(String typeId)
        {
        
	        	  try
	        	  {
	        	  	 rs = aDQuery.getDzType(typeId);
	        	  	
	        	  }
	        	  catch(Exception e)
	        	  {
	        	  	 XLogger.getLog().trace(getClass().getName(),"findDzType fucntion DzTypeHelp(,,,)",e.toString());
	        	  	 rs = null;
	        	  	 return rs;
	        	  	
	        	  		
                   }
                   XLogger.getLog().trace(getClass().getName(),"findDzType(,,,)","The function is findDzType has perform sucess!");
                	 return rs;
        }
      /**
       * The argument is named typeId, but DzTypeQuery.gethType compares it against hType, not
       * typeId.
       */
      public java.sql.ResultSet findhType(String typeId)
        {
        	try
        	{
        		  rs = aDQuery.gethType(typeId);
        		
        	}
        	catch(Exception e)
        	{
        		  XLogger.getLog().trace(getClass().getName(),"findhType fucntion DzTypeHelp(,,,)",e.toString());
        		  rs = null;
        		  return rs;
	        	  	
	        	
        	}
        	 XLogger.getLog().trace(getClass().getName(),"findhType(,,,)","The function is findhType has perform sucess!");
	        	  	
	        	  return rs;
        }
       
        
}
