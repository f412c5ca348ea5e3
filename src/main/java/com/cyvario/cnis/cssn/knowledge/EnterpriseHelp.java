/*
 * Read-only lookups of enterprise records in enterprise.xml under the EnterpriseXml knowledge
 * path, the file EnterpriseAction edits; each method opens its own enterpriseXmlManager per call
 * and keeps no state between calls.
 */
package com.cyvario.cnis.cssn.knowledge;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.enterpriseXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.enterpriseXmlManager;

import java.util.List;

public class EnterpriseHelp{

  //获得某个企业的详细信息
	public enterpriseXmlEntity findEntity(String name)throws XmlManagerException{ 
        String enterprisePath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml");
        String realpath = null;
        enterpriseXmlManager manager = null;
		enterpriseXmlEntity e = null;
        // When no EnterpriseXml directory is configured, no file is opened and null is returned
        // instead of an entity.
        if(enterprisePath!=null) {
			realpath = enterprisePath+"enterprise.xml";

	        manager = new enterpriseXmlManager(realpath);
  			e = (enterpriseXmlEntity)manager.getEntity("enterprise", "name", name);
        }
        manager = null;
        return e;
	}

  //获得所有企业的列表
	public List findAll()throws XmlManagerException { 
		List list = null;
        String enterprisePath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml");
        String realpath = null;
        enterpriseXmlManager manager=null;
        if(enterprisePath!=null) {			
			realpath = enterprisePath+"enterprise.xml";
			
	        manager = new enterpriseXmlManager(realpath);
	        // Returns null rather than a list when the directory setting is missing.
	        list =  manager.getEntityList("enterprise");
        }
        manager = null;
        return list;
	}

	//获得满足某个条件的企业，name为空时返回全部
	public List findAll(String name)throws XmlManagerException{
		List list = null;
		String enterprisePath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml");
		String realpath = null;
		enterpriseXmlManager manager = null;
		if(enterprisePath!=null) {
			realpath = enterprisePath+"enterprise.xml";
			
			manager = new enterpriseXmlManager(realpath);
			// A null, empty or literal null name means no filter, e.g. a blank search lists all
			// enterprises; any other value is matched against the name field.
			if (name == null || name.equals("")|| name.equals("null"))		    
				list = manager.getEntityList("enterprise");    						
			else		    	
				list =  manager.getEntityList("enterprise","name",name);
		}
        manager = null;
		return list;
	}
}
