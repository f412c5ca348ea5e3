/*
 * Declares the order creation and a330 lookup that AstmOrderDelegate calls through AstmOrderImpl,
 * whose createOrder returns 1 or throws.
 */
package com.cyvario.cnis.cssn.astm.service;

import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;

public interface IAstmOrder {
	
	public int createOrder(OrderWrap ow, boolean useCheck, TNvOrder order, TNvOrderEnduserinfo noe) throws Exception;
	public String getA330ByA001(String a001);
}
