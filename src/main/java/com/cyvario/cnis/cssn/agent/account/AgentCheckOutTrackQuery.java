/*
 * Queries the AgentCheckoutTrack table through a QueryBroker from QBFactory. It offers a lookup by
 * id, a paged search on agent fields and status, and a method that turns the first matching row
 * into an AgentCheckOutTrack. Each query method builds a Criteria from whichever arguments are
 * usable, wraps it in a Query ordered on id, runs it and stores the ResultSet in the shared rs
 * field. getBillById and getBill give that open ResultSet to the caller, while getLastBill closes
 * its own ResultSet and Statement before returning.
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
import java.sql.Statement;
import java.sql.Timestamp;

public class AgentCheckOutTrackQuery {

    /**
     * Every query method overwrites this; after getLastBill it points at a ResultSet that is
     * already closed.
     */
    protected ResultSet rs = null;
    QueryBroker queryBroker = null;
    private static boolean hasInit = false;
    
    /**
     * The body runs only while the static flag is false, so one successful run covers all
     * instances; a swallowed exception leaves the flag false.
     */
    private void init() {
        try {
            if (!hasInit) {
                JdbcConnectionDescriptor jcd = JdbcConnectionDescriptor.getDefault();
                queryBroker = new QueryBroker(jcd);
                queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-agent.xml");
                hasInit = true;
            }
        } catch (Exception e) {
        }
    }

    /**根据id查找对帐信息*/
    public ResultSet getBillById(String id) throws Exception {

        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {

            Criteria crit = new Criteria();
            // An id that is null, empty or the literal text "null" adds no condition, so the query
            // then matches every row.
            if (id != null && !id.equals("") && !id.equals("null")) {
                crit.addEqualTo("AgentCheckoutTrack.id", id);
            }

            Query query = QueryFactory.newQuery("AgentCheckoutTrack", crit, false);

            query.getCriteria().addOrderBy("AgentCheckoutTrack.id", false);

            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " getBillById()", e.toString());
        }
        finally {
            // This clears only the local reference; the returned ResultSet stays open, and the
            // caller must close it and its Statement as getLastBill does.
            qb = null;

        }

        // On failure the catch leaves rs untouched, so this returns whatever an earlier call
        // stored, or null on a fresh instance.
        return rs;
    }

    /**根据条件查找对帐信息*/
    public ResultSet getBill(String agentId, String agentCode, String agentName, String status, int fromNdx, int pageSize) throws Exception {

        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        try {

            Criteria crit = new Criteria();
            if (agentId != null && !agentId.equals("") && !agentId.equals("null")) {
                crit.addEqualTo("AgentCheckoutTrack.agentId", agentId);
            }
            if (agentCode != null && !agentCode.equals("") && !agentCode.equals("null")) {
                crit.addEqualTo("AgentCheckoutTrack.agentCode", agentCode);
            }
            if (agentName != null && !agentName.equals("") && !agentName.equals("null")) {
                // Matches the name anywhere in the column: " abc " is trimmed and sent as "%abc%".
                crit.addLike("AgentCheckoutTrack.agentName", "%" + agentName.trim() + "%");
            }

            // Unlike the filters above, status is only tested for blankness after trimming; the
            // text "null" is kept as a value and the untrimmed string is compared.
            if (status != null && !status.trim().equals("")) {
                crit.addEqualTo("AgentCheckoutTrack.status", status);
            }

            Query query = QueryFactory.newQuery("AgentCheckoutTrack", crit, false);

            query.getCriteria().addOrderBy("AgentCheckoutTrack.id", false);
            // The page window goes to the query as start index fromNdx and size pageSize; neither
            // number is checked here.
            query.setStartAtIndex(fromNdx);

            query.fullSize(pageSize);

            rs = qb.query(query);

            query = null;
            crit = null;

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " getBill()", e.toString());
        }
        finally {
            qb = null;

        }

        return rs;
    }

    /**取得代理人某个状态的最后一笔对账单信息*/
    public AgentCheckOutTrack getLastBill(String agentId, String status) throws Exception {

        QueryBroker qb = QBFactory.newInstance().createQueryBroker();
        AgentCheckOutTrack bill = new AgentCheckOutTrack();
        ResultSet billRs = null;
        try {

            Criteria crit = new Criteria();
            // A blank agentId is skipped but the text "null" is kept. If both arguments are blank,
            // every row qualifies and the first one in id order is read.
            if (agentId != null && !agentId.trim().equals("")) {
                crit.addEqualTo("AgentCheckoutTrack.agentId", agentId);
            }
            if (status != null && !status.trim().equals("")) {
                crit.addEqualTo("AgentCheckoutTrack.status", status);
            }

            Query query = QueryFactory.newQuery("AgentCheckoutTrack", crit, false);

            query.getCriteria().addOrderBy("AgentCheckoutTrack.id", false);

            rs = qb.query(query);
            // The local copy lets the finally block close exactly the set opened here.
            billRs = rs;

            query = null;
            crit = null;

            // Only the first row is read; with no rows the bill comes back as freshly constructed
            // with nothing set, never null.
            if (rs.next()) {

                // Columns are read by position 1 to 18, so this mapping relies on the query
                // returning them in this order. Numbers pass through toString and the wrapper
                // constructors, e.g. "12.50" becomes Float 12.5. Non-numeric text throws
                // NumberFormatException and ends in the catch.
                if (rs.getObject(1) != null) {
                    bill.setId(new Long(rs.getObject(1).toString()));
                }
                if (rs.getObject(2) != null) {
                    bill.setAgentId(new Long(rs.getObject(2).toString()));
                }
                if (rs.getObject(3) != null) {
                    bill.setAgentCode(rs.getObject(3).toString());
                }
                if (rs.getObject(4) != null) {
                    bill.setAgentName(rs.getObject(4).toString());
                }
                if (rs.getObject(5) != null) {
                    bill.setBillName(rs.getObject(5).toString());
                }

                if (rs.getObject(6) != null) {
                    // Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss[.f]. Any other text
                    // throws, the catch logs it, and the bill is returned with its fields unset.
                    bill.setCheckStartDate(Timestamp.valueOf(rs.getObject(6).toString()));
                }
                if (rs.getObject(7) != null) {
                    bill.setCheckEndDate(Timestamp.valueOf(rs.getObject(7).toString()));
                }
                if (rs.getObject(8) != null) {
                    bill.setConsumeTotalFee(new Float(rs.getObject(8).toString()));
                }
                if (rs.getObject(9) != null) {
                    bill.setPayTotalFee(new Float(rs.getObject(9).toString()));
                }

                if (rs.getObject(10) != null) {
                    bill.setDjCount(new Float(rs.getObject(10).toString()));
                }
                if (rs.getObject(11) != null) {
                    bill.setRealCount(new Float(rs.getObject(11).toString()));
                }
                if (rs.getObject(12) != null) {
                    bill.setLastBalance(new Float(rs.getObject(12).toString()));
                }
                if (rs.getObject(13) != null) {
                    bill.setCheckBalance(new Float(rs.getObject(13).toString()));
                }

                if (rs.getObject(14) != null) {
                    bill.setOpDate(Timestamp.valueOf(rs.getObject(14).toString()));
                }
                if (rs.getObject(15) != null) {
                    bill.setOperator(rs.getObject(15).toString());
                }

                if (rs.getObject(16) != null) {
                    bill.setDescription(rs.getObject(16).toString());
                }
                if (rs.getObject(17) != null) {
                    // Status is parsed as Integer, so a stored "1.0" throws here even though the
                    // fee and count columns accept decimals.
                    bill.setStatus(new Integer(rs.getObject(17).toString()));
                }
                if (rs.getObject(18) != null) {
                    bill.setType(rs.getObject(18).toString());
                }

            }

        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), " getLastBill()", e.toString());
            // This discards any fields filled before the failure, so the caller never gets a
            // partly populated bill.
            bill = new AgentCheckOutTrack();
        }
        finally {
            if (billRs != null) {
                try {
                    // The Statement is fetched before close because JDBC methods on a closed
                    // ResultSet throw; errors while closing are ignored.
                    Statement st = billRs.getStatement();
                    billRs.close();
                    if (st != null) {
                        st.close();
                    }
                } catch (Exception ce) {
                }
            }
            qb = null;

        }

        return bill;
    }

    public static void main(String[] args) throws Exception {

        AgentCheckOutTrackQuery query = new AgentCheckOutTrackQuery();

        AgentCheckOutTrack rc = new AgentCheckOutTrack();

        ResultSet rs = null;
        try {
            // Test run for agent "1" and status "1"; the result is not inspected.
            rc = query.getLastBill("1", "1");
            if (rc != null) {
            }
        }
        catch (Exception e) {
        }

    }
}
