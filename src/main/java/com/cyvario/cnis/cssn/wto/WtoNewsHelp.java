/*
 * Gives callers a news ResultSet without making them handle the query's checked exception. Each
 * find method passes its arguments to the WtoNewsQuery made in the constructor, stores the answer
 * in the shared rs field and returns it. When the query throws, the exception text is traced.
 * findWtoNewsId and findAll then return null, while findWtoNews leaves rs as it was. The success
 * trace runs after the try block, so it is logged even when the query failed.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class WtoNewsHelp{
	
	//used by findWtoNews(), findWtoNewsId() & findAll()
	protected ResultSet rs=null;
	
	protected WtoNewsQuery aDQuery=null;
	


	
	
    /*
     * 构造器
     * 用途：初始化句柄WTONEWSQUERY，型别：WtoNewsQUERY
     * 输入: 无
     * 输出: 生成一个WtoNewsQUERY的句柄
     */
	public WtoNewsHelp()
	{
		// Made once per helper and reused by every find method, along with the query broker it
		// holds.
		aDQuery=new WtoNewsQuery();
		XLogger.getLog().enter(this.getClass().getName(),"WtoNewsHelp(,,,)");
		
	}
	 /*
     * 用途：根据页数得到WTONEWS的ResultSet
     * 输入:一个int，当前页，一个int，每页显示条目数
     * 输出: WTONEWS的ResultSet
     */
	public ResultSet findWtoNews(int iPageIndex,int iPageSize)
	{
        try	{
        	rs=aDQuery.getWtoNews(iPageIndex, iPageSize);
        }
        catch(Exception e)
        {
        	XLogger.getLog().trace(this.getClass().getName(),"findWtoNews fucntion WtoNewsHelp(,,,)",e.toString());
        }
        XLogger.getLog().trace(this.getClass().getName(),"findWtoNews(,,,)",
				"The function is findWtoNews has perform sucess!");
        return rs;
	}

	/*
	 * 用途：根据传入的ID查找得到相应的WTONEWS信息 的ResultSet			
	 * 输入：一个字符串String，WTONEWS ID
	 * 输出: WTONEWS的ResultSet
	 */
	public ResultSet findWtoNewsId(String id )   {  
        try	{
        	// new Long(id) throws NumberFormatException for a null or non-numeric id such as
        	// "abc". The catch below turns that into a null result.
        	rs=aDQuery.getWtoNewsId(new Long(id));	
        }
        catch(Exception e)
        {
        	XLogger.getLog().trace(this.getClass().getName(),"findWtoNewsId fucntion WtoNewsHelp(,,,)",e.toString());
        	rs=null;
        }
        XLogger.getLog().trace(this.getClass().getName(),"findWtoNewsId(,,,)",
				"The function is findWtoNewsId has perform sucess!");
        return rs;
}
	
	 /*
     * 用途：根据标题或新闻来源或行业查找得到相应的WTONEWS信息列表
     * 输入:一个int，当前页，一个int，每页显示条目数
	 * 输出: WTONEWS的ResultSet	
     */
	public ResultSet findAll(int iPageIndex,int iPageSize,String title,String region,String vocation)
	{
        try	{
        	rs=aDQuery.findAll(iPageIndex, iPageSize,title,region,vocation);
        }
        catch(Exception e)
        {
        	XLogger.getLog().trace(this.getClass().getName(),"findAll fucntion WtoNewsHelp(,,,)",e.toString());
        	rs=null;
        }
        XLogger.getLog().trace(this.getClass().getName(),"findAll(,,,)","The function is findAll has perform sucess!");
        return rs;
	}
}
