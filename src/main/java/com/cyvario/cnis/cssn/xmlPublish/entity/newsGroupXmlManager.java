/*
 * Opens or creates a news group XML store whose root element is group. Its records are built as
 * newsGroupXmlEntity through the reflective lookup below.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class newsGroupXmlManager extends abstractXmlManager {
    
    public newsGroupXmlManager(String filename) throws XmlManagerException {        
        try {
            // A missing file leaves the store empty instead of failing.
            init(filename,"group");
        } catch (FileNotFoundException e) {            
            // a missing file is not treated as an error
        } catch (Exception e) {            
            // Other failures lose their original exception.
            throw new XmlManagerException();
        }
    }
    
	@Override
	protected Class getEntityCLass() {
		try {
			// Returns null if the class cannot be loaded.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.newsGroupXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}
}
