/*
 * Keeps a set of entities in one XML file. init loads the file, or makes an empty document with
 * the given root name when the file is not found. Each entity is a child element of root named by
 * its entity name, with attributes as XML attributes and fields as child elements holding text.
 * Lookups find an element by name and key attribute value. Reads build new entity objects through
 * getEntityCLass and fill them with maps copied from the element. Changes stay in the in-memory
 * document until Save writes it back to the file given to init.
 */
package com.cyvario.cnis.cssn.xmlPublish;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * 抽象的XML管理类
 *
 */
public abstract class abstractXmlManager implements IXmlManager {

	protected Document doc=null ;
	
	protected Element root=null ;
	
	private String filename=null;
    
    /**
     * Static methods are not overridden, so this one always throws, and callers must call the
     * getInstance declared on the concrete subclass.
     */
    public static IXmlManager getInstance(String name) throws XmlManagerException {
    	//最终类要重写,否则将出现异常
		throw new XmlManagerException(" getInstance(String s) must be declared");
	}
	
	/**
	 * A missing file is caught and leaves doc null, which leads to a new empty document. Any other
	 * exception propagates to the caller.
	 */
	protected void init(String filename, String rootname) throws Exception {
	    this.filename=filename;
		try {
			doc=XmlUtil.readXmlDocument(new File(filename).toURL());		
		} catch (FileNotFoundException e) {
		}
	    
		if (doc==null)  {
		    doc=XmlUtil.makeEmptyXmlDocument(rootname);
		}
	    root=doc.getDocumentElement();
	}
	
	
	protected abstract Class getEntityCLass();

	/**
	 * 获得xml文本
	 */
	public String GeneratorXml() {
		try {
			return XmlUtil.writeXmlDocument(doc);
		} catch (Exception e) {
			return "";
		}
	}

	public boolean Save() throws FileNotFoundException, IOException {
		String ss=GeneratorXml();
		String escaped=ss;
        // Escaped markup inside values, such as the <br/> of CssnUtil.myTranslate, is written back
        // as real tags, and "<<" and ">>" become 《 and 》. Unlike the generator, "&amp;nbsp;"
        // becomes a plain space here. Where real tags would leave the file malformed, as a lone
        // less-than sign in a title does, the text stays escaped.
        ss=ss.replaceAll("&lt;","<");
        ss=ss.replaceAll("&gt;",">");
        // &amp;nbsp; becomes a plain space here.
        ss=ss.replaceAll("&amp;nbsp;"," ");
        // For example, "&lt;&lt;GB&gt;&gt;" is unescaped to "<<GB>>" and then becomes "《GB》".
        ss=ss.replaceAll("<<","《");
        ss=ss.replaceAll(">>","》");
        if (!XmlUtil.isWellFormed(ss)) {
            ss=escaped.replaceAll("&lt;&lt;","《").replaceAll("&gt;&gt;","》").replaceAll("&amp;nbsp;"," ");
        }
        // The file is written to the path given to init. The method returns true whenever the
        // write succeeds, and an I/O failure surfaces as an exception.
        FileWriter fw=new FileWriter(filename);				
        fw.write(ss);
        fw.close();
        fw=null;
        ss=null;	
		return true;
	}
	
	public void addEntity(IXmlEntity entity)  {
		// Acts as insert-or-replace. An element with the same name and key value is reused after
		// its child nodes and attributes are cleared. Otherwise a new element is appended under root.
		Element eleEntity=getElement(entity);
		
		// A matching element is reused in place, so it keeps its position under root.
		if (eleEntity==null) eleEntity=XmlUtil.addChildElement(root,entity.getEntityName(),doc);
		else {
			eleEntity=removeAllChildNode(eleEntity);
			NamedNodeMap oldAttrs=eleEntity.getAttributes();
			while (oldAttrs.getLength()>0) eleEntity.removeAttribute(oldAttrs.item(0).getNodeName());
		}
		
		String key="", value="";
		
		HashMap Attimap=entity.getAllAttibutes();
		Iterator iter=Attimap.keySet().iterator();
		while(iter.hasNext()) {
			key=(String) iter.next();
			value=(String)Attimap.get(key);
			// Null and empty values are skipped, so an attribute set to "" disappears from the
			// file. HashMap iteration gives no fixed order.
			if(value!=null && !value.equals("")) eleEntity.setAttribute(key,value);
		}
		
		HashMap Fldmap=entity.getAllFields();
		iter=Fldmap.keySet().iterator();
		while(iter.hasNext()) {
			key=(String) iter.next();
			value=(String)Fldmap.get(key);
			if (value!=null && !value.equals("") ) XmlUtil.addChildElementValue(eleEntity,key,value,doc);
		}	
		
        eleEntity=null;
		key=null;
		value=null;
		iter = null;
		Attimap=null;
		Fldmap=null;
	}
	
