/*
 * Holds the attributes and fields of an entity in two HashMaps, while subclasses supply the entity
 * name and the key name. setKeyValue stores the key under getKeyName() among the attributes. The
 * whole-map setters replace the maps by reference and ignore null. toString yields
 * name:{attributes}:{fields}.
 */
package com.cyvario.cnis.cssn.xmlPublish;

import java.util.HashMap;

/**
 * 抽象的XML实体
 *
 */
public abstract class abstractXmlEntity implements IXmlEntity {

	protected HashMap Attributes=new HashMap();
	
	protected HashMap Fields=new HashMap();
	
	public HashMap getAllAttibutes() {
		return Attributes;
	}
	
	public String getAttribute(String attr) {
		return (String)Attributes.get(attr);
	}
	
	public void setKeyValue(String value) {
		Attributes.put(getKeyName(),value);
	}
	
	public void setAllAttrbutes(HashMap attrs) {
		if (attrs!=null) Attributes=attrs;
	}

	public HashMap getAllFields() {
		return Fields;
	}
	
	public String getField(String fld) {
		return (String)Fields.get(fld);
	}
	
	public void setAllFields(HashMap flds){
		if (flds!=null )Fields=flds;
	}
	
	/**
	 * 返回实体完整名称
	 */
	public String toString(){
		return getEntityName()+":"+getAllAttibutes().toString()+":"+getAllFields().toString();
	}
	
}
