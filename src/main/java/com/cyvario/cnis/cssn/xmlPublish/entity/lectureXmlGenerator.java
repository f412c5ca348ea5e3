/*
 * Builds a lecture XML document. The constructor has the base class set up a document with a
 * lecture root. Each setter then writes one named child element under that root through XmlUtil.
 * No setter checks for null or empty input.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.XmlUtil;
import com.cyvario.cnis.cssn.xmlPublish.abstractXmlGenerator;

public class lectureXmlGenerator extends abstractXmlGenerator {
  
  public lectureXmlGenerator() {
    // Every setter writes through the inherited root and doc fields, so this init call comes
    // before any of them.
    super.init("lecture");
  }
  
  public void setAuthor(String author) {
    XmlUtil.addChildElementValue(root, "author", author, doc);
  }

  public void setAuthorInfo(String authorinfo) {
    XmlUtil.addChildElementValue(root, "author_info", authorinfo, doc);
  }

  public void setKeyword(String keyword) {
    // The keyword is kept in the inherited keyword field as well as written as an element.
    this.keyword = keyword;
    XmlUtil.addChildElementValue(root, "keyword", keyword, doc);
  }
  public void setContent(String content) {
    XmlUtil.addChildElementValue(root, "content", content, doc);
  }
  

  public void setContentLink(String content_link) {
    XmlUtil.addChildElementValue(root, "content_link", content_link, doc);
  }

  public void setPublish_date(String publish_date) {
    XmlUtil.addChildElementValue(root, "publish_date", publish_date, doc);
  }
  
  /**
   * The element is named source_name, whatever the parameter is called.
   */
  public void setSource_name(String news_source) {
    XmlUtil.addChildElementValue(root, "source_name", news_source, doc);
  }

  public void setSource_link(String news_source_link) {
    XmlUtil.addChildElementValue(root, "source_link", news_source_link, doc);
  }
}
