/*
 * Builds and runs AgentConsumeTrack queries through a fresh QueryBroker per call. It offers totals
 * of fund (and of totalFee) for an agent, a paged list of tracks, and a paged list joined to
 * AgentOrder. Each method turns only the usable arguments into Criteria conditions, so omitted
 * arguments widen the query instead of failing it. The open ResultSet goes to the caller, who must
 * close it; AgentConsumeTrackHelp wraps these methods and swallows their exceptions.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Timestamp;

/**
 * Builds AgentConsumeTrack queries. Every method returns the shared rs field; a failed query is
 * logged and its exception passed on to the caller.
 */
public class AgentConsumeTrackQuery {

    /**
     * A failed query leaves the last successful result here, though callers never receive it
     * because the exception propagates.
     */
    protected ResultSet rs = null;
    QueryBroker queryBroker = null;
    private static boolean hasInit = false;
    
    /**
     * The body runs only while the static flag is false; a swallowed exception leaves the flag
     * false.
     */
    private void init() {
        try {
            if (!hasInit) {
                JdbcConnectionDescriptor jcd = JdbcConnectionDescriptor.getDefault();
                queryBroker = new QueryBroker(jcd);
                queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\query-agent.xml");
                hasInit = true;
            }
        } catch (Exception e) {
        }
    }

    /**根据时间查找代理人消费轨迹,统计代理人消费总额*/
    public ResultSet CountConsumeTrack(String agentId, Timestamp startDate, Timestamp endDate, String fundStatus) throws
            Exception {


        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {
            Criteria crit = new Criteria();
            // A string that is null, empty or the text "null" adds no condition.
            if (agentId != null && !agentId.equals("") && !agentId.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.agentId", agentId);
            }
            if (fundStatus != null && !fundStatus.equals("") && !fundStatus.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.fundStatus", fundStatus);
            }
            // A Timestamp never equals a String, so only the null test has effect; a null
            // startDate leaves the range open at the bottom.
            if (startDate != null && !startDate.equals("") && !startDate.equals("null")) {
                // The start bound is exclusive and the end bound inclusive: a row stamped exactly
                // at startDate is left out, and one stamped exactly at endDate is counted.
                crit.addGreaterThan("AgentConsumeTrack.fundDate", startDate);
            }
            if (endDate != null && !endDate.equals("") && !endDate.equals("null")) {
                crit.addLessOrEqualThan("AgentConsumeTrack.fundDate", endDate);
            }
            Query query = QueryFactory.newQuery("AgentConsumeTrack", crit, false);
            // Asks for the total of fund over the matching rows and orders on that same aggregate.
            query.getCriteria().addOrderBy("sum(AgentConsumeTrack.fund)", false);
            query.addColumnSelected("sum(AgentConsumeTrack.fund)");
            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " CountConsumeTrack()", e.toString());
            // Rethrown after logging, so the return below is reached only on success.
            throw e;
        }
        finally {
            qb = null;

        }

