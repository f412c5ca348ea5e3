/*
 * Remote contract for print orders: create or delete an order, mark items printed or printable
 * again, confirm payment, and mark orders or items done. Each boolean result says whether any row
 * changed.
 */
package com.cyvario.cnis.cssn.ejb.fstand;

import com.cyvario.cnis.cssn.fstand.util.TFstanOrderWrap;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface TFstanController extends EJBObject {

	/**
	 * Returns the new order id, or CHECKOUT_ERROR when account settlement cannot debit the amount.
	 */
	String createOrder(TFstanOrderWrap orderWrap, boolean checkWithAccount, String userType, String operator)
			throws RemoteException;

	boolean deleteOrder(String orderId) throws RemoteException;

	boolean printItem(Long itemId) throws RemoteException;

	boolean rePrintItem(ArrayList itemIds) throws RemoteException;

	boolean confirmItem(ArrayList orderIds) throws RemoteException;

	boolean signOrderSucc(String orderId) throws RemoteException;

	boolean signItemSucc(Long itemId) throws RemoteException;
}
