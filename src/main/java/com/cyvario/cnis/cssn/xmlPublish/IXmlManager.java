package com.cyvario.cnis.cssn.xmlPublish;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Keeps entities as child elements of one XML root, located by entity name plus a key attribute
 * value. Changes stay in memory until Save writes the file.
 */
public interface IXmlManager {
	
	/**
	 * 增加实体
	 * @param entity
	 */
	public void addEntity(IXmlEntity entity);
	
	/**
	 * 获得某个实体
	 * @param name 实体名称
	 * @param key 关键键名
	 * @param keyvalue 关键键值
	 * @return
	 */
	public IXmlEntity getEntity(String name,String key,String keyvalue) ;
	
	/**
	 * 删除实体
	 * @param entity
	 */
	public void removeEntity(IXmlEntity entity);
	
	/**
	 * 获得某类实体的列表
	 * @param name
	 * @return
	 */
	public List getEntityList(String name);
	
	/**
	 * 获得某类实体的个数
	 * @param name
	 * @return
	 */
	public int getEntityCount(String name);
	
	/**
	 * 保存到磁盘文件
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public boolean Save() throws FileNotFoundException, IOException;
	
}
