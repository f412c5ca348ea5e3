/*
 * Checked exception that carries a fixed default message, a caller's message, or a message
 * together with the cause it wraps.
 */
package com.cyvario.cnis.cssn.common.exception;

public  class DelegateException extends Exception
{
	public DelegateException()
	{
		super( "Delegate Exception!" );
	}

	public DelegateException( String eMessage )
	{
		super( eMessage );
	}

	/**
	 * 
	 * @param msg 异常消息
	 * @param throwable 异常
	 */
	public DelegateException( String msg, Throwable throwable )
	{
		super( msg, throwable );
	}
}
