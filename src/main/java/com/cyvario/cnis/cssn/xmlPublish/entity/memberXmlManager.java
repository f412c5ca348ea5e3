/*
 * Opens or creates a member XML store rooted at Members and maps its records to memberXmlEntity. A
 * FileNotFoundException is ignored and other init errors become XmlManagerException. main shows
 * the order of calls: construct, add entities, look one up, then save.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.IXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class memberXmlManager extends abstractXmlManager {
	
	public memberXmlManager(String filename) throws XmlManagerException {		
		try {
			init(filename,"Members");
		} catch (FileNotFoundException e) {			
			// a missing file is not treated as an error
		} catch (Exception e) {			
			throw new XmlManagerException();
		}
	}
	
	/**
	 * Factory that hides the concrete type behind IXmlManager.
	 */
	public static IXmlManager getInstance(String filename)  throws XmlManagerException {
		return new memberXmlManager(filename);
	}
	
	@Override
	protected Class getEntityCLass() {		
		try {
			// Any lookup failure returns null.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Sample run against a fixed file path; a missing file there is accepted by the constructor.
	 */
	public static void main (String args[])  throws Exception{
		memberXmlManager exm = new memberXmlManager("g:/member.xml");
		memberXmlEntity ent = new memberXmlEntity();
		ent.setName("lenovo");
		ent.setNameCn("联想");
		ent.setNameEn("lenovo");
		ent.setInfo("lenovoddddddddddddddddddddd");
		ent.setLogo("/images/corporation/lenovo.gif");
		exm.addEntity(ent);
		// The same entity object is changed and added again, so the second add also carries the
		// name_en, info and logo set for the first.
		ent.setName("fangzheng");
		ent.setNameCn("方正");
		exm.addEntity(ent);
		exm.getEntity("member","name","lenovo");
		// Save is called last, after both adds and the lookup.
		exm.Save();
	}
}
