package com.cyvario.cnis.cssn.agent.util;

import java.util.Collection;

/**
 * Unlike the other wrappers here, this one is not Serializable. content is null and pageCount is 0
 * until set.
 */
public class PaginationWrap {

	int pageCount = 0;
	Collection content = null;
	
	
	
	/**
	 * @return the content
	 */
	public Collection getContent() {
		return content;
	}

	/**
	 * @return the pageCount
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(Collection content) {
		this.content = content;
	}

	/**
	 * @param pageCount the pageCount to set
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

}
