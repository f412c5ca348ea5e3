/*
 * Brings the bizware ServiceException into this package, passing message and cause up unchanged,
 * so a handler for either type catches it.
 */
package com.cyvario.cnis.cssn.common.exception;

public class ServiceException extends com.cyvario.bizware.services.ServiceException
{
	public ServiceException( String eMessage )
	{
		super( eMessage );
	}

	public ServiceException( String msg, Throwable throwable )
	{
		super( msg, throwable );
	}
}
