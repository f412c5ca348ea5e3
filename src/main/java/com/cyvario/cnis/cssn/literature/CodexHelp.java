/*
 * Read-only lookups over the codex XML file, found at the CodexXml knowledge path plus codex.xml.
 * Each call opens its own codexXmlManager, and when that base path is unset the method returns
 * null without reading anything.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlManager;

import java.util.List;

public class CodexHelp {

	public CodexHelp() {
		super();		
	}
	
	public codexXmlEntity findEntity(String id)throws XmlManagerException{
		//根据ID查询
		codexXmlManager manager = null;
		codexXmlEntity e = null;
		String codexPath = CssnUtil.getKnowledgeXMLPath("CodexXml");
		String realpath  = null;
		// A null base path skips the lookup, so null is returned instead of an exception being
		// thrown.
		if(codexPath != null){
			realpath = codexPath + "codex.xml";
			manager = new codexXmlManager(realpath);
			e = (codexXmlEntity)manager.getEntity("codex","id",id);
		}
		manager = null;
		return e;
	}
	
	public List findAll() throws XmlManagerException{
		//查询所有对像
		List list = null;
		codexXmlManager manager = null;
		String codexPath = CssnUtil.getKnowledgeXMLPath("CodexXml");
		String realpath  = null;	
		if(codexPath != null){
			realpath = codexPath + "codex.xml";
			manager = new codexXmlManager(realpath);
			list = manager.getEntityList("codex");
		}
		manager = null;
		return list;
	}
	
	public List findAll(String name) throws XmlManagerException{
		//根据条件查询对像
		List list = null;
		codexXmlManager manager = null;
		String codexPath = CssnUtil.getKnowledgeXMLPath("CodexXml");
		String realpath  = null;
		if(codexPath != null){
			realpath = codexPath + "codex.xml";		
			manager = new codexXmlManager(realpath);
			// Null, the empty string and the literal text null all mean no filter, so the whole
			// codex list is returned; any other value filters on the name attribute.
			if (name != null && !(name.equals("")) && !(name.equals("null")))
			{
				list = manager.getEntityList("codex","name",name);
			}else{
				list = manager.getEntityList("codex");
			}
		}
		manager = null;
		return list;
	}
}
