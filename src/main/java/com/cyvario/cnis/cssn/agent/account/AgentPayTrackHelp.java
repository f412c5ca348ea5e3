/*
 * Wraps AgentPayTrackQuery so callers get null instead of an exception. Each method makes a new
 * query object, forwards its arguments, logs any exception and returns the result kept in rst. A
 * non-null result is an open ResultSet that the caller has to close.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.sql.Timestamp;

public class AgentPayTrackHelp {
    /**
     * Shared by all methods. After a failed call it is null.
     */
    ResultSet rst = null;

    /**根据时间查找代理人支付轨迹,统计代理人支付总额*/
    public ResultSet CountPayTrack(String agentId, Timestamp startDate, Timestamp endDate) throws Exception {
        AgentPayTrackQuery asq = new AgentPayTrackQuery();
        try {
            // Unlike the consume total, no status filter is forwarded here.
            rst = asq.CountPayTrack(agentId, startDate, endDate);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "CountPayTrack() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

    /**根据时间查找代理人支付轨迹,查找代理人支付轨迹*/
    public ResultSet findPayTrack(String Id, Timestamp startDate, Timestamp endDate, String status, int fromIdx, int
                                  pageSize) throws Exception {
        AgentPayTrackQuery asq = new AgentPayTrackQuery();
        try {
            rst = asq.getPayTrack(Id, startDate, endDate, status, fromIdx, pageSize);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "findPayTrack() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

    /**根据时间查找代理人支付轨迹查找代理人支付轨迹*/
    public ResultSet findPayTracks(String Id, String agentCode, String agentName, Timestamp startDate, Timestamp
                                   endDate, String status, int fromIdx, int pageSize) throws Exception {
        AgentPayTrackQuery asq = new AgentPayTrackQuery();
        try {
            // Adds agentCode and agentName to the filters of findPayTrack; fromIdx and pageSize
            // are forwarded unchanged.
            rst = asq.getPayTracks(Id, agentCode, agentName, startDate, endDate, status, fromIdx, pageSize);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "findPayTracks() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

}
