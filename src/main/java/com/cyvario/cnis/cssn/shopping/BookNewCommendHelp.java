/*
 * Wraps one BookNewCommendQuery in finders for recommended and new books by page, by type or by
 * id; that query object is created in the constructor and reused by every call. Each finder stores
 * the query's result set in the shared rs field and returns it. Failures are only traced, and the
 * success trace is written afterwards in either case.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class BookNewCommendHelp {

	protected ResultSet rs = null;

	protected BookNewCommendQuery aDQuery = null;
	
	public BookNewCommendHelp() { 
			
			this.aDQuery = new BookNewCommendQuery();
			  XLogger .getLog(). enter (this.getClass(). getName(),"BookNewCommendHelp(,,,)");		
    }
	
	/**
	 * iPageIndex and iPageSize go to the query unchanged; this helper does no range checking.
	 */
	public ResultSet findBookNewCommend(int iPageIndex,int iPageSize)
	{
		 try 
		 {
             // Clearing rs first makes a failed query return null instead of the previous call's
             // result.
             rs = null;
             rs = aDQuery.getBookNewCommend(iPageIndex,iPageSize);
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNewCommend fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNewCommend(,,,)", "The function is findBookNewCommend has perform sucess!");
		return rs;
	}
	
	public ResultSet findPubBookReCommend(int iPageIndex,int iPageSize)
	{
		 try 
		 {
             // rs is not cleared here, so after a failure this returns whatever the last
             // successful call on this helper left in the field.
             rs = aDQuery.getPubBookReCommend(iPageIndex,iPageSize);
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNewCommend fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNewCommend(,,,)", "The function is findBookNewCommend has perform sucess!");
		return rs;
	}
	
	public ResultSet findPubBookReCommendByType(String type,int iPageIndex,int iPageSize)
	{
		 try 
		 {
             rs = aDQuery.getPubBookReCommendByType(type,iPageIndex,iPageSize);
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNewCommend fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNewCommend(,,,)", "The function is findBookNewCommend has perform sucess!");
		return rs;
	}
	
	public ResultSet findBookNewCommendId(String id)
	{
		 try 
		 {
             rs = null;
             // Long.valueOf throws NumberFormatException for a null or non-numeric id; it is
             // caught below and, since rs was just cleared, null is returned.
             rs = aDQuery.getBookNewCommendId(Long.valueOf(id));
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNewCommendId fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNewCommendId(,,,)", "The function is findBookNewCommendId has perform sucess!");
		return rs;
	}	
	
	public ResultSet findBookNew(int iPageIndex,int iPageSize)
	{
		 try 
		 {
             rs = aDQuery.getBookNew(iPageIndex,iPageSize);
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNew fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNew(,,,)", "The function is findBookNew has perform sucess!");
		return rs;
	}
	
	public ResultSet findBookNewId(String id)
	{
		 try 
		 {
             // Here rs is not cleared, so a bad id returns the previous result rather than null.
             rs = aDQuery.getBookNewId(Long.valueOf(id));
         }
         catch (Exception e) 
         {  
         	XLogger.getLog().trace (getClass().getName(),"findBookNewId fucntion BookNewCommendHelp(,,,)" , e.toString());
        }
        
		XLogger .getLog(). trace (this.getClass(). getName(),"findBookNewId(,,,)", "The function is findBookNewId has perform sucess!");
		return rs;
	}
}
