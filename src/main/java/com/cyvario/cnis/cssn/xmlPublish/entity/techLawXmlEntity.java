/*
 * Describes one technical law record, with the element named techLaw and keyed by id. id, name and
 * classify are attributes, and info is a field.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class techLawXmlEntity extends abstractXmlEntity {

	/**
	 * Names the id attribute as this entity's key.
	 */
	public String getKeyName() {
		return "id";
	}

	public String getEntityName() {
		return "techLaw";
	}

	public String getId() {
		return (String)Attributes.get("id");
	}

	public void setId(String id) {
		Attributes.put("id",id);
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
		return (String)Fields.get("info");
	}

	/**
	 * info is the only value here kept in Fields.
	 */
	public void setInfo(String info) {
		Fields.put("info",info);
	}
}
