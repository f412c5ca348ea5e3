/*
 * Describes one magazine record for the XML manager. id, name and classify go in the inherited
 * Attributes map, and info goes in the Fields map. The element is named magazine.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class magazineXmlEntity extends abstractXmlEntity {

	/**
	 * Names the id attribute as this entity's key.
	 */
	public String getKeyName() {
		return "id";
	}

	public String getId() {
		return (String)Attributes.get("id");
	}

	public void setId(String id) {
		Attributes.put("id",id);
	}
	

	public String getEntityName() {		
		return "magazine";
	}
	
	public String getName() {
		return (String)Attributes.get("name");
	}

	public void setName(String name) {
		Attributes.put("name",name);
	}

	public String getClassify() {
		return (String)Attributes.get("classify");
	}

	public void setClassify(String classify) {
		Attributes.put("classify",classify);
	}

	public String getInfo() {
		// info is the only value here kept in Fields rather than Attributes.
		return (String)Fields.get("info");
	}

	public void setInfo(String info) {
		Fields.put("info",info);
	}
}
