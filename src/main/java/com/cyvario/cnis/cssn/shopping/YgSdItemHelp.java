/*
 * Forwards ysId lookups on YgSdItem to a YgSdItemQuery made in the constructor and keeps the
 * result in the rs field. Any exception is traced through XLogger and answered with null straight
 * from the catch block, so the success trace is written only after a completed query.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

/**
 * 查询YgSdItem表
 */


public class YgSdItemHelp
    extends Object
{

        /**
         * 查询结果
         */
        protected java.sql.ResultSet rs = null;
    	protected YgSdItemQuery  aDQuery = null;
        public YgSdItemHelp()
        {
            aDQuery = new YgSdItemQuery();
            XLogger.getLog().enter(getClass().getName(),"YgSdItemHelp(,,,)");
        }


        public java.sql.ResultSet  findYgSdItem(String ysId)
        {
        
	        	  try
	        	  {
	        	  	 rs = aDQuery.getYgSdItem(ysId);
	        	  }
	        	  catch(Exception e)
	        	  {
	        	  	 XLogger.getLog().trace(getClass().getName(),"findYgSdItem fucntion YgSdItemHelp(,,,)",e.toString());
	        	  	 rs = null;
	        	  	 return rs;
	        	  	
	        	  		
                   }
                   XLogger.getLog().trace(getClass().getName(),"findYgSdItem(,,,)","The function is findYgSdItem has perform sucess!");
                	 return rs;
        }
}
