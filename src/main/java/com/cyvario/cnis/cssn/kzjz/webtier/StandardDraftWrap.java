/*
 * Extends the generic attribute holder with a collection of entries for a draft, read and set
 * through plain accessors.
 */
package com.cyvario.cnis.cssn.kzjz.webtier;

import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;

import java.util.Collection;

public class StandardDraftWrap extends CommonInfoWrap{
  //AlterWrap 的集合
  Collection contents;

  public Collection getContents() {
    return contents;
  }

  public void setContents(Collection contents) {
    this.contents = contents;
  }
}
