/*
 * Exception type for the news module whose four constructors pass their arguments unchanged to the
 * matching XException constructors, adding no fields or behaviour.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.XException;

public class WtoNewsException extends XException {
	
	public WtoNewsException() {
		super();
	}
	public WtoNewsException(String className, String method, String message, Throwable ex) {
		super(className, method, message, ex);
	}
	public WtoNewsException(String className, String method, String message) {
		super(className, method, message);
	}
	public WtoNewsException(Object o, String method, String message, Throwable ex) {
		super(o, method, message, ex);
	}

}
