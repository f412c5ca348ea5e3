/*
 * Checked exception raised by the XML manager classes, with an optional message.
 */
package com.cyvario.cnis.cssn.xmlPublish;

/**
 * XML管理类异常
 *
 */
public class XmlManagerException  extends Exception{

	public XmlManagerException(String s) {
		super(s);
	}
	
	public XmlManagerException(){
		super();
	}
	
}
