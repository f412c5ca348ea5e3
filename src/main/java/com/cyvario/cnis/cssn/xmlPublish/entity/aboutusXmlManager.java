/*
 * Manages the about-us XML file, passing its path and the root name "About" to the inherited init
 * and naming aboutusXmlEntity as the record class.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class aboutusXmlManager extends abstractXmlManager {
	public aboutusXmlManager(String fileName) throws XmlManagerException {
		// A FileNotFoundException from init is ignored, so the constructor still returns; any
		// other exception is rethrown as XmlManagerException.
		try {
			this.init(fileName,"About");
		} catch (FileNotFoundException fe) { ; }
		catch (Exception e) {
			throw new XmlManagerException() ;
		}		
	}

	@Override
    protected Class getEntityCLass() {
		try {
			return Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.aboutusXmlEntity") ;
		}catch (Exception e) {
			return null ;
		}

	}
}
