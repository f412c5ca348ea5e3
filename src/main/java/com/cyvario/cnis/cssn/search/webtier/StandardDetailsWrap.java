/*
 * Carries the full detail of one standard. Plain attributes go through the inherited key-value
 * store, while related standards and classification codes sit in separate collections, each
 * exposed by a getter and a setter that stores the given reference without checks.
 */
package com.cyvario.cnis.cssn.search.webtier;

import java.util.Collection;

/**
 * Standard Details Wrapper.当前的标准结构，包含有这个标准的详细信息
 * <p>Title: dataReg</p>
 *
 *
 */
public class StandardDetailsWrap extends CommonInfoWrap{
  /**
   * Every collection starts null until it is set, so readers must handle null as well as empty.
   */
  Collection staReplaces;//替代的标准
  Collection isReplaced;//被替代的标准
  Collection staAdoption;//采用的国标
  Collection staReference;//引用国标
  Collection staZGFL;//中国标准文献分类
  Collection staGJFL;//国际标准文献分类

  public Collection getStaAdoption() {
    return staAdoption;
  }

  public Collection getStaGJFL() {
    return staGJFL;
  }

  public Collection getStaReference() {
    return staReference;
  }

  public Collection getStaReplaces() {
    return staReplaces;
  }

  public Collection getStaZGFL() {
    return staZGFL;
  }

  public void setStaAdoption(Collection staAdoption) {
    this.staAdoption = staAdoption;
  }

  public void setStaGJFL(Collection staGJFL) {
    this.staGJFL = staGJFL;
  }

  public void setStaReference(Collection staReference) {
    this.staReference = staReference;
  }

  public void setStaReplaces(Collection staReplaces) {
    this.staReplaces = staReplaces;
  }

  public void setStaZGFL(Collection staZGFL) {
    this.staZGFL = staZGFL;
  }

  public Collection getIsReplaced() {
    return isReplaced;
  }

  public void setIsReplaced(Collection isReplaced) {
    this.isReplaced = isReplaced;
  }

}
