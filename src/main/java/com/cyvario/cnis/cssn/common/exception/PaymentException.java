/*
 * Checked exception that callers must declare or catch; it carries a message and, optionally, the
 * underlying cause.
 */
package com.cyvario.cnis.cssn.common.exception;

public class PaymentException extends Exception
{
	public PaymentException( String eMessage )
	{
		super( eMessage );
	}

	public PaymentException( String msg, Throwable throwable )
	{
		super( msg, throwable );
	}
}
