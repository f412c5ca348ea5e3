/*
 * Reads knowledge entries from knowledge.xml in the directory given by
 * CssnUtil.getKnowledgeXMLPath("KnowledgeXml"). Each method opens its own knowledgeXmlManager, so
 * the class holds no state. Each method returns null when no directory is configured.
 */
package com.cyvario.cnis.cssn.knowledge;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.XmlManagerException;
import com.cyvario.cnis.cssn.xmlPublish.entity.knowledgeXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.knowledgeXmlManager;

import java.util.List;

public class KnowledgeHelp {
	
	public knowledgeXmlEntity findEntity(String SsKnowledgeType) throws XmlManagerException {
		knowledgeXmlEntity x=null ;
		String filePath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml");
		String realpath=null;
		knowledgeXmlManager xm=null;
		if(filePath!=null){
			// The file name is appended with no separator, so the configured path must end in one.
			realpath=filePath+"knowledge.xml";
			xm =new knowledgeXmlManager(realpath);
			// Matches the id attribute of knowledge elements against the given type.
			x=(knowledgeXmlEntity) xm.getEntity("knowledge", "id", SsKnowledgeType);
		}
		xm=null;
		return x;
		
	}
	
	public List findAll() throws XmlManagerException {
		List list=null;
		knowledgeXmlEntity x=new knowledgeXmlEntity() ;
		String filePath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml");
		String realpath=null;
		knowledgeXmlManager xm=null;
		if(filePath!=null){
			realpath=filePath+"knowledge.xml";
			 xm=new knowledgeXmlManager(realpath);
			 list=xm.getEntityList("knowledge");
		}
		xm=null;
		return list;
	}
	
	public List findAll(String kntype) throws XmlManagerException {
		List list=null;
		knowledgeXmlEntity x=new knowledgeXmlEntity() ;
		String filePath = CssnUtil.getKnowledgeXMLPath("KnowledgeXml");
		String realpath=null;
		knowledgeXmlManager xm=null;
		if(filePath!=null){
			realpath=filePath+"knowledge.xml";
			 xm=new knowledgeXmlManager(realpath);
			 // Null, empty or the literal text "null" means no filter. Otherwise only elements
			 // whose type attribute matches are listed.
			 if(kntype==null||kntype.equals("")||kntype.equals("null")){
				list=xm.getEntityList("knowledge");
			 }else{
			list=xm.getEntityList("knowledge", "type", kntype);
			 }
		}
		xm=null;
		return list;
	}

}
