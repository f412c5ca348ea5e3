/*
 * Describes one member record, with the element named member and keyed by id. id, name,
 * IsMemberOfUs and classify are kept in Attributes. Chinese and English names, url, info and logo
 * are kept in Fields. Each getter casts the stored value back to String.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class memberXmlEntity extends abstractXmlEntity{

	/**
	 * The key is the id attribute, the same key most of these entities use.
	 */
	public String getKeyName() {
		return "id";
	}
	
	public String getEntityName(){		
		return "member";		
	}
		
	public String getId() {
		return (String)Attributes.get("id");
	}
	public void setId(String id) {
		Attributes.put("id",id);
	}
		
	public String getName() {
		return (String)Attributes.get("name") ;
	}
	public void setName(String name) {
		Attributes.put("name",name);
	}
	
	public String getIsMemberOfUs() {
		return (String) Attributes.get("IsMemberOfUs");
	}	
	
	public void setIsMemberOfUs(String isMemberOfUs) {
		Attributes.put("IsMemberOfUs",isMemberOfUs);
	}
	
	public String getClassify() {
		return (String)Attributes.get("classify");
	}
	public void setClassify(String classify) {
		Attributes.put("classify",classify);
	}
	
	public String getNameCn() {
		// From here on, values are stored in Fields rather than Attributes.
		return (String)Fields.get("name_cn");
	}
	public void setNameCn(String cn) {
		Fields.put("name_cn",cn);
	}
	
	public String getNameEn() {
		return (String)Fields.get("name_en");
	}
	public void setNameEn(String En) {
		Fields.put("name_en",En);
	}
	
	public String getUrl() {
		return  (String)Fields.get("url");
	}
	public void setUrl(String url) {
		Fields.put("url",url);
	}
	
	public String getInfo() {
		return (String)Fields.get("info");
	}
	public void setInfo(String info) {
		Fields.put("info",info);
	}
	
	public String getLogo() {
		return (String)Fields.get("logo");
	}
	public void setLogo(String logo) {
		Fields.put("logo",logo);
	}
	
}
