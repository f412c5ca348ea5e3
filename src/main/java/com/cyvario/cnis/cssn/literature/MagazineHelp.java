/*
 * Read-only access to magazine entries in magazine.xml under the MagazineXml knowledge path. Every
 * method builds a fresh magazineXmlManager per call, and each returns null when the base path is
 * null.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlManager;

import java.util.List;

public class MagazineHelp {

	public MagazineHelp() {
		super();		
	}
	
	public magazineXmlEntity findEntity(String id)throws XmlManagerException{
		//根据ID查询
		String magazinePath = CssnUtil.getKnowledgeXMLPath("MagazineXml");
		String realpath  = null;
		magazineXmlManager manager = null;
		magazineXmlEntity e = null;
		// Without a base path no manager is created and the null entity is returned.
		if (magazinePath != null){
			realpath  = magazinePath + "magazine.xml";
			manager = new magazineXmlManager(realpath);
			e = (magazineXmlEntity)manager.getEntity("magazine","id",id);
		}
		manager = null;
		return e;
	}
	
	public List findAll() throws XmlManagerException{
		//查询所有对像
		List list = null;
		magazineXmlManager manager = null;
		String magazinePath = CssnUtil.getKnowledgeXMLPath("MagazineXml");
		String realpath  = null;
		if( magazinePath != null){
			realpath = magazinePath + "magazine.xml";
			manager = new magazineXmlManager(realpath);
			list = manager.getEntityList("magazine");
		}
		manager = null;
		return list;
	}
	
	public List findAll(String name) throws XmlManagerException{
		//根据条件查询对像
		List list = null;
		magazineXmlManager manager = null;
		String codexPath = CssnUtil.getKnowledgeXMLPath("MagazineXml");
		String realpath  = null;
		if( codexPath != null){
			realpath = codexPath + "magazine.xml";		
			manager  = new magazineXmlManager(realpath);
			// A name that is null, empty or the literal text null lists every magazine; any other
			// value restricts the list to entries whose name attribute matches it.
			if (name != null && !(name.equals("")) && !(name.equals("null")))
			{
				list = manager.getEntityList("magazine","name",name);
			}else{
				list = manager.getEntityList("magazine");
			}
		}
		manager = null;
		return list;
	}
}
