/*
 * Declares a single operation that creates an order for a user and a stuff id, returning a String
 * and failing with ServiceException or PaymentException.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;

import java.util.Map;

public interface ICreateOrder {
	
	public String createOrderByService(Long userId, String stuffid,TNvDeliverinfo deliverInfo,String payCash,String from,Map elecId)throws ServiceException, PaymentException;
	
}
