/*
 * Read-only access to tech-law entries: findEntity asks CssnUtil for one "techLaw" entity by id,
 * and findAll loads every "techLaw" entity from the XML file.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlManager;

import java.util.List;

public class TechLawHelp {
	
	public techLawXmlEntity findEntity(final String id) throws XmlManagerException {	
		return (techLawXmlEntity) CssnUtil.getXmlEntity("techLaw", id);
	}
	
	public List findAll() throws XmlManagerException{
		List list = null;
		
		// Returns null rather than an empty list when no XML path is configured.
		String realpath = CssnUtil.getXMLFilePath("techLaw");
		if (realpath != null) {
			techLawXmlManager manager = new techLawXmlManager(realpath);
			list = manager.getEntityList("techLaw");
		}
		return list;
	}
	
}
