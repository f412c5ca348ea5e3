/*
 * Session bean with no fields that writes and checks demo orders through plain JDBC, taking a
 * fresh connection from JdbcConnectionDescriptor's default on each call and closing it in finally.
 * createOrderDemo inserts the order row, then its item rows, then the consumer row;
 * confirmOrderDemo and checkAllItemIsPrintedDemo each run a single statement. Every failure leaves
 * as a RemoteException named after the method, and the lifecycle callbacks have nothing to do.
 */
package com.cyvario.cnis.cssn.ejb.agentOrder;

import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TAgentOrderBiz. A demo order gets its id from OrderUtil, as agent orders do,
 * and is stored with its items and consumer in one transaction. Confirming sets an unconfirmed
 * (status 0) order to 1; an item counts as printed when its status is not 0.
 */
public class TAgentOrderBizBean implements SessionBean {

    /**
     * Binds values[i] to parameter i + 1, as JDBC counts from 1; a null goes through setNull with
     * type VARCHAR because setObject cannot infer a type from null. For {id, null}, parameter 1
     * gets id and parameter 2 gets NULL.
     */
    private static void set(PreparedStatement ps, Object[] values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) ps.setNull(i + 1, java.sql.Types.VARCHAR); else ps.setObject(i + 1, values[i]);
        }
    }

    public void createOrderDemo(AgentOrderDemoData o, AgentConsumerDemoData c) throws RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            // Auto-commit off so the order, item and consumer inserts commit or roll back as a
            // unit.
            conn.setAutoCommit(false);
            String orderId = OrderUtil.getOrderId();
            // The generated id replaces any orderId the passed object had, and that same id is
            // bound into every item row and the consumer row.
            o.setOrderId(orderId);
            PreparedStatement ps = conn.prepareStatement("INSERT INTO T_AGENT_ORDER_DEMO (ORDER_ID, AGENT_ID,"
                    + " AGENT_EMPLOYEE_ID, CONSUMER_NAME, ORDER_DATE, ORDER_STATUS, STAN_QUANTITY, STAN_PRICES)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
            set(ps, new Object[] {orderId, o.getAgentId(), o.getAgentEmployeeId(), o.getConsumerName(),
                    o.getOrderDate(), o.getOrderStatus(), o.getStanQuantity(), o.getStanPrices()});
            ps.executeUpdate();
            if (o.getOrderItemsDemo() != null) {
                // One item row per list element; an element that is not an AgentOrderitemDemoData
                // fails the cast and the whole order rolls back.
                for (Iterator i = o.getOrderItemsDemo().iterator(); i.hasNext();) {
                    AgentOrderitemDemoData d = (AgentOrderitemDemoData) i.next();
                    // The previous statement is closed before the item insert is prepared again,
                    // so only one statement is open at a time.
                    ps.close();
                    ps = conn.prepareStatement("INSERT INTO T_AGENT_ORDERITEM_DEMO (ID, ORDER_ID, AGENT_ID,"
                            + " AGENT_EMPLOYEE_ID, ASTM_ID, CH_TITLE, EN_TITLE, PAGE_COUNT, UNIT_PRICE, PRINT_TIMES,"
                            + " ORDER_STATUS) VALUES (SEQ_T_AGENT_ORDERITEM_DEMO.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                    set(ps, new Object[] {orderId, d.getAgentId(), d.getAgentEmployeeId(), d.getAstmId(),
                            d.getChTitle(), d.getEnTitle(), d.getPageCount(), d.getUnitPrice(), d.getPrintTimes(),
                            d.getOrderStatus()});
                    ps.executeUpdate();
                }
            }
            ps.close();
            ps = conn.prepareStatement("INSERT INTO T_AGENT_CONSUMER_DEMO (ORDER_ID, EMPLOYEE_ID, C_NAME, C_TELE,"
                    + " C_EMAIL, C_MOBILE, C_POSTCODE, C_ADDRESS, C_COMPANY, C_TYPE, COST_FEE, SERVICE_FEE, MAIL_FEE,"
                    + " EMS_FEE, URGENT_FEE, OTHER_FEE, SUM_FEE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            set(ps, new Object[] {orderId, c.getEmployeeId(), c.getCName(), c.getCTele(), c.getCEmail(),
                    c.getCMobile(), c.getCPostcode(), c.getCAddress(), c.getCCompany(), c.getCType(), c.getCostFee(),
                    c.getServiceFee(), c.getMailFee(), c.getEmsFee(), c.getUrgentFee(), c.getOtherFee(), c.getSumFee()});
            ps.executeUpdate();
            // Commits only after the consumer row is in, so an order is never stored without its
            // consumer.
            conn.commit();
        } catch (Exception e) {
            try {
                // Undoes whatever was inserted; a failing rollback is ignored so the
                // RemoteException still carries the first error.
                if (conn != null) conn.rollback();
            } catch (SQLException r) {
            }
            throw new RemoteException("createOrderDemo", e);
        } finally {
            close(conn);
        }
    }

    public boolean confirmOrderDemo(String orderId) throws RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            PreparedStatement ps = conn.prepareStatement("UPDATE T_AGENT_ORDER_DEMO SET ORDER_STATUS = 1,"
                    + " CONFIRM_DATE = ? WHERE ORDER_ID = ? AND ORDER_STATUS = 0");
            // The confirm time comes from the server's clock, not from the caller.
            ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            ps.setString(2, orderId);
            try {
                // True only when a row with this id still had status 0; an unknown id or an order
                // already at 1 gives false, so confirming twice returns true, then false.
                return ps.executeUpdate() > 0;
            } finally {
                ps.close();
            }
        } catch (Exception e) {
            throw new RemoteException("confirmOrderDemo", e);
        } finally {
            close(conn);
        }
    }

    public boolean checkAllItemIsPrintedDemo(Long orderId) throws RemoteException {
        Connection conn = null;
        try {
            conn = JdbcConnectionDescriptor.getDefault().getConnection();
            PreparedStatement ps = conn.prepareStatement(
                    "SELECT COUNT(*) FROM T_AGENT_ORDERITEM_DEMO WHERE ORDER_ID = ? AND NVL(ORDER_STATUS, 0) = 0");
            // ORDER_ID is bound as a String made from the Long, as createOrderDemo binds its
            // String id.
            ps.setString(1, String.valueOf(orderId));
            try {
                ResultSet rs = ps.executeQuery();
                try {
                    // COUNT(*) always yields exactly one row, so next() needs no check; an order
                    // with no items counts 0 and therefore returns true.
                    rs.next();
                    return rs.getInt(1) == 0;
                } finally {
                    rs.close();
                }
            } finally {
                ps.close();
            }
        } catch (Exception e) {
            throw new RemoteException("checkAllItemIsPrintedDemo", e);
        } finally {
            close(conn);
        }
    }

    /**
     * Ignores a close failure so it cannot replace the method's result or its first exception.
     */
    private static void close(Connection conn) {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
        }
    }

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
