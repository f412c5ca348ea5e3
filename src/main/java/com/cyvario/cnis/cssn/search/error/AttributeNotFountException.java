/*
 * Checked exception for a query result that lacks a needed attribute, carrying either a default
 * message or the caller's text.
 */
package com.cyvario.cnis.cssn.search.error;

public class AttributeNotFountException extends Exception {

	/**
	 * 构造一个不带参数的AttributeNotFountException异常
	 *  
	 */
	public AttributeNotFountException() {
		super("查询结果中未包含所需属性!");
	}

	/**
	 * 用自定义异常信息构造一个AttributeNotFountException对象
	 * 
	 * @param i_message
	 *            异常信息
	 */
	public AttributeNotFountException(String i_message) {
		super(i_message);
	}
}
