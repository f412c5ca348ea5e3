/*
 * Describes one store unit, with the element named storeUnit and keyed by id. Every value,
 * including the unit code and unit name, is kept in Attributes. storeUnitXmlManager reads the unit
 * code and name to build a matching unit record.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class storeUnitXmlEntity extends abstractXmlEntity{

	public String getKeyName() {
		return "id";
	}
	
	public String getEntityName() {		
		return "storeUnit";
	}
	
	public void setId(String Id) {
		Attributes.put("id", Id);
	}
	public String getId() {
		return  (String)Attributes.get("id");
	}
	
	public void setSourceId(String sourceid) {
		Attributes.put("sourceid", sourceid);
	}
	public String getSourceId() {
		return  (String)Attributes.get("sourceid");
	}	
	
	/**
	 * The unitcode and unitname keys match the ones unitXmlEntity uses, which is where the manager
	 * copies these values.
	 */
	public void setUnitCode(String unit){
		Attributes.put("unitcode", unit);
	}
	
	public void setUnitName(String unit){
		Attributes.put("unitname", unit);
	}
	
	public String getUnitCode(){
		// Reads through the inherited getAttribute helper, while the other getters cast straight
		// from the map.
		return getAttribute("unitcode");
	}

	public String getUnitName(){
		return  getAttribute("unitname");
	}
	
	public void setType(String type) {
		Attributes.put("type", type);
	}
	public String getType() {
		return  (String)Attributes.get("type");
	}
	
	public void setSource(String source) {
		Attributes.put("source", source);
	}
	public String getSource() {
		return  (String)Attributes.get("source");
	}
	
	public void setSourceCn(String source) {
		Attributes.put("source_cn", source);
	}
	public String getSourceCn() {
		return  (String)Attributes.get("source_cn");
	}

}
