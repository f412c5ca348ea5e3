/*
 * Remote view of the self-service order bean: create an order with its items, read one item for a
 * customer, mark an item printed, reset items for reprint and confirm payment; every failure
 * arrives as SelfServException.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface ISelfServOrderManagerBiz extends EJBObject {

	String createSelfServOrder(CompositeSelfServOrderDto cData, String paymentType, String customerType)
			throws SelfServException, RemoteException;

	SelfServOrderItemDto getOrderItemInfoByID(Long orderItemId, Long customerId) throws SelfServException, RemoteException;

	void printOrderItem(Long orderItemId) throws SelfServException, RemoteException;

	Boolean reprintOrderItem(String orderId, List orderItemIds, String reprinterId) throws SelfServException, RemoteException;

	Boolean paymentConfirm(String orderId, String confirmerId) throws SelfServException, RemoteException;
}
