/*
 * Checked exception for data-access failures. It carries a default message or a custom message, or
 * it wraps a cause whose string form becomes its message.
 */
package com.cyvario.cnis.cssn.search.error;

public class DataAccessException extends Exception {

	/**
	 * 构造一个不带参数的DataAccessException异常
	 *  
	 */
	public DataAccessException() {
		super("系统访问数据记录时发现异常!");
	}

	/**
	 * 用自定义异常信息构造一个DataAccessException对象
	 * 
	 * @param i_message
	 *            异常信息
	 */
	public DataAccessException(String i_message) {
		super(i_message);
	}

	public DataAccessException(Exception exception) {
		super(exception);
	}
}
