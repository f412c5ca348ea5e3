package com.cyvario.cnis.cssn.standardorg;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * 类名称: StandardOrgHelp
 * <p>
 * 类描述: 标准组织帮助类，提供必要的查询方法
 */

public class StandardOrgHelp
{
	/** 定义结果集 */
	protected ResultSet rs = null;

	/** 定义查询类对象 */
	protected StandardOrgQuery aStandardOrgQuery = null;

	/**
	 * 获得标准组织类型 name:getStandardOrgTypes
	 * runing:将数据库中标准组织的类型按照所需数目返回
	 * 参数：int iPageIndex,int iPageSize; 返回值：rs。
	 */
	public ResultSet getStandardOrgTypes(int iPageIndex, int iPageSize)
	{
		// Every lookup here follows one pattern. It builds a fresh StandardOrgQuery, keeps the
		// result in the shared rs field, traces exceptions and clears rs, and returns rs.
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			// The page index and size are passed on unchanged, and their meaning is up to
			// StandardOrgQuery.
			rs = aStandardOrgQuery.getStandardOrgTypes(iPageIndex, iPageSize); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "getStandardOrgTypes(,,)",
				        "The function is findAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(),
			        "getStandardOrgTypes(,,) function ", e.toString());
			rs = null;
		}
		// The query object is dropped, but the result set is returned open, and closing it is left
		// to the caller.
		aStandardOrgQuery = null; //释放类
		// A failed call clears rs, so it returns null rather than what an earlier call on this
		// instance left in it.
		return rs; //返回结果集
	}

	public ResultSet findTypeAll(int iPageIndex, int iPageSize, String typecode, String typename)
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			rs = aStandardOrgQuery.findTypeAll(iPageIndex, iPageSize, typecode, typename);
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "findTypeAll(,,,,)",
				        "The function is findAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(),
			        "findTypeAll(,,,,) function ", e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/** 获取指定id的标准组织类型 */
	public ResultSet getStandardOrgTypeById(java.lang.Long id)
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			rs = aStandardOrgQuery.getStandardOrgTypeById(id); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "getStandardOrgTypeById()",
				        "The function is getStandardOrgTypeById has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(),
			        "getStandardOrgTypeById() function ", e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/** 获取所有标准组织类型 */
	public ResultSet findTypeAll()
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			// This overload has no paging arguments.
			rs = aStandardOrgQuery.findTypeAll(); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "findTypeAll()",
				        "The function is findTypeAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(), "findTypeAll() function ",
			        e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/** 显示标准组织数据 */
	public ResultSet findOrgAll(int iPageIndex, int iPageSize)
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			rs = aStandardOrgQuery.findOrgAll(iPageIndex, iPageSize); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "findOrgAll()",
				        "The function is findAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(), "findOrgAll() function ",
			        e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/**
	 * 根据用户选定条件，调用findOrgAll方法，显示标准组织数据 name:findOrgAll
	 * 参数：int iPageIndex,int iPageSize,String myorg,String typecode,String namecn,String nameen
	 */
	public ResultSet findOrgAll(int iPageIndex, int iPageSize, String myorg, String typecode,
	        String namecn, String nameen)
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			// The filter values are passed on as given, without trimming or null checks.
			rs = aStandardOrgQuery.findOrgAll(iPageIndex, iPageSize, myorg, typecode, namecn,
			        nameen); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "findOrgAll()",
				        "The function is findAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(), "findOrgAll() function ",
			        e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/** 显示指定id的标准组织数据 */
	public ResultSet getStandardOrgById(java.lang.Long id)
	{
		try
		{
			aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
			rs = aStandardOrgQuery.getStandardOrgById(id); //调用类中的方法，获得结果集
			if (rs != null)
			{
				//跟踪调试，输出操作成功信息
				XLogger.getLog().trace(this.getClass().getName(), "getStandardOrgById()",
				        "The function is findAll has perform sucess!");
			}
		}
		catch (Exception e)
		{
			//跟踪调试，输出接口异常
			XLogger.getLog().trace(this.getClass().getName(), "getStandardOrgById() function ",
			        e.toString());
			rs = null;
		}
		aStandardOrgQuery = null; //释放类
		return rs;
	}

	/** 获得详细内容 **/
	public String getContent(Long id)
	{
		// sContent is local, so a failed lookup returns null here rather than a leftover value.
		String sContent = null;
		// Unlike the other methods, the query object is created outside the try, so an exception
		// from its constructor reaches the caller.
		aStandardOrgQuery = new StandardOrgQuery(); //创建查询类对象
		try
		{
			sContent = aStandardOrgQuery.getContent(id);
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(),
			        "getContent fucntion getContent", e.toString());
		}
		aStandardOrgQuery = null; //释放类
		return sContent;
	}
}
