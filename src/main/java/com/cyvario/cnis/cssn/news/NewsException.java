package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;

/**
 * Exception of the news package, extending XException.
 */
public class NewsException extends XException {
	
	/**
	 * Constructor for NewsException.
	 * @param message
	 */
	public NewsException(String message) {
		super(message);
	}

	/**
	 * Constructor for NewsException.
	 * @param source
	 * @param methodName
	 * @param message
	 */
	public NewsException(String source, String methodName, String message) {
		// MeetingQuery passes its class name and a method tag such as "findAll(,,)" here.
		super(source,methodName,message);
	}

	/**
	 * Constructor for NewsException.
	 * @param source
	 * @param methodName
	 * @param message
	 * @param nestedException
	 */
	public NewsException(Object source,String methodName,String message,Throwable nestedException){
    	// A String first argument selects the String overload below at compile time, so this one
    	// serves other source objects.
    	super(source,methodName,message,nestedException);
	}

	/**
	 * Constructor for NewsException.
	 * @param className
	 * @param methodName
	 * @param message
	 * @param nestedException
	 */
	public NewsException(String className,String methodName,String message, Throwable nestedException){
    	super(className,methodName,message,nestedException);
	}

}
