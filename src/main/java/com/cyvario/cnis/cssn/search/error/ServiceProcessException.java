/*
 * Checked exception for a failed processing step, built with a default order-processing message or
 * the caller's own message.
 */
package com.cyvario.cnis.cssn.search.error;

public class ServiceProcessException extends Exception {

	/**
	 * 构造一个不带参数的ServiceProcessException异常
	 *  
	 */
	public ServiceProcessException() {
		super("处理订单过程失败!");
	}

	/**
	 * 用自定义异常信息构造一个ServiceProcessException对象
	 * 
	 * @param i_message
	 *            异常信息
	 */
	public ServiceProcessException(String i_message) {
		super(i_message);
	}
}