        return rs;
    }

    /**统计代理人消费总额及总费用*/
    public ResultSet CountConsumeTrack(String agentId, String fundStatus) throws Exception {

        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {
            Criteria crit = new Criteria();
            if (agentId != null && !agentId.equals("") && !agentId.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.agentId", agentId);
            }
            if (fundStatus != null && !fundStatus.equals("") && !fundStatus.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.fundStatus", fundStatus);
            }

            // With no date bounds this totals all of the agent's rows; the fund and totalFee sums
            // are requested in that order.
            Query query = QueryFactory.newQuery("AgentConsumeTrack", crit, false);
            query.getCriteria().addOrderBy("sum(AgentConsumeTrack.fund)", false);
            query.addColumnSelected("sum(AgentConsumeTrack.fund)");
            query.addColumnSelected("sum(AgentConsumeTrack.totalFee)");
            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " CountConsumeTrack()", e.toString());
            throw e;
        }
        finally {
            qb = null;

        }

        return rs;
    }

    /**根据时间查找代理人消费轨迹,查找代理人消费轨迹*/
    public ResultSet getConsumeTrack(String agentId, Timestamp startDate, Timestamp endDate, String fundStatus, int
                                     fromNdx, int pageSize) throws Exception {


        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {
            Criteria crit = new Criteria();
            if (agentId != null && !agentId.equals("") && !agentId.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.agentId", agentId);
            }
            if (fundStatus != null && !fundStatus.equals("") && !fundStatus.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.fundStatus", fundStatus);
            }
            if (startDate != null && !startDate.equals("") && !startDate.equals("null")) {
                crit.addGreaterThan("AgentConsumeTrack.fundDate", startDate);
            }
            if (endDate != null && !endDate.equals("") && !endDate.equals("null")) {
                crit.addLessOrEqualThan("AgentConsumeTrack.fundDate", endDate);
            }

            Query query = QueryFactory.newQuery("AgentConsumeTrack", crit, false);

            // Ordering on id gives successive pages a fixed sequence; fromNdx and pageSize are
            // passed through unchecked.
            query.getCriteria().addOrderBy("AgentConsumeTrack.id", false);
            query.setStartAtIndex(fromNdx);

            query.fullSize(pageSize);

            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " getConsumeTrack()", e.toString());
            throw e;
        }
        finally {
            qb = null;

        }

        return rs;
    }

    /**根据时间查找代理人消费轨迹,按orderId关联订单显示*/
    public ResultSet getConsumeTracks(String agentId, String agentCode, String agentName, Timestamp startDate,
                                      Timestamp endDate, String fundStatus, int fromNdx, int pageSize) throws Exception {


        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {
            Criteria crit = new Criteria();
            if (agentId != null && !agentId.equals("") && !agentId.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.agentId", agentId);
            }
            if (agentCode != null && !agentCode.equals("") && !agentCode.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.agentCode", agentCode);
            }

            if (agentName != null && !agentName.equals("") && !agentName.equals("null")) {
                // Exact match, unlike the LIKE search on agentName in
                // AgentCheckOutTrackQuery.getBill.
                crit.addEqualTo("AgentConsumeTrack.agentName", agentName);
            }

            if (fundStatus != null && !fundStatus.equals("") && !fundStatus.equals("null")) {
                crit.addEqualTo("AgentConsumeTrack.fundStatus", fundStatus);
            }
            if (startDate != null && !startDate.equals("") && !startDate.equals("null")) {
                crit.addGreaterThan("AgentConsumeTrack.fundDate", startDate);
            }
            if (endDate != null && !endDate.equals("") && !endDate.equals("null")) {
                crit.addLessOrEqualThan("AgentConsumeTrack.fundDate", endDate);
            }

            Query query = QueryFactory.newQuery("AgentConsumeTrack", crit, false);

            query.getCriteria().addOrderBy("AgentConsumeTrack.id", false);
            // Because this is an inner join, a track whose orderId has no AgentOrder row is
            // dropped.
            query.addInnerJoin("AgentConsumeTrack.orderId", "AgentOrder.orderId");

            // The order quantity is requested ahead of the ten track columns listed below.
            query.addColumnSelected("AgentOrder.stanQuantity");

            query.addColumnSelected("AgentConsumeTrack.id");
            query.addColumnSelected("AgentConsumeTrack.agentId");
            query.addColumnSelected("AgentConsumeTrack.agentCode");
            query.addColumnSelected("AgentConsumeTrack.agentName");
            query.addColumnSelected("AgentConsumeTrack.fund");
            query.addColumnSelected("AgentConsumeTrack.fundDate");
            query.addColumnSelected("AgentConsumeTrack.fundStatus");
            query.addColumnSelected("AgentConsumeTrack.orderId");
            query.addColumnSelected("AgentConsumeTrack.description");
            query.addColumnSelected("AgentConsumeTrack.type");

            query.setStartAtIndex(fromNdx);

            query.fullSize(pageSize);

            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " getConsumeTracks()", e.toString());
            throw e;
        }
        finally {
            qb = null;

        }

        return rs;
    }

    public static void main(String[] args) throws Exception {

        AgentConsumeTrackQuery query = new AgentConsumeTrackQuery();

        ResultSet rs = null;
        try {
            // Test run: totals for agent "96" between two fixed instants with no status filter.
            // The end value is built by joining a date and a time with a space, and
            // Timestamp.valueOf accepts the one-digit day in the start string.
            rs = query.CountConsumeTrack("96", Timestamp.valueOf("2004-10-9 22:12:09.0"),
                                         Timestamp.valueOf(new StringBuffer("2005-12-1").append(" ").append("10:10:10.0").
                                                           toString()), null);
            while(rs.next())
            {
                // Prints only an empty line per row, so the totals themselves are not shown.
                System.out.println();
            }
            rs.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
