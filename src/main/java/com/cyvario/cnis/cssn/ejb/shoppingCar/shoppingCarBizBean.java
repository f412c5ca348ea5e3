/*
 * Writes service orders and order messages for remote clients. addShoppingCar stores the order,
 * then each item, then each item's detail row, passing each new id down so the item gets orderId
 * and the detail gets parentId. Three update methods rewrite single detail rows. The leave-words
 * calls skip TableAccess and run their own JDBC statements on a connection from
 * JdbcConnectionDescriptor. Every business method wraps any exception in a RemoteException named
 * after the method.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

/**
 * Session bean behind shoppingCarBiz: writes service orders (T_ORDER), their items (T_ORDER_ITEM)
 * with each item's details (T_SERVICE_STAN / T_SERVICE_TRAN / T_SERVICE_ADDT, linked by PARENT_ID),
 * through TableAccess, and order leave-words (T_ORDER_LEAVEWORDS, keyed by LW_ID) through JDBC.
 */
public class shoppingCarBizBean implements SessionBean {
    /**
     * Creates one TableAccess per table, each with its table name and the data class whose rows it
     * handles; these are the bean's only state.
     */
    private final TableAccess orderTable = new TableAccess("T_ORDER", TOrderData.class);
    private final TableAccess itemTable = new TableAccess("T_ORDER_ITEM", TOrderItemData.class);
    private final TableAccess stanTable = new TableAccess("T_SERVICE_STAN", TServiceStanData.class);
    private final TableAccess tranTable = new TableAccess("T_SERVICE_TRAN", TServiceTranData.class);
    private final TableAccess addtTable = new TableAccess("T_SERVICE_ADDT", TServiceAddtData.class);

    /** Saves the order and its rows; returns the new order id. */
    public String addShoppingCar(OrderWrap order) throws RemoteException {
        try {
            // The order is stored first because its returned id must be set on every item before
            // that item is stored.
            Long orderId = orderTable.insert(order.getTOrderData());
            // With no item list, only the T_ORDER row is written and its id is returned.
            if (order.getItems() != null) {
                for (Iterator it = order.getItems().iterator(); it.hasNext();) {
                    // Each element must be a HashMap with an "item" key holding a TOrderItemData
                    // and an optional "itemInfo" key. Any other shape fails with a
                    // ClassCastException or NullPointerException, which is reported as a
                    // RemoteException.
                    HashMap row = (HashMap) it.next();
                    TOrderItemData item = (TOrderItemData) row.get("item");
                    item.setOrderId(orderId);
                    Long itemId = itemTable.insert(item);
                    // The detail's class picks the table. For example, a TServiceTranData goes to
                    // T_SERVICE_TRAN with parentId set to the item id just returned, say 42. A
                    // null entry or any other class stores no detail.
                    Object info = row.get("itemInfo");
                    if (info instanceof TServiceStanData) {
                        ((TServiceStanData) info).setParentId(itemId);
                        stanTable.insert(info);
                    } else if (info instanceof TServiceTranData) {
                        ((TServiceTranData) info).setParentId(itemId);
                        tranTable.insert(info);
                    } else if (info instanceof TServiceAddtData) {
                        ((TServiceAddtData) info).setParentId(itemId);
                        addtTable.insert(info);
                    }
                }
            }
            return orderId.toString();
        } catch (Exception e) {
            throw new RemoteException("addShoppingCar", e);
        }
    }

    public void updateTServiceStan(TServiceStanData data) throws RemoteException {
        try {
            stanTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTServiceStan", e);
        }
    }

    public void updateTServiceTran(TServiceTranData data) throws RemoteException {
        try {
            tranTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTServiceTran", e);
        }
    }

    public void updateTServiceAddt(TServiceAddtData data) throws RemoteException {
        try {
            addtTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTServiceAddt", e);
        }
    }

    public Long addTOrderLeavewords(TOrderLeavewordsData data) throws RemoteException {
        try {
            Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
            try {
                // The column-name array asks the driver to return the generated LW_ID. Parameters
                // follow this column list, so status is the fifth value and user id the third, not
                // the bean's field order.
                PreparedStatement ps = conn.prepareStatement("INSERT INTO T_ORDER_LEAVEWORDS (T_ORDER_ID, LW_TYPE, LW_USER_ID,"
                        + " LW_USER_NAME, LW_STATUS, LW_CONTENT, LW_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)", new String[] {"LW_ID"});
                ps.setObject(1, data.getTOrderID());
                ps.setString(2, data.getLwType());
                ps.setString(3, data.getLwUserID());
                ps.setString(4, data.getLwUserName());
                ps.setString(5, data.getLwStatus());
                ps.setString(6, data.getLwContent());
                ps.setTimestamp(7, data.getLwDate() == null ? null : new Timestamp(data.getLwDate().getTime()));
                ps.executeUpdate();
                ResultSet rs = ps.getGeneratedKeys();
                // Returns null when the driver hands back no key row.
                return rs.next() ? new Long(rs.getLong(1)) : null;
            } finally {
                // Runs whether the insert succeeds or fails, so the connection is closed on
                // failure too.
                conn.close();
            }
        } catch (Exception e) {
            throw new RemoteException("addTOrderLeavewords", e);
        }
    }

    public void updateTOrderLeavewordsStatus(String id, String status) throws RemoteException {
        try {
            Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
            try {
                PreparedStatement ps = conn.prepareStatement("UPDATE T_ORDER_LEAVEWORDS SET LW_STATUS = ? WHERE LW_ID = ?");
                ps.setString(1, status);
                // A null or non-numeric id throws NumberFormatException here, after the connection
                // is open; the finally block still closes it.
                ps.setLong(2, Long.parseLong(id));
                // Matching no row is not an error, because the update count is ignored.
                ps.executeUpdate();
            } finally {
                conn.close();
            }
        } catch (Exception e) {
            throw new RemoteException("updateTOrderLeavewordsStatus", e);
        }
    }

    /**
     * The lifecycle callbacks do nothing, since each method opens and closes its own connection
     * and no resource is held between calls.
     */
    public void ejbCreate() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public void setSessionContext(SessionContext ctx) {
    }
}
