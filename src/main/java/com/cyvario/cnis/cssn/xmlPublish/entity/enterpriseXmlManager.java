/*
 * Manages the enterprise XML file under the root name "Enterprises", with enterpriseXmlEntity as
 * the record class.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class enterpriseXmlManager extends abstractXmlManager {

    public enterpriseXmlManager(String fileName) throws XmlManagerException {
        // A FileNotFoundException from init is ignored; any other exception is rethrown as
        // XmlManagerException.
        try {
            this.init(fileName,"Enterprises");
        } catch (FileNotFoundException fe) { ; }
        catch (Exception e) {
            throw new XmlManagerException() ;
        }		
    }
    

    @Override
    protected Class getEntityCLass() {
		try {
			// Loads the entity class by its fully qualified name and returns null if loading
			// fails.
			return Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.enterpriseXmlEntity") ;
		}catch (Exception e) {
			return null ;
		}
    }
}