    private Element getElement(IXmlEntity entity) {
        if (entity==null) return null;
        
        String name=entity.getEntityName();
        String key=entity.getKeyName();
        // The key value is read from the attributes under the key name, the same place where
        // abstractXmlEntity.setKeyValue stores it.
        String keyvalue=(String)entity.getAllAttibutes().get(entity.getKeyName());
        
        return childElement(name,key,keyvalue);
    }

    public void removeEntity(IXmlEntity entity) {
        Element entityele=getElement(entity);
        if (entityele!=null ) root.removeChild(entityele);
        entityele=null;
	}

	
	// 删除元素节点下所有的子节点
	private Element removeAllChildNode(Element element) {
		NodeList lst=element.getChildNodes();
		if (lst!=null) {
			int n=lst.getLength();
			// The NodeList is live, so removing from the last index down keeps the lower indexes
			// valid.
			for (int i=n-1;i>=0;i--) {
				element.removeChild(lst.item(i));
			}
			
			return element;
		}
		return element;		
	}


    public int getEntityCount(String name) {
        return XmlUtil.childElementList(root, name).size();
    }

	/**
	 * 把元素的属性集合至HashMap对象
	 * @param element
	 * @return
	 */
	private HashMap getElementAttributes(Element element) {
		NamedNodeMap attributes=element.getAttributes();
		
		HashMap map=null;
		
		if (attributes!=null) {
			map=new HashMap();
			int k=0;
			for(k=0;k<attributes.getLength();k++) {
				map.put(attributes.item(k).getNodeName(),attributes.item(k).getNodeValue());
			}
			return map;
		}
		
		return null;
	}

	/**
	 * 把元素的子节点值集合至Hashmap对象
	 * @param element
	 * @return
	 */
	private HashMap getElementFields(Element element) {
		// Only child elements become fields, each mapped from its tag name to its text value.
		List fldlist=XmlUtil.childElementList(element);
		HashMap map=null; 
		
		if(fldlist!=null && fldlist.size()>0) {
			map=new HashMap();
			int k=0;
			Element ele=null;
			for(k=0;k<fldlist.size();k++) {
				ele=(Element)fldlist.get(k);
				map.put(ele.getNodeName(),XmlUtil.elementValue(ele));
			}
			
			fldlist=null;
			ele=null;
			return map;
		}
		
		// With no child elements this returns null, and setAllFields ignores null, so the entity
		// keeps its own empty field map.
		return null;
	}

	
	private void fullEntityByElement(IXmlEntity entity,Element element){		
		entity.setAllAttrbutes(getElementAttributes(element));
		entity.setAllFields(getElementFields(element));
	}
	
	
	public IXmlEntity getEntity(String name, String key, String keyvalue) {
		Element entityele=childElement(name,key,keyvalue);
		
		IXmlEntity entity=null;
		
		try {
			// If instantiation fails, null is returned. If filling the new instance fails, that
			// unfilled instance is returned.
			entity=(IXmlEntity) getEntityCLass().newInstance();
			fullEntityByElement(entity,entityele);
		} catch (Exception e) {			
		}
		
		return entity;
		
	}

	public List getEntityList(String name) {
		return getEntityList(name, null, null);
	}

	public List getEntityList(String name, String attrName, String attrValue) {
		List lst=null;
		// A null attrName matches every element with this name. Otherwise only elements whose
		// attrName equals attrValue are used.
		if (attrName==null) {
			lst=XmlUtil.childElementList(root,name);
		} else {
			lst=XmlUtil.childElementList(root,name,attrName,attrValue);
		}
		
		List lstEntity=new ArrayList();
		IXmlEntity entity=null;
		
		// When no element matches, null is returned rather than an empty list. An element whose
		// entity cannot be built is skipped, so the list can be shorter than the number of
		// matches.
		if (lst!=null && lst.size()>0) {
			int k=0;
			Element ele=null;
			for (k=0;k<lst.size();k++){
				ele=(Element)lst.get(k);				
				try {
					entity=(IXmlEntity) getEntityCLass().newInstance();
					fullEntityByElement(entity,ele);
					lstEntity.add(entity);					
				} catch (Exception e) {

				}
			}
			
			ele=null;
			lst=null;
			return lstEntity;
		}
		
		return null;
	}

	/**
	 * 获得元素的第一个子元素
	 * @param name
	 * @param key
	 * @param keyvalue
	 * @return
	 */
	private Element childElement(String name,String key,String keyvalue) {
		// Only the first match is used. addEntity reuses a matching element, so adding an entity
		// does not create a second element with the same name and key.
		return XmlUtil.firstChildElement(root,name,key,keyvalue);
	}

}
