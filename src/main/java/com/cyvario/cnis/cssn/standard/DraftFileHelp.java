/*
 * Gives pages one entry point to DraftFileQuery. Each method forwards its arguments to the
 * matching query, keeps the result in the shared rs field and returns it. findDraftFileId turns
 * any error into a trace entry and a null return, while the other three let XException reach the
 * caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 *  DraftFile表的帮助类，提供DraftFile表的操作方法
 */
public class DraftFileHelp {

	private ServiceLocator sl = null;
	protected ResultSet rs = null;
	protected DraftFileQuery aDQuery = new DraftFileQuery();	
	/**
	 * 构造函数，提供给表DraftFile操作的一些方法
	 */
	public DraftFileHelp()
	{
	    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	    
	}	
	
	/**
	 * 通过draftId查询DraftFile表
	 * @param id - 条件参数，draftId
	 * @return rs - 查询结果
	 */
	public ResultSet findDraftFileId(String id)
    {
        try
        {
        	// Errors caught here include the DraftFileException from getDraftFileId. They are
        	// logged and turned into null, so callers must check the result before reading it.
        	rs = aDQuery.getDraftFileId(id);
        }catch(Exception e)
        {
            XLogger.getLog().trace(this.getClass().getName(), "findDraftFileId fucntion DraftFileHelp(,,,)", e.toString());
            rs = null;
            return null;
        }
        XLogger.getLog().trace(this.getClass().getName(), "findDraftFileId(,,,)", "The function is findDraftFileId has perform sucess!");
        
		return rs;	
    }
	
	/**
	 * 显示所有的标准草案目录
	 * @return rs - 查询结果的集合
	 */
	public ResultSet findAllDraftFile(int iPageIndex,int iPageSize) throws XException
	{	
		// Paging arguments pass through unchanged to the query.
		rs = aDQuery.getAllDraftFile(iPageIndex,iPageSize);
		return rs;	
	}
	
	/**
	 * 依据标准草案ID来显示其目录
	 * @param DId - DraftFileID
	 * @return rs - 查询结果的集合
	 */
	public ResultSet findDraftFileByDId(String DId,int iPageIndex,int iPageSize) throws XException
	{
		rs = aDQuery.getDraftFileByDId(DId,iPageIndex,iPageSize);
		return rs;	
	}
	
	/**
	 * 详细介绍标准草案标准草案目录
	 * @param id - DraftFile的id
	 * @return rs - 查询的结果
	 */
	public ResultSet findDraftFileDetailById(String id) throws XException
	{	
		// The id is parsed with Long.valueOf, so "73" becomes 73L. A non-numeric or null id throws
		// NumberFormatException, which is unchecked and not covered by the throws clause.
		rs = aDQuery.getDraftFileDetailById(Long.valueOf(id));
		return rs;	
	}
}
