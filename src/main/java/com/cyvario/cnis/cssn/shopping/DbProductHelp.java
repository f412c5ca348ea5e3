/*
 * Gives callers a non-throwing front to DbProductQuery, in the same way DbProductForeshowHelp does
 * for foreshow items. Each finder forwards its arguments unchanged, stores the result in the
 * shared rs field and returns it. An exception is only traced, so rs then keeps the previous
 * call's result, or null on a new instance, and findSummary returns null.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class DbProductHelp
{
	protected ResultSet			rs = null;
	protected DbProductQuery	aDQuery = null;
	public DbProductHelp()
	{
		aDQuery = new DbProductQuery();
		XLogger.getLog().enter(this.getClass().getName(), "DbProductHelp(,,,)");
	}
	public ResultSet findDbProduct(String type,int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getDbProduct(type,iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProduct fucntion "+"DbProductHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProduct(,,,)","The function is findDbProduct has perform sucess!");
		return rs;
	}
	
	public ResultSet findDbProductType(String typeId,int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getDbProductType(typeId,iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProductType fucntion "+"DbProductHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProductType(,,,)","The function is findDbProductType has perform sucess!");
		return rs;
	}
	
	/**
	 * In this search overload, DbProductQuery skips any text argument that is null, empty or the
	 * string "null", and zero in both prices means no price filter. So an all-empty call lists
	 * every product.
	 */
	public ResultSet findDbProduct(String hid,String bookname,String author,String translator,String pubid,String serialbook,
			String oldname,String oldpublish,String booktype,String datebegin,String dateend,
			int pricebegin,int priceend,
			int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getFindDbProduct(hid,bookname,author,translator,pubid,serialbook,oldname,oldpublish,booktype,
					datebegin,dateend,pricebegin,priceend,iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProduct fucntion "+"DbProductHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProduct(,,,)","The function is findDbProduct has perform sucess!");
		return rs;
	}
	
	
	
	/**
	 * The id string goes to DbProductQuery as is, where it filters the ProductPubBook entity
	 * rather than DbProduct.
	 */
	public ResultSet findDbProductId(String id)
    {
    	try
		{
			rs = aDQuery.getDbProductId(id);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"findDbProductId fucntion "+"DbProductHelp(,,,)",e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(),"findDbProductId(,,,)","The function is findDbProductId has perform sucess!");
		return rs;
    }
	/**
	 * The summary is looked up by the h_id column, so the value passed here must be an hId, not an
	 * id.
	 */
	public String findSummary(String id)
    {
    	String summary = null;
    	try
		{
			summary = aDQuery.getSummary(id);
		}
		catch(Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),"getSummary fucntion "+"DbProductHelp",e.toString());
		}
		return summary;
    }
}
