/*
 * Passes both calls to one AstmOrderImpl built in the constructor and prints any failure;
 * createOrder rethrows the failure.
 */
package com.cyvario.cnis.cssn.astm.service;

import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;

public class AstmOrderDelegate {

	IAstmOrder iao;

	public AstmOrderDelegate() {
		iao = new AstmOrderImpl();
	}

	public int createOrder(OrderWrap ow, boolean isCheckOutWithAccount, TNvOrder order,
			TNvOrderEnduserinfo noe) throws Exception {
		int isCheckOut = 0;
		try {
			isCheckOut = iao.createOrder(ow, isCheckOutWithAccount, order, noe);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return isCheckOut;
	}
	
	public String getA330ByA001(String a001)
	{
		String a330="";
		try
		{
			// The impl returns null when no row matches, and that null replaces the empty default,
			// which remains only if this call throws.
			a330 = iao.getA330ByA001(a001);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return a330;
	}
}
