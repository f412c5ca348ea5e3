/*
 * Builds one article XML document. The constructor calls the inherited init with "article", and
 * each setter then adds a child element with its value under the inherited root through XmlUtil,
 * using the inherited doc. The setters depend on root and doc, so they are only meant for a
 * constructed object; saving goes through inherited methods such as SaveXmlTo.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlUtil;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlGenerator;

public class articleXmlGenerator extends abstractXmlGenerator {

    public articleXmlGenerator() {
    	super.init("article") ;
	}
	
	public void setAuthor(String author){
		XmlUtil.addChildElementValue(root, "author", author, doc) ;
	}
	
	public void setAuthorInfo(String authorinfo){
		XmlUtil.addChildElementValue(root, "author_info", authorinfo, doc) ;
	}
	
	public void setKeyword(String keyword){
		// This is the only setter here that also keeps its value in an inherited field as well as
		// writing the element.
		this.keyword = keyword ;
		XmlUtil.addChildElementValue(root, "keyword", keyword, doc) ;
	}
	
	public void setContent(String content ){
		XmlUtil.addChildElementValue(root, "content", content, doc) ;
	}

	public void setContentLink(String content_link){
		XmlUtil.addChildElementValue(root, "content_link", content_link, doc) ;
	}
	
	public void setPublish_date(String publish_date){
		XmlUtil.addChildElementValue(root, "publish_date", publish_date, doc) ;		
	}
	
	/**
	 * The element is named source_name even though the parameter is called news_source.
	 */
	public void setSource_name(String news_source){
		XmlUtil.addChildElementValue(root, "source_name", news_source, doc) ;		
	}
	
	public void setSource_link(String news_source_link){
		XmlUtil.addChildElementValue(root, "source_link", news_source_link, doc) ;		
	}
	
}
