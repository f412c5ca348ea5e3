/*
 * Manages the codex XML file under the root name "Codexes" with codexXmlEntity as its record
 * class; getInstance is a static factory that builds a new manager on every call and returns it as
 * IXmlManager.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.IXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class codexXmlManager extends abstractXmlManager {

	public codexXmlManager(String fileName) throws XmlManagerException {
		try {
			this.init(fileName, "Codexes");
		} catch (FileNotFoundException fe) {
			;
		} catch (Exception e) {
			throw new XmlManagerException();
		}
	}

	/**
	 * 取得实例
	 */
	public static IXmlManager getInstance(String fname) throws XmlManagerException {
		return new codexXmlManager(fname);
	}

    @Override
    protected Class getEntityCLass() {
		try {
			return Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlEntity") ;
		}catch (Exception e) {
			return null ;
		}
    }
}
