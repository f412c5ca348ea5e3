/*
 * Writes agent pay tracks, checkout bills and balance changes with plain JDBC, taking a connection
 * from JdbcConnectionDescriptor's default on each call and closing it in finally. addPayTrack and
 * createBill each run several statements in one manual transaction that rolls back on any error,
 * while settleAccount runs a single update. Ids come from Oracle sequences read through DUAL
 * unless the caller supplies one, and every failure leaves as a RemoteException named after the
 * method.
 */
package com.cyvario.cnis.cssn.ejb.agentPayOperate;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TAgentPayTrackBiz. A payment is booked as a pay track and credited to the
 * agent's balance (which confirmOrder debits). A bill is a checkout track; creating it marks the
 * agent's unchecked pay and consume tracks of its period (start exclusive, end inclusive, as the
 * account queries count them) as checked (fund status 1). Settling writes the settled fields of a bill.
 */
public class TAgentPayTrackBizBean implements SessionBean {

    /**
     * Same binding rule as in TAgentOrderBizBean: parameter i + 1 gets values[i], and nulls are
     * bound as VARCHAR NULL.
     */
    private static void set(PreparedStatement ps, Object[] values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) ps.setNull(i + 1, java.sql.Types.VARCHAR); else ps.setObject(i + 1, values[i]);
        }
    }

    /**
     * The sequence name is pasted into the SQL text, and each caller in this class passes a fixed
     * name; closing the statement also closes its result set.
     */
    private static long nextId(Connection conn, String sequence) throws SQLException {
        PreparedStatement ps = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL");
        try {
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getLong(1);
        } finally {
            ps.close();
        }
    }

    public void addPayTrack(TAgentPayTrackData d) throws RemoteException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            // Manual commit so the pay track and the balance change are stored together or not at
            // all.
            conn.setAutoCommit(false);
            ps = conn.prepareStatement("INSERT INTO T_AGENT_PAY_TRACK (ID, AGENT_ID, AGENT_CODE,"
                    + " AGENT_NAME, FUND, FUND_DATE, FUND_STATUS, OPERATOR, CHECK_NO, INVOICE_NO, PAY_MODE)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            set(ps, new Object[] {new Long(nextId(conn, "SEQ_T_AGENT_PAY_TRACK")), d.getAgentId(), d.getAgentCode(),
                    d.getAgentName(), d.getFund(), d.getFundDate(), d.getFundStatus(), d.getOperator(), d.getCheckNo(),
                    d.getInvoiceNo(), d.getPayMode()});
            ps.executeUpdate();
            ps.close();
            // NVL lets a NULL balance count as 0: an agent with no balance who pays 50 ends with
            // 50, and one at 20 ends with 70.
            ps = conn.prepareStatement("UPDATE T_AGENT SET BALANCE = NVL(BALANCE, 0) + ? WHERE ID = ?");
            set(ps, new Object[] {d.getFund(), d.getAgentId()});
            ps.executeUpdate();
            conn.commit();
        } catch (Exception e) {
            // Also undoes the insert, so no pay track remains without its balance change.
            rollback(conn);
            throw new RemoteException("addPayTrack", e);
        } finally {
            close(ps);
            close(conn);
        }
    }

    public void createBill(TAgentCheckoutTrackData d) throws RemoteException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            conn.setAutoCommit(false);
            // A caller-given id is used as is, otherwise one is drawn from the sequence; a
            // repeated given id fails the insert and rolls back everything.
            Long id = d.getId() != null ? d.getId() : new Long(nextId(conn, "SEQ_T_AGENT_CHECKOUT_TRACK"));
            ps = conn.prepareStatement("INSERT INTO T_AGENT_CHECKOUT_TRACK (ID, AGENT_ID, AGENT_CODE,"
                    + " AGENT_NAME, BILL_NAME, CHECK_START_DATE, CHECK_END_DATE, CONSUME_TOTAL_FEE, PAY_TOTAL_FEE, DJ_COUNT,"
                    + " REAL_COUNT, LAST_BALANCE, CHECK_BALANCE, OP_DATE, OPERATOR, DESCRIPTION, STATUS, TYPE)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            set(ps, new Object[] {id, d.getAgentId(), d.getAgentCode(), d.getAgentName(), d.getBillName(),
                    d.getCheckStartDate(), d.getCheckEndDate(), d.getConsumeTotalFee(), d.getPayTotalFee(), d.getDjCount(),
                    d.getRealCount(), d.getLastBalance(), d.getCheckBalance(), d.getOpDate(), d.getOperator(),
                    d.getDescription(), d.getStatus(), d.getType()});
            ps.executeUpdate();
            // Both track tables are updated through the same statement shape, using their
            // AGENT_ID, FUND_STATUS and FUND_DATE columns.
            String[] tracks = {"T_AGENT_PAY_TRACK", "T_AGENT_CONSUME_TRACK"};
            for (int i = 0; i < tracks.length; i++) {
                ps.close();
                // Each date is bound twice because every ? is its own parameter, once for the IS
                // NULL test and once for the comparison; a null date makes its test true and
                // leaves that side unbounded. Only rows still at status 0 change, so billing the
                // same period again marks nothing new.
                ps = conn.prepareStatement("UPDATE " + tracks[i] + " SET FUND_STATUS = 1 WHERE AGENT_ID = ?"
                        + " AND FUND_STATUS = 0 AND (? IS NULL OR FUND_DATE > ?) AND (? IS NULL OR FUND_DATE <= ?)");
                set(ps, new Object[] {d.getAgentId(), d.getCheckStartDate(), d.getCheckStartDate(),
                        d.getCheckEndDate(), d.getCheckEndDate()});
                ps.executeUpdate();
            }
            // Commits the bill together with both status updates; a failure in either update also
            // removes the bill.
            conn.commit();
        } catch (Exception e) {
            rollback(conn);
            throw new RemoteException("createBill", e);
        } finally {
            // May close a statement that is already closed, which JDBC treats as having no effect.
            close(ps);
            close(conn);
        }
    }

    public void settleAccount(TAgentCheckoutTrackData d) throws RemoteException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            // NVL(?, column) keeps the current value for each null field: setting only status and
            // realCount leaves opDate, operator and description as they were.
            ps = conn.prepareStatement("UPDATE T_AGENT_CHECKOUT_TRACK SET"
                    + " STATUS = NVL(?, STATUS), REAL_COUNT = NVL(?, REAL_COUNT), OP_DATE = NVL(?, OP_DATE),"
                    + " OPERATOR = NVL(?, OPERATOR), DESCRIPTION = NVL(?, DESCRIPTION) WHERE ID = ?");
            set(ps, new Object[] {d.getStatus(), d.getRealCount(), d.getOpDate(), d.getOperator(), d.getDescription(),
                    d.getId()});
            // Zero updated rows means no bill has this id, a null id included, and that is
            // reported as an error.
            if (ps.executeUpdate() == 0) throw new SQLException("no bill " + d.getId());
        } catch (Exception e) {
            throw new RemoteException("settleAccount", e);
        } finally {
            close(ps);
            close(conn);
        }
    }

    private static void close(Connection conn) {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
        }
    }

    private static void close(PreparedStatement ps) {
        try {
            if (ps != null) ps.close();
        } catch (SQLException e) {
        }
    }

    /**
     * Swallows a rollback failure so the RemoteException keeps the original cause.
     */
    private static void rollback(Connection conn) {
        try {
            if (conn != null) conn.rollback();
        } catch (SQLException e) {
        }
    }

    /**
     * The bean keeps no state, so creation and the other lifecycle callbacks do nothing.
     */
    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
