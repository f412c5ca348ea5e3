/*
 * Holds one codex record: id, name and classify live in the inherited Attributes map, with id as
 * the key, while info lives in the Fields map; each getter casts the stored value back to String.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class codexXmlEntity extends abstractXmlEntity {

	@Override
	public String getKeyName() {
		return "id";
	}

	public String getId() {
		return (String) this.Attributes.get("id");
	}

	public void setId(String id) {
		this.Attributes.put("id", id);
	}

	@Override
	public String getEntityName() {
		return "codex";
	}

	public String getName() {
		return (String) this.Attributes.get("name");
	}

	public void setName(String name) {
		this.Attributes.put("name", name);
	}

	public String getClassify() {
		return (String) this.Attributes.get("classify");
	}

	public void setClassify(String classify) {
		this.Attributes.put("classify", classify);
	}

	public String getInfo() {
		return (String) this.Fields.get("info");
	}

	public void setInfo(String info) {
		this.Fields.put("info", info);
	}

}
