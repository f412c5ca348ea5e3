/*
 * Front for DbProductDiscountQuery with two finders: one for a paged list matching part of hId and
 * one for an exact hId match. Each catches any exception and logs it through XLogger instead of
 * throwing, and each returns the rs field shared by both finders.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class DbProductDiscountHelp
{
	protected ResultSet rs =null;
	protected DbProductDiscountQuery aDQuery=null;
	
	public DbProductDiscountHelp()
	{
		aDQuery=new DbProductDiscountQuery();
		XLogger.getLog().enter(getClass().getName(),"DbProductDiscountHelp(,,,)");
 	}
 	/**
 	 * h_discount is passed as the query's second argument. Failures are logged rather than thrown,
 	 * and null is then returned.
 	 */
 	public ResultSet  findDbProductDiscount(String h_id,long h_discount, int iPageIndex,int iPageSize )
 	{
 	  try
 	  {
 	  	 	
 	   	rs=aDQuery.getDbProductDiscount(h_id, h_discount,  iPageIndex, iPageSize); 

		} 
		catch(Exception e )
	  {
	  	XLogger.getLog().trace(getClass().getName(),"findDbProductDiscount fucntion DbProductDiscountHelp(,,,)",e.toString());
	  	rs=null;
		}
		XLogger.getLog().trace(getClass().getName(),"findDbProductDiscount(,,,)","The function is findDbProductDiscount has perform sucess!");
	 	
	 	return rs;
	}
	
	/**
	 * Asks for the rows whose hId equals id exactly, with every column and no paging.
	 */
	public ResultSet findDbProductDiscountId(String id )
	{
		   try
		   {
		   	  rs=aDQuery.getDbProductDiscountId(id); 
	     }
		   catch(Exception e )
		   {
		    XLogger.getLog().trace(getClass().getName(),"findDbProductDiscountId fucntion DbProductDiscountHelp(,,,)",e.toString());
		   }
	XLogger.getLog().trace(getClass().getName(),"findDbProductDiscountId(,,,)","The function is findDbProductDiscountId has perform sucess!");
	return rs;
	}
}
