/*
 * Struts options tag that derives its option collection from its domain attribute. On start it
 * requires both values, hands the servlet context, domain and collection name to
 * InfoTypeHelp.setInfoTypeToContext, turns any failure into a JspException, and skips the body.
 */
package com.cyvario.cnis.cssn.taglib;

import com.cyvario.xbean.common.InfoTypeHelp;
import org.apache.struts.taglib.html.OptionsTag;

import javax.servlet.jsp.JspException;

/**
 * 信息类别下拉列表标签
 */
public class InfoTypeOptionsTag extends OptionsTag {

    // 域名称
    protected String domain = null;

    public String getDomain() {
        return (this.domain);
    }

    public void setDomain(String domain) {
        this.domain = domain;
        // Deriving the collection here means a tag with domain "news" uses collection
        // "tag_col_news"; doStartTag relies on this having run before it.
        setCollection("tag_col_" + this.domain);
    }

    public int doStartTag() throws JspException {
        if (this.domain == null)
            throw new JspException("domain == null");
        if (collection == null)
            throw new JspException("collection == null");
        try {
            InfoTypeHelp.setInfoTypeToContext(pageContext.getServletContext(), this.domain, this.collection);
        } catch (Exception error) {
            throw new JspException("InfoTypeHelp.setInfoTypeToContext error" + error);
        }
        return (SKIP_BODY);
    }
}
