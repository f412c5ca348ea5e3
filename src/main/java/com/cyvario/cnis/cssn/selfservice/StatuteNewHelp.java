package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Thin wrapper over StatuteNewQuery that logs instead of throwing. rs and aQuery are per-instance
 * fields that every call overwrites.
 */
public class StatuteNewHelp
{

	// 用于保存查询结果
	protected ResultSet rs = null;

	// Query对象，用于查询
	protected StatuteNewQuery aQuery = null;

	public StatuteNewHelp()
	{
		super();
	}

	/**
	 * 按类别查询条目
	 * @param id 自身条目号 （不能为"null"）
	 * @param type 	查询类型（不能为"null"）
	 * @param tableType 节点表名（不能为"null"）
	 * @return	查询结果的ResultSet形式
	 * @throws Exception 异常
	 * 
	 * 说明：tableType中CFR的标准类别
	 */
	public ResultSet findByType(
			String id,
			String type,
			String tableType)
			throws Exception
	{
		// A failed query is only traced, so the method then returns null. The same holds for the
		// other finders.
		try
		{
			// 初始化查询对象
			aQuery = new StatuteNewQuery();
			// 调用查询对象的查询方法
			rs = aQuery.findByType(id, type, tableType);

			// 返回查询结果
			if (rs != null)
			{
				XLogger.getLog().trace(getClass().getName(),"findByType(,,)","The function is findByType has perform sucess!");
			}
		} 
		catch (Exception e)
		{
			XLogger.getLog().trace(getClass().getName(),"findByType(,,) function ",e.toString());
			rs = null;
		}

		// A new StatuteNewQuery, and with it a new query broker, is made per call. The returned
		// ResultSet is not closed here, so the caller owns it.
		aQuery = null;
		return rs;
	}

	/**
	 * 按部分查询条目
	 * @param id	自身号码模糊查询（不能为"null"）
	 * @param pid	父节点
	 * @param type	查询类型
	 * @param tableType 表名
	 * @return	查询结果
	 * @throws Exception 异常
	 * 
	 * 说明:父节点、自身节点为模糊查询
	 * （模糊查询：在该字符串后加“%”，不加此符号，则等同于等于查询）
	 */
	public ResultSet findByPart(
			String id,
			String pid,
			String type,
			String tableType)
			throws Exception
	{
		try
		{
			// 初始化查询对象
			aQuery = new StatuteNewQuery();
			// 调用查询对象的查询方法
			rs = aQuery.findByPart(id, pid, type, tableType);

			// 返回查询结果
			if (rs != null)
			{
				XLogger.getLog().trace(getClass().getName(),"findByPart(,,)","The function is findByPart has perform sucess!");
			}
		} catch (Exception e)
		{
			XLogger.getLog().trace(getClass().getName(),"findByPart(,,) function ",e.toString());
			rs = null;
		}
		aQuery = null;
		return rs;
	}

	
	/**
	 * 根据条目号查询出其英文相对应的条
	 * @param b100 b100条目号
	 * @return	查询结果集
	 * @throws Exception 异常
	 * 
	 */
	public ResultSet findByEcEn(String b100)throws Exception
	{
		try
		{
			// 初始化查询对象
			aQuery = new StatuteNewQuery();
			// 调用查询对象的查询方法
			rs = aQuery.findByEcEn(b100);

			// 返回查询结果
			if (rs != null)
			{
				XLogger.getLog().trace(getClass().getName(),"findByEcEn(,,)","The function is findByEcEn has perform sucess!");
			}
		} catch (Exception e)
		{
			XLogger.getLog().trace(getClass().getName(),"findByEcEn(,,) function ",e.toString());
			rs = null;
		}
		aQuery = null;
		return rs;
	}
	
	/**
	 * 根据条目号查询出其中文相对应的条
	 * @param b100 b100条目号
	 * @return	查询结果集
	 * @throws Exception 异常
	 * 
	 */
	public ResultSet findByEcCn(String b100)throws Exception
	{
		try
		{
			// 初始化查询对象
			aQuery = new StatuteNewQuery();
			// 调用查询对象的查询方法
			rs = aQuery.findByEcCn(b100);

			// 返回查询结果
			if (rs != null)
			{
				XLogger.getLog().trace(getClass().getName(),"findByEcCn(,,)","The function is findByEcCn has perform sucess!");
			}
		} catch (Exception e)
		{
			XLogger.getLog().trace(getClass().getName(),"findByEcCn(,,) function ",e.toString());
			rs = null;
		}
		aQuery = null;
		return rs;
	}

}
