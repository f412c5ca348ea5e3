/*
 * Opens or creates a techLaw XML store whose root element is techLaws, spelled with a lower-case
 * t. It maps that store's records to techLawXmlEntity.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.IXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class techLawXmlManager extends abstractXmlManager {
	
	public techLawXmlManager(String filename) throws XmlManagerException {		
		try {
			// The root name differs in case from the techLaw entity name.
			init(filename,"techLaws");
		} catch (FileNotFoundException e) {			
			// a missing file is not treated as an error
		} catch (Exception e) {			
			throw new XmlManagerException();
		}
	}
	
	/**
	 * Factory returning the store through IXmlManager.
	 */
	public static IXmlManager getInstance(String filename)  throws XmlManagerException {
		return new techLawXmlManager(filename);
	}
	
	@Override
	protected Class getEntityCLass() {		
		try {
			// Returns null if the lookup fails.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}
	
}
