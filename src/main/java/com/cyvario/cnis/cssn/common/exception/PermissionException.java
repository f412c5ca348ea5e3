/*
 * Subclass of this package's ServiceException, so any catch of ServiceException also catches it;
 * both constructors pass their arguments straight up.
 */
package com.cyvario.cnis.cssn.common.exception;

public class PermissionException extends ServiceException
{
	public PermissionException( String eMessage )
	{
		super( eMessage );
	}

	public PermissionException( String msg, Throwable throwable )
	{
		super( msg, throwable );
	}
}
