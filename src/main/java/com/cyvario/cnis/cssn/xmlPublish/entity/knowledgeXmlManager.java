/*
 * Opens or creates a knowledge XML store whose root element is Knowledges, and gives the shared
 * manager base the entity class to build for its records.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class knowledgeXmlManager extends abstractXmlManager {
	
	public knowledgeXmlManager(String filename) throws XmlManagerException {		
		try {
			init(filename,"Knowledges");
		} catch (FileNotFoundException e) {			
			// a missing file is not treated as an error
		} catch (Exception e) {			
			// Any init failure other than a missing file becomes an XmlManagerException with no
			// cause attached.
			throw new XmlManagerException();
		}
	}
	
	@Override
	protected Class getEntityCLass() {		
		try {
			// Looks the class up by its full name; if the lookup fails, this returns null instead
			// of throwing.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.knowledgeXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}
}
