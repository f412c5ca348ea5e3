/*
 * Opens or creates a magazine XML store rooted at Magazines. It tells the manager base to build
 * magazineXmlEntity objects for that store's records.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.IXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class magazineXmlManager extends abstractXmlManager {
	
	public magazineXmlManager(String filename) throws XmlManagerException {		
		try {
			// A missing file is swallowed, so the constructor still succeeds and the store starts
			// empty.
			init(filename,"Magazines");
		} catch (FileNotFoundException e) {			
			// a missing file is not treated as an error
		} catch (Exception e) {			
			throw new XmlManagerException();
		}
	}
	
	/**
	 * Factory that returns the store through the IXmlManager interface and throws the same
	 * exception as the constructor.
	 */
	public static IXmlManager getInstance(String filename)  throws XmlManagerException {
		return new magazineXmlManager(filename);
	}
	
	@Override
	protected Class getEntityCLass() {		
		try {
			// Reflective lookup; any failure gives null.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}
}
