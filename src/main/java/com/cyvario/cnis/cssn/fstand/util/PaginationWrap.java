/*
 * Carries a page count and a collection together as plain data; they stay 0 and null until the
 * setters run.
 */
package com.cyvario.cnis.cssn.fstand.util;

import java.util.Collection;

public class PaginationWrap {
    int pageCount = 0;
    Collection content = null;

    public Collection getContent() {
        return this.content;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setContent(Collection content) {
        this.content = content;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
