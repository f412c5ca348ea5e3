/*
 * Session attribute name under which the self-service shopping cart is stored.
 */
package com.cyvario.cnis.cssn.selfservice;

public class SelfServiceConstant {

	public final static String SELFSERVICE_CAR_NAME = "SELFSERVICE_CAR";
}
