/*
 * Declares the order operations the self-service pages use: create an order from cart items, fetch
 * one item's file for printing, request a reprint of listed items, and confirm payment. Each
 * reports failure as SelfServException.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.ejb.selfservice.SelfServException;

public interface ISelfServOrderManager {
	
    java.lang.String createSelfServiceOrder(java.lang.Long iCustomerID, java.lang.String iOrderRemark, java.util.List iOrderItems,java.lang.String paymentType,java.lang.String dealType,java.lang.String customerType) throws SelfServException;
    java.io.File printOrderItem(java.lang.Long iOrderItemId,java.lang.Long accountId) throws SelfServException;
    java.lang.Boolean reprintOrderItem(java.lang.String iOrderID,java.util.List iOrderItemIDs,java.lang.String iReprinterID) throws SelfServException;
    java.lang.Boolean paymentConfirm(java.lang.String iOrderID,java.lang.String iConfirmerID) throws SelfServException;
}
