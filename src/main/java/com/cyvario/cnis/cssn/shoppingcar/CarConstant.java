/*
 * Fixed string keys naming the merchandise cart, the service and book order wraps, a service
 * session ID and the user account id.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public class CarConstant {

	public final static String SHOPPING_CAR_NAME = "Merchandise_Car";
	public final static String SHOPPING_SERVICE_ORDER_WRAP = "Service_Order_Wrap";
	public final static String BOOK_ORDER_WRAP = "Book_Order_Wrap";
	
	public final static String SERVICE_SESSION_ID = "Service_Session_ID";
	
	public final static String USER_ACCOUNT = "accountId";
}
