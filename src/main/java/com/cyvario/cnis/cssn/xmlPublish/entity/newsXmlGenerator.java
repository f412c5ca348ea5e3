/*
 * Builds a news XML document with a news root. Each setter adds one child element through XmlUtil,
 * and a null or empty value adds nothing. setPublish_date also strips a midnight time part from
 * the date string before writing it.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlUtil;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlGenerator;

import org.w3c.dom.Element;

public class newsXmlGenerator extends abstractXmlGenerator {
	  private Element ele_images=null;
	  private Element ele_files=null;

	  public  newsXmlGenerator( ) {
	    super.init("news");
	  }
	  
	  public void setAuthor(String author) {
	    // A null or empty author adds no element.
	    if(author != null && !author.equals(""))
	      XmlUtil.addChildElementValue(root,"author", author, doc);

	  }

	  public void setKeyword(String keyword) {
	    if(keyword != null && !keyword.equals("")) {
	      // The keyword is stored in the inherited field only when it is non-empty, so an empty
	      // call leaves any earlier value in place.
	      this.keyword = keyword;
	      XmlUtil.addChildElementValue(root, "keyword", keyword, doc);
	    }
	  }

	  public void setContent(String content) {
	    if(content != null && !content.equals(""))
          XmlUtil.addChildElementValue(root, "content", content, doc);
	  }

	  public void setPublish_date(String publish_date) {
	    if(publish_date != null && !publish_date.equals("")) {
	      // The string is cut only when the suffix occurs after index 0, so a value that starts
	      // with it is written unchanged. For example, "yyyy-MM-dd 00:00:00.0" becomes "yyyy-MM-dd
	      // " with its trailing space kept.
	      if(publish_date.lastIndexOf("00:00:00.0")>0)
	          publish_date=publish_date.substring(0,publish_date.lastIndexOf("00:00:00.0"));
          XmlUtil.addChildElementValue(root,"publish_date", publish_date, doc);
	    }
	  }
	  public void setNews_source(String news_source) {
	    // Written as the news_source element; empty values are skipped.
	    if(news_source != null && !news_source.equals(""))
	      XmlUtil.addChildElementValue(root, "news_source", news_source, doc);
	  }

	  public void setNews_source_link(String news_source_link) {
	    if(news_source_link != null && !news_source_link.equals(""))
	      XmlUtil.addChildElementValue(root,"news_source_link", news_source_link, doc);
	  }
	}
