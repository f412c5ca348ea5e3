/*
 * Describes one about-us record: the name goes into the inherited Attributes map and also serves
 * as the record's key, while info and tel go into the Fields map.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class aboutusXmlEntity extends abstractXmlEntity {

    @Override
    public String getKeyName() {
        return "name";
    }

    @Override
	public String getEntityName() {
		return "aboutus";
	}

	public void setName(String name){
		this.Attributes.put("name", name);
	}
	
	public void setInfo(String info){
		this.Fields.put("info", info);
	}
	
	public void setTel(String tel){
		this.Fields.put("tel", tel);
	}	

}
