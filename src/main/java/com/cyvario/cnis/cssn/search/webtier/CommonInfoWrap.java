package com.cyvario.cnis.cssn.search.webtier;

import java.util.HashMap;

/**
 * 一组常用info集合的代理
 * <p>Title: dataReg</p>
 *
 */
public class CommonInfoWrap {
  /**
   * Holds no null keys or values, since both setters ignore nulls.
   */
  private HashMap commInfos = new HashMap();

  /**
   * Note: 这不指的是JavaBean的标准作法，标准的属性最好有set和get方法
   * @param keyName 名称
   * @return String 以字符串形式返回
   */
  public String getStringAttr(String keyName) {
    // A missing key gives "" instead of null; stored objects come back through toString().
    if (commInfos.containsKey(keyName)) {
      return commInfos.get(keyName).toString();
    } else {
      return "";
    }
  }

  /**
   * Note: 这不指的是JavaBean的标准作法，标准的属性最好有set和get方法
   * @param keyName 名称
   * @return Object 以Object类型返回
   */
  public Object getObjectAttr(String keyName) {
    // A missing key gives "" as a String, so callers must check the type before casting.
    if (commInfos.containsKey(keyName)) {
      return commInfos.get(keyName);
    } else {
      return "";
    }
  }

  /**
   * 设置String公用信息
   * @param keyName String
   * @param strValue String
   */
  public void setStringAttr(String keyName, String strValue) {
    // A null key or value is ignored and leaves any earlier value in place.
    if (keyName != null && strValue != null) {
      commInfos.put(keyName, strValue);
    }
  }

  /**
   * 设置Object公共信息
   * @param keyName String
   * @param objValue Object
   */
  public void setObjectAttr(String keyName, Object objValue) {
    if (keyName != null && objValue != null) {
      commInfos.put(keyName, objValue);
    }
  }
}
