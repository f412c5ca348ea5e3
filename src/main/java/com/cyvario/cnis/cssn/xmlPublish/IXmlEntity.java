/*
 * Describes an entity that has a name, the name of its key, string attributes and string fields,
 * each held in a HashMap. An entity can be read and written one entry at a time or as whole maps.
 */
package com.cyvario.cnis.cssn.xmlPublish;

import java.util.HashMap;

public interface IXmlEntity {
	
	/**
	 * 获得实体的名称
	 * @return
	 */
	public String getEntityName();
	
	/**
	 * 获得关键字段的名称
	 * @return
	 */
	public String getKeyName();
    
	/**
	 * 设置关键字段值
	 * @param value
	 */
	public void setKeyValue(String value) ;
	
	public HashMap getAllAttibutes() ;
	
	public void setAllAttrbutes(HashMap attrs) ;

	public HashMap getAllFields();
	
	public void setAllFields(HashMap flds);
	
	public String getField(String fld);
	
	public String getAttribute(String attr);
	
	/*
	 * entityname:{键,值,键,值,...}:{键,值,键,值,...}<br>
	 * name:{attributes}:{fields}
	 * user:{id='1',user_id='2004',user_pwd='12345',user_modifydate='2005-07-06'}:{}
	 */
	
}
