/*
 * Remote contract for verifying orders: partial updates of orders and items, adding charges, and
 * handing an order's step to the workflow server.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import java.rmi.RemoteException;
import java.util.HashMap;
import javax.ejb.EJBObject;

public interface TOrderAvailVerifyBiz extends EJBObject {
    void updateTOrder(TOrderData data) throws RemoteException;
    void updateTOrderItem(TOrderItemData data) throws RemoteException;
    void addTOrderAddCharge(TOrderAddChargeData data) throws RemoteException;
    void operateBpmsPersister(String orderId, String orderStatus, String operation, HashMap context) throws RemoteException;
}
