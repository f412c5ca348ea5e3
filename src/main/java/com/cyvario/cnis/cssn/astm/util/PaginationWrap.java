/*
 * Pairs one page of results, held as an untyped Collection, with the total number of pages;
 * content is null and pageCount is 0 until the setters run.
 */
package com.cyvario.cnis.cssn.astm.util;

import java.util.Collection;

public class PaginationWrap {
  int pageCount = 0;
  Collection content = null;
  public PaginationWrap() {
  }

  public Collection getContent() {
    return content;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setContent(Collection content) {
    this.content = content;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }
}
