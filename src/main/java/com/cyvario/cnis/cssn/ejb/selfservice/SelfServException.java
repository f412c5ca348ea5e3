/*
 * Holds only a message; the order bean fills it with the failed exception's toString().
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

/**
 * 自助服务订单的应用异常
 */
public class SelfServException extends Exception {

	public SelfServException(String message) {
		super(message);
	}
}
