/*
 * Remote contract for print orders: create an order and get its id back, then confirm payment,
 * mark items as printed or reprintable, and mark orders as finished. deleteOrder removes an order
 * together with its rows.
 */
package com.cyvario.cnis.cssn.ejb.astm;

import com.cyvario.cnis.cssn.astm.util.OrderWrap;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface ASTMProcessor extends EJBObject {

	String createOrder(OrderWrap orderWrap, boolean checkWithAccount, String operator) throws RemoteException;

	void deleteOrder(String orderId) throws RemoteException;

	boolean printItem(Long itemId) throws RemoteException;

	void rePrintItem(ArrayList itemIds) throws RemoteException;

	boolean confirmItem(ArrayList orderIds) throws RemoteException;

	boolean signOrderSucc(String orderId) throws RemoteException;

	boolean signItemSucc(Long itemId) throws RemoteException;
}
