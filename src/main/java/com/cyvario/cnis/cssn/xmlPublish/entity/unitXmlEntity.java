/*
 * Holds one unit, written as an element named unit. Its unitcode and unitname attributes are
 * filled by storeUnitXmlManager each time it adds a store unit.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class unitXmlEntity extends abstractXmlEntity{

	/**
	 * Keyed by unitcode rather than id.
	 */
	public String getKeyName() {
		return "unitcode";
	}
	
	public String getEntityName() {		
		return "unit";
	}
	
	public void setUnitcode(String Id) {
		Attributes.put("unitcode", Id);
	}
	public void setUnitname(String Id) {
		Attributes.put("unitname", Id);
	}

}
