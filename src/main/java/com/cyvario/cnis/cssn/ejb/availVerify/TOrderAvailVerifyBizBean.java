/*
 * Writes order changes with plain JDBC. updateTOrder and updateTOrderItem go through update, which
 * builds an UPDATE from only the non-null values, while the insert and the workflow steps go
 * straight to execute. Each statement opens and closes its own connection, so calls are not
 * grouped into one transaction. operateBpmsPersister first calls the remote workflow operation,
 * then records the outcome before deciding whether to change the order.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Session bean behind TOrderAvailVerifyBiz: writes service orders (T_ORDER), their items and added
 * charges, and passes an order's step to the workflow server, noting the message in BPMS_PERSISTER.
 */
public class TOrderAvailVerifyBizBean implements SessionBean {

    /**
     * Null fields in d are skipped and keep their stored values; d.getId() must be set, because it
     * selects the row.
     */
    public void updateTOrder(TOrderData d) throws RemoteException {
        update("T_ORDER", new String[] {"STATUS", "REMARK", "PRE_CHARGE", "CHARGE", "REBATE", "BARGAIN"},
                new Object[] {d.getStatus(), d.getRemark(), d.getPreCharge(), d.getCharge(), d.getRebate(), d.getBargain()},
                d.getId());
    }

    public void updateTOrderItem(TOrderItemData d) throws RemoteException {
        update("T_ORDER_ITEM", new String[] {"PRICE", "QUANTITY", "REBATE"},
                new Object[] {d.getPrice(), d.getQuantity(), d.getRebate()}, d.getId());
    }

    /**
     * Columns are filled in the holder's field order, and each value is bound through setObject
     * unchanged.
     */
    public void addTOrderAddCharge(TOrderAddChargeData d) throws RemoteException {
        execute("INSERT INTO T_ORDER_ADD_CHARGE (ORDER_ID, MAILING, EMS, EXIGENCE, FAX, OTHER) VALUES (?, ?, ?, ?, ?, ?)",
                d.getOrderId(), d.getMailing(), d.getEms(), d.getExigence(), d.getFax(), d.getOther());
    }

    /**
     * Sends the operation with its context (and the order's id) to the workflow server, notes the
     * message (sent or failed) for the order in BPMS_PERSISTER and, once sent, sets the order's status.
     */
    public void operateBpmsPersister(String orderId, String orderStatus, String operation, HashMap context)
            throws RemoteException {
        // Starts as sent and becomes failed if any step of the call throws, including a null
        // context map.
        String msgStatus = "sent";
        try {
            Call call = (Call) new Service().createCall();
            call.setTargetEndpointAddress(new RemoteConnection().getServiceUrl());
            call.setOperationName(new javax.xml.namespace.QName("BusinessProcessAdminService", operation));
            // Adds orderId to the caller's own map, so the caller sees that entry after the call.
            context.put("orderId", orderId);
            call.invoke(new Object[] {context});
        } catch (Exception e) {
            msgStatus = "failed";
        }
        // Recorded before the outcome is checked, so both sent and failed messages leave a row.
        execute("INSERT INTO BPMS_PERSISTER (IDENTITYVALUE, STATUS, MSG_STATUS) VALUES (?, ?, ?)", orderId, orderStatus, msgStatus);
        // On failure the order's status is left unchanged.
        if ("failed".equals(msgStatus)) throw new RemoteException("workflow server refused " + operation + " of order " + orderId);
        // orderId must parse as a Long here, while the status string is bound as given.
        execute("UPDATE T_ORDER SET STATUS = ? WHERE ID = ?", orderStatus, new Long(orderId));
    }

    private void update(String table, String[] columns, Object[] values, Long id) throws RemoteException {
        // SET ID = ID keeps the statement valid when every value is null, in which case it only
        // rewrites the id. For example, setting only STATUS to "2" gives UPDATE T_ORDER SET ID =
        // ID, STATUS = ? WHERE ID = ?, with the arguments "2" and the id.
        StringBuffer sql = new StringBuffer("UPDATE " + table + " SET ID = ID");
        List args = new ArrayList();
        for (int i = 0; i < columns.length; i++) {
            if (values[i] != null) {
                sql.append(", ").append(columns[i]).append(" = ?");
                args.add(values[i]);
            }
        }
        // The id goes last to match the trailing WHERE placeholder.
        args.add(id);
        execute(sql.append(" WHERE ID = ?").toString(), args.toArray());
    }

    /**
     * Binds the values by position and closes the statement and connection on every path, and an
     * Object[] argument is spread out as the parameters. A SQLException is rethrown with the SQL
     * text as its message.
     */
    private void execute(String sql, Object... values) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
