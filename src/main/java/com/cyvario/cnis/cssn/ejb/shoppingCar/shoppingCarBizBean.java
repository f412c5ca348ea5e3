package com.cyvario.cnis.cssn.ejb.shoppingCar;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.cnis.cssn.ejb.news.TableAccess;

/**
 * Session bean behind shoppingCarBiz: writes service orders (T_ORDER), their items (T_ORDER_ITEM)
 * with each item's details (T_SERVICE_STAN / T_SERVICE_TRAN / T_SERVICE_ADDT, linked by PARENT_ID),
 * and order leave-words (T_ORDER_LEAVEWORDS), through TableAccess.
 */
public class shoppingCarBizBean implements SessionBean {
    private final TableAccess orderTable = new TableAccess("T_ORDER", TOrderData.class);
    private final TableAccess itemTable = new TableAccess("T_ORDER_ITEM", TOrderItemData.class);
    private final TableAccess stanTable = new TableAccess("T_SERVICE_STAN", TServiceStanData.class);
    private final TableAccess tranTable = new TableAccess("T_SERVICE_TRAN", TServiceTranData.class);
    private final TableAccess addtTable = new TableAccess("T_SERVICE_ADDT", TServiceAddtData.class);
    private final TableAccess leavewordsTable = new TableAccess("T_ORDER_LEAVEWORDS", TOrderLeavewordsData.class);

    /** Saves the order and its rows; returns the new order id. */
    public String addShoppingCar(OrderWrap order) throws RemoteException {
        try {
            Long orderId = orderTable.insert(order.getTOrderData());
            if (order.getItems() != null) {
                for (Iterator it = order.getItems().iterator(); it.hasNext();) {
                    HashMap row = (HashMap) it.next();
                    TOrderItemData item = (TOrderItemData) row.get("item");
                    item.setOrderId(orderId);
                    Long itemId = itemTable.insert(item);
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
            return leavewordsTable.insert(data);
        } catch (Exception e) {
            throw new RemoteException("addTOrderLeavewords", e);
        }
    }

    public void updateTOrderLeavewordsStatus(String id, String status) throws RemoteException {
        try {
            TOrderLeavewordsData data = new TOrderLeavewordsData();
            data.setId(new Long(id));
            data.setLwStatus(status);
            leavewordsTable.update(data);
        } catch (Exception e) {
            throw new RemoteException("updateTOrderLeavewordsStatus", e);
        }
    }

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
