/*
 * Opens or creates a store unit XML store rooted at StoreUnits and builds storeUnitXmlEntity
 * records. Adding a store unit also adds a unit record built from that store unit's code and name,
 * so the one file holds both kinds of element.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.IXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.IXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlManager;

import java.io.FileNotFoundException;

public class storeUnitXmlManager extends abstractXmlManager {
	
	public storeUnitXmlManager(String filename) throws XmlManagerException {		
		try {
			init(filename,"StoreUnits");
		} catch (FileNotFoundException e) {			
			// a missing file is not treated as an error
		} catch (Exception e) {			
			throw new XmlManagerException();
		}
	}
	
	/**
	 * Factory returning the store as IXmlManager.
	 */
	public static IXmlManager getInstance(String filename)  throws XmlManagerException {
		return new storeUnitXmlManager(filename);
	}
    
	@Override
	protected Class getEntityCLass() {
		try {
			// Returns null if the class lookup fails.
			return (Class.forName("com.cyvario.cnis.cssn.xmlPublish.entity.storeUnitXmlEntity"));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each call writes two entities: the store unit, then a unit record keyed by its unitcode.
	 */
	@Override
	public void addEntity(IXmlEntity entity) {
		
		super.addEntity(entity);
		// also record the unit referenced by this store unit
		unitXmlEntity unitentity = new unitXmlEntity();
		// The cast requires a storeUnitXmlEntity; any other type throws ClassCastException after
		// the first entity has already been added.
		unitentity.setUnitcode(((storeUnitXmlEntity)entity).getUnitCode());
		unitentity.setUnitname(((storeUnitXmlEntity)entity).getUnitName());
		super.addEntity(unitentity);
	}
}
