/*
 * Exception type for WTO notifications. The four-argument form passes category, code, message and
 * cause to XException.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.XException;

public class WtoNotificationException extends XException
{

	public WtoNotificationException()
	{

	}
	public WtoNotificationException(String category,String code,String message,Throwable cause)
	{
		super(category,code,message,cause);
	}
}
