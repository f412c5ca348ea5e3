/*
 * Reads member entries from "member.xml" under the knowledge-XML "MemberXml" directory, opening a
 * new memberXmlManager on each call. Each method returns null when that directory is not
 * configured.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlManager;

import java.util.List;

public class MemberHelp {

	/**
	 * Returns the "member" entity whose "id" equals the given id, or null when the directory is
	 * not configured.
	 */
	public memberXmlEntity findEntity(String id) throws XmlManagerException {
		String urlPath = CssnUtil.getKnowledgeXMLPath("MemberXml");
		String realpath = null;
		memberXmlManager manager = null;
		memberXmlEntity e = null;
		if(urlPath!=null){
			realpath = urlPath + "member.xml";
			manager = new memberXmlManager(realpath);
			e = (memberXmlEntity) manager.getEntity("member","id", id);
		}
		manager = null;
		return e;
	}
	/**
	 * get all of memberXmlEntity
	 *
	 * @return List  	(memberXmlEntity)
	 */
	public List findAll() throws XmlManagerException{

		List list = null;
		String urlPath = CssnUtil.getKnowledgeXMLPath("MemberXml");
		String realpath = null;
		memberXmlManager manager = null;
		if(urlPath!=null){
			realpath = urlPath + "member.xml";
			manager = new memberXmlManager(realpath);
			list = manager.getEntityList("member");
		}
		manager = null;

		return list;
	}
	/**
	 * Filters by the "name" attribute unless the name is null, empty or the literal string "null",
	 * in which case all members are returned.
	 */
	public List findAll(String name) throws XmlManagerException {
		List list = null;
		memberXmlManager manager = null;
		String urlPath = CssnUtil.getKnowledgeXMLPath("MemberXml");
		String realpath = null;
		if(urlPath!=null){
			realpath = urlPath + "member.xml";
		manager = new memberXmlManager(realpath);
		if(name != null && !name.equals("") && !name.equals("null"))
		{
			list = manager.getEntityList("member","name",name);
		}
		else
		{
			list = manager.getEntityList("member");
		}
		}
		manager = null;
		return list;
	}
}
