/*
 * Writes agent data over plain JDBC using connections from the default connection descriptor. The
 * writing methods turn off auto-commit, run their statements, append a log row through log on the
 * same connection, and commit; any exception triggers a rollback and is rethrown as
 * RemoteException, and the connection is closed in finally. Shared static helpers draw ids from
 * sequences, test whether a value exists, and bind nullable parameters.
 */
package com.cyvario.cnis.cssn.ejb.agentManager;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TAgentBiz. Each method runs in one JDBC transaction and writes its log entry
 * with it. A status change follows AgentOrderServiceImpl.updateAgent: status 3 reaches every
 * employee of the agent, status 1 only its managers.
 */
public class TAgentBizBean implements SessionBean {

    /**
     * Reads the next value of the named sequence with one SELECT; the name is concatenated into
     * the SQL, and callers pass only fixed sequence names.
     */
    private static Long nextId(Connection conn, String sequence) throws SQLException {
        ResultSet rs = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL").executeQuery();
        rs.next();
        return new Long(rs.getLong(1));
    }

    /**
     * True when the query returns at least one row; the SQL must have exactly one parameter.
     */
    private static boolean exists(Connection conn, String sql, String value) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        ps.setString(1, value);
        return ps.executeQuery().next();
    }

    /**
     * Runs on the caller's connection, so the log row commits or rolls back together with the
     * change it records; the date is the server's current time, not a value from the log data.
     */
    private static void log(Connection conn, TAgentOperateLogData log) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO T_AGENT_OPERATE_LOG (ID, OPERATOR, OPERATED, OP_TYPE, OP_DATE) VALUES (?, ?, ?, ?, ?)");
        ps.setLong(1, nextId(conn, "SEQ_T_AGENT_OPERATE_LOG").longValue());
        ps.setString(2, log.getOperator());
        ps.setString(3, log.getOperated());
        ps.setString(4, log.getOpType());
        ps.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
        ps.executeUpdate();
    }

    /**
     * Binds null as a VARCHAR null so null fields become NULL columns; other values go through
     * setObject, which picks the SQL type from the Java type.
     */
    private static void set(PreparedStatement ps, int i, Object value) throws SQLException {
        if (value == null) ps.setNull(i, java.sql.Types.VARCHAR); else ps.setObject(i, value);
    }

    /** Adds the agent and its administrator; returns the administrator's employee id. */
    public Long addAgent(TAgentData agent, TAgentEmployeeData manager, TAgentOperateLogData log)
            throws DuplicateFieldException, RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            // Auto-commit off so the agent, its administrator and the log row are committed
            // together.
            conn.setAutoCommit(false);
            // Both uniqueness checks run before any insert, so a DuplicateFieldException leaves
            // nothing written.
            if (exists(conn, "SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", agent.getAgentCode())) {
                throw new DuplicateFieldException("agentCode");
            }
            if (exists(conn, "SELECT ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", manager.getUserId())) {
                throw new DuplicateFieldException("userId");
            }
            Long agentId = nextId(conn, "SEQ_T_AGENT");
            PreparedStatement ps = conn.prepareStatement("INSERT INTO T_AGENT (ID, AGENT_CODE, AGENT_NAME, ADDRESS,"
                    + " TELEPHONE, MOBILE, EMAIL, POST_CODE, AGREEMENT_ID, ADVANCE_PAYMENT, MAX_OVERDRAFT, ZONE, OP_SCOPE,"
                    + " REBATE, BALANCE, STATUS, REG_DATE, REGISTER, LOGO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            Object[] values = {agentId, agent.getAgentCode(), agent.getAgentName(), agent.getAddress(),
                    agent.getTelephone(), agent.getMobile(), agent.getEmail(), agent.getPostCode(), agent.getAgreementId(),
                    agent.getAdvancePayment(), agent.getMaxOverdraft(), agent.getZone(), agent.getOpScope(),
                    agent.getRebate(), agent.getBalance(), agent.getStatus(), agent.getRegDate(), agent.getRegister(),
                    agent.getLogo()};
            // Parameters are bound in array order, so values must match the column list one to
            // one: 19 columns, 19 values.
            for (int i = 0; i < values.length; i++) set(ps, i + 1, values[i]);
            ps.executeUpdate();
            Long employeeId = nextId(conn, "SEQ_T_AGENT_EMPLOYEE");
            ps = conn.prepareStatement("INSERT INTO T_AGENT_EMPLOYEE (ID, AGENT_ID, USER_ID, USER_NAME, PASSWORD,"
                    + " TELEPHONE, ADDRESS, EMAIL, STATUS, IS_MANAGER, OP_SCOPE, REG_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // The new agent's id links the administrator to it; again 12 columns and 12 values in
            // the same order.
            values = new Object[] {employeeId, agentId, manager.getUserId(), manager.getUserName(),
                    manager.getPassword(), manager.getTelephone(), manager.getAddress(), manager.getEmail(),
                    manager.getStatus(), manager.getIsManager(), manager.getOpScope(), manager.getRegDate()};
            for (int i = 0; i < values.length; i++) set(ps, i + 1, values[i]);
            ps.executeUpdate();
            log(conn, log);
            conn.commit();
            return employeeId;
        } catch (DuplicateFieldException e) {
            throw e;
        } catch (Exception e) {
            rollback(conn);
            throw new RemoteException("addAgent", e);
        } finally {
            close(conn);
        }
    }

    public void updateAgentStatus(Vector ids, int status, TAgentOperateLogData log) throws RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            conn.setAutoCommit(false);
            for (Iterator i = ids.iterator(); i.hasNext();) {
                // Each element must be a Long; anything else throws ClassCastException, which
                // rolls back the whole batch.
                Long id = (Long) i.next();
                PreparedStatement ps = conn.prepareStatement("UPDATE T_AGENT SET STATUS = ? WHERE ID = ?");
                ps.setLong(1, status);
                ps.setLong(2, id.longValue());
                ps.executeUpdate();
                // Any other status, such as 2, changes T_AGENT only and leaves employee rows
                // untouched.
                if (status == 3 || status == 1) {
                    // For status 1 the manager filter is appended to the SQL text; for status 3
                    // the update covers all rows with this AGENT_ID.
                    ps = conn.prepareStatement("UPDATE T_AGENT_EMPLOYEE SET STATUS = ? WHERE AGENT_ID = ?"
                            + (status == 1 ? " AND IS_MANAGER = 1" : ""));
                    ps.setLong(1, status);
                    ps.setLong(2, id.longValue());
                    ps.executeUpdate();
                }
            }
            // One log row per call, written and committed even when ids is empty.
            log(conn, log);
            conn.commit();
        } catch (Exception e) {
            rollback(conn);
            throw new RemoteException("updateAgentStatus", e);
        } finally {
            close(conn);
        }
    }

    public void deleteAgents(Vector ids, TAgentOperateLogData log) throws RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            conn.setAutoCommit(false);
            for (Iterator i = ids.iterator(); i.hasNext();) {
                delete(conn, (Long) i.next());
            }
            log(conn, log);
            conn.commit();
        } catch (Exception e) {
            rollback(conn);
            throw new RemoteException("deleteAgents", e);
        } finally {
            close(conn);
        }
    }

    /**
     * Wraps the single id so it shares the transaction and logging path of deleteAgents.
     */
    public void deleteAgent(Long id, TAgentOperateLogData log) throws RemoteException {
        Vector ids = new Vector();
        ids.add(id);
        deleteAgents(ids, log);
    }

    /** Removes the agent with its employees. */
    private static void delete(Connection conn, Long id) throws SQLException {
        // Employee rows are removed before the agent row they refer to through AGENT_ID.
        PreparedStatement ps = conn.prepareStatement("DELETE FROM T_AGENT_EMPLOYEE WHERE AGENT_ID = ?");
        ps.setLong(1, id.longValue());
        ps.executeUpdate();
        ps = conn.prepareStatement("DELETE FROM T_AGENT WHERE ID = ?");
        ps.setLong(1, id.longValue());
        ps.executeUpdate();
    }

    /** Sets the password of the agent's employees with this isManager value; true if any row changed. */
    public Boolean resetAdminPassword(Long agentId, Long isManager, String password) throws RemoteException {
        // Unlike the other writers it leaves the connection's commit mode as provided, calls
        // neither commit nor rollback, and writes no log row.
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            PreparedStatement ps = conn.prepareStatement(
                    "UPDATE T_AGENT_EMPLOYEE SET PASSWORD = ? WHERE AGENT_ID = ? AND IS_MANAGER = ?");
            ps.setString(1, password);
            ps.setLong(2, agentId.longValue());
            ps.setLong(3, isManager.longValue());
            // Example: an update that changes two manager rows gives 2 > 0, so TRUE; an agent with
            // no matching rows gives FALSE.
            return Boolean.valueOf(ps.executeUpdate() > 0);
        } catch (Exception e) {
            throw new RemoteException("resetAdminPassword", e);
        } finally {
            close(conn);
        }
    }

    /**
     * Close failures are swallowed so they cannot replace the method's result or its original
     * exception.
     */
    private static void close(Connection conn) {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
        }
    }

    /**
     * Tolerates a null connection, for failures before getConnection returned.
     */
    private static void rollback(Connection conn) {
        try {
            if (conn != null) conn.rollback();
        } catch (SQLException e) {
        }
    }

    /**
     * The bean keeps no state, so its lifecycle callbacks are empty.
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
