/*
 * Wraps AgentConsumeTrackQuery for callers that want a null result instead of an exception. Each
 * method creates a new query object, forwards its arguments and logs any exception a second time
 * under its own name. The outcome is returned straight from rst, so a caller must check for null
 * and close a non-null result.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.sql.Timestamp;

public class AgentConsumeTrackHelp {
	
    /**
     * Shared by all methods. After a failed call it is null.
     */
    ResultSet rst = null;

    /**根据时间查找代理人消费轨迹,统计代理人消费总额*/
    public ResultSet CountConsumeTrack(String agentId, Timestamp startDate, Timestamp endDate, String status) throws
            Exception {
        AgentConsumeTrackQuery asq = new AgentConsumeTrackQuery();
        try {
            // This calls the four-argument overload, so the sum covers rows with fundDate after
            // startDate up to and including endDate.
            rst = asq.CountConsumeTrack(agentId, startDate, endDate, status);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "CountConsumeTrack() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

    /**根据时间查找代理人消费轨迹,查找代理人消费轨迹*/
    public ResultSet findConsumeTrack(String Id, Timestamp startDate, Timestamp endDate, String status, int fromIdx, int
                                      pageSize) throws Exception {
        AgentConsumeTrackQuery asq = new AgentConsumeTrackQuery();
        try {
            // status is passed on as the fundStatus filter.
            rst = asq.getConsumeTrack(Id, startDate, endDate, status, fromIdx, pageSize);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "findConsumeTrack() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

    /**根据时间查找代理人消费轨迹,查找代理人消费轨迹*/
    public ResultSet findConsumeTracks(String Id, String agentCode, String agentName, Timestamp startDate,
                                       Timestamp endDate, String status, int fromIdx, int pageSize) throws Exception {
        AgentConsumeTrackQuery asq = new AgentConsumeTrackQuery();
        try {
            // This uses the variant that inner-joins AgentOrder, so tracks without a matching
            // order are not returned.
            rst = asq.getConsumeTracks(Id, agentCode, agentName, startDate, endDate, status, fromIdx, pageSize);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "findConsumeTracks() ", e.toString());
            rst = null;
        }
        finally {
            asq = null;
        }
        return rst;
    }

}
