/*
 * Service-layer exception for order management; its constructors supply a default message, a
 * custom message, or a message plus a cause.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.exception;

import com.cyvario.bizware.services.ServiceException;

public class MyOrderServiceExcption extends ServiceException {
	public MyOrderServiceExcption() {
	    	super("Services Exception!");		
	}

	public MyOrderServiceExcption(String eMessage) {
		super(eMessage);
	}

	public MyOrderServiceExcption(String msg, Throwable e) {
		super(msg, e);
	}
}
