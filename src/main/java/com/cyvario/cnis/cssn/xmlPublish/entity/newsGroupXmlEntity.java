/*
 * Describes one news group entry, written as an element named element and keyed by id. id,
 * topic_id, type and filename are attributes, and title and keyword are fields. There are setters
 * only, so values are read back only through the base class.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class newsGroupXmlEntity extends abstractXmlEntity{

	/**
	 * The key is the id attribute set by setId.
	 */
	public String getKeyName() {
		return "id";
	}
	
	public String getEntityName(){		
		return "element";		
	}
	
    public void setId(String id) {
        Attributes.put("id",id);
    }
    /**
     * The stored key is topic_id, with an underscore.
     */
    public void setTopicid(String topic_id) {
        Attributes.put("topic_id",topic_id);            
    }
    public void setType(String type) {
        Attributes.put("type",type);            
    }
    public void setFilename(String filename) {
        Attributes.put("filename",filename);
    }
    public void setTitle(String title) {
        Fields.put("title",title);
    }
    public void setKeyword(String keyword) {
        Fields.put("keyword",keyword);
    }	
	  
}
