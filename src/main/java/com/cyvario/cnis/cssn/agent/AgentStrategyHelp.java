/*
 * Wraps AgentStrategyQuery for callers that display agent data. Each method puts a new query
 * object in the aQuery field, runs one lookup and returns the outcome. The two agent lookups log
 * success through XLogger, print and log any exception, and return null on failure. The
 * standard-detail lookup turns any exception into a DataAccessException. Because rs and aQuery are
 * instance fields, calls on one shared instance also share them.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * 控制代理模式显示的相应对象 <p>
 */
public class AgentStrategyHelp
{
    /**
     * Holds the result set from the latest findAllByUserId call. This class never closes it, so
     * the caller must.
     */
    protected ResultSet rs = null;
    /**
     * Set at the start of each method and cleared after a normal finish.
     */
    protected AgentStrategyQuery aQuery = null;
    /**
     * Constructor for AgentStrategyHelp.
     */
    public AgentStrategyHelp()
    {
        super();
    }
    
    /**
     * 按代理的名称(登陆名)检索所有机构
     * @param agentCode		代理的名称(登陆名)
     * @return ArrayList 包含所有的机构名称
     */
    public ArrayList findAllByAgentCode(String agentCode) 
    {
        // Stays null when the query throws; an empty list means the query ran but found no rows.
        ArrayList list = null;
        try 
        {
            aQuery = new AgentStrategyQuery();
            list = aQuery.findAllByAgentCode(agentCode);
            if(list != null)
            {
                // Logged only when a list came back; a null list is not logged.
                XLogger.getLog().trace(this.getClass().getName(), "findAllByAgentCode(,,)", "The function is findAllByAgentCode has perform sucess!");
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            // Only the exception string goes to the trace log; the full stack goes to standard
            // error.
            XLogger.getLog().trace(this.getClass().getName(),"findAllByAgentCode(,,) function ",e.toString() );
        }
        // Reached on both success and failure, because the catch block does not rethrow.
        aQuery = null;
        return list;
    }
    
    /**
     * 按用户ID检索所有机构
     * @param userId		用户ID
     * @return ResultSet 查询结果
     */
    public ResultSet findAllByUserId(String userId) 
    {
        // Exceptions are logged and swallowed. The caller then gets null.
        rs = null;
        try 
        {
            aQuery = new AgentStrategyQuery();
			// The result set comes back still open and is handed to the caller unchanged.
			rs = aQuery.findAllByUserId(userId);
            if(rs != null)
            {
                XLogger.getLog().trace(this.getClass().getName(), "findAllByAgentCode(,,)", "The function is findAllByAgentCode has perform sucess!");
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            XLogger.getLog().trace(this.getClass().getName(),"findAllByAgentCode(,,) function ",e.toString() );
        }
        aQuery = null;
        return rs;
    }
    
    /**
     * 根据文献量录号（ID）获得该条记录的所有域信息
     * @param id	标准的ID
     * @return 标准详细信息，未找到时为null
     */
    public CommonInfoWrap getASTMStandardsByID(String id) throws DataAccessException
    {
        CommonInfoWrap piw = null;
        try
        {
            aQuery = new AgentStrategyQuery();
            piw = aQuery.getASTMStandardsByID(id);
        }catch(Exception e)
        {
            e.printStackTrace();
            // Throwing here skips the reset below, so aQuery keeps this query object until the
            // next call replaces it.
            throw new DataAccessException("获取标准详细信息时发生异常!");
        }
        aQuery = null;
        return piw;
    }
}
