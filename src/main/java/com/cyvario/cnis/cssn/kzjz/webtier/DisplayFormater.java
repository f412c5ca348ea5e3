/*
 * Holds fixed lookup tables that turn service-type and language codes into Chinese display names,
 * and splits semicolon-separated id strings into lists. The static initializer builds the tables
 * once, so they exist before any method runs and every caller shares them.
 */
package com.cyvario.cnis.cssn.kzjz.webtier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class DisplayFormater {
  static private HashMap serType = null;
  static private HashMap langType =null;
  static private HashMap errorType = null;
  static{
    if(langType == null){
      langType = new HashMap(4);
      langType.put("CHI","中文");
      langType.put("ENG","英文");
      langType.put("FRA","法文");
      langType.put("JAP","日文");
    }
    if(serType == null){
      serType = new HashMap(4);
      serType.put("T_STANDARD","标准服务");
      serType.put("T_MAGAZINE","期刊服务");
      serType.put("T_STANDARD_DRAFT","草案服务");
      serType.put("T_TECH_LAW","标准法规服务");
      serType.put("STDIHS","电子资源服务");
    }

    if (errorType == null){
      errorType = new HashMap();
      errorType.put("NumberFormateException","请您输入整数数字！");
      errorType.put("SessionExpiredException","您的停留时间超过20分钟，或者您还没有没有登录！");
    }
  }
  /**
   * 得到Id集合
   * @param idStr String
   * @return ArrayList
   */
  public static ArrayList splitIds(String idStr){
    // A null input returns null, not an empty list. Empty tokens are dropped, so "a;;b" gives [a,
    // b] and "" gives an empty list.
    ArrayList ids = null;
    if (idStr != null){
      ids = new ArrayList();
      StringTokenizer idSt = new StringTokenizer(idStr,";");
      while(idSt.hasMoreTokens()){
        ids.add(idSt.nextToken());
      }
      return ids;
    }
    return ids;
  }

  /**
   * 根据英文的类型名给出中文名称
   * @param engType String
   * @return String
   */
  public static String getChineseTypeName(String engType){
      // Returns null for any code that is not among the keys put in the static block.
      return (String)serType.get(engType);
  }
  /**
   * 存放语种信息
   * @return HashMap
   */
  public static HashMap getLangList(){
    // Returns the shared map itself, so a caller that changes it changes what every later lookup
    // sees.
    return langType;
  }
  /**
   * 取得中文语种
   * @param key String
   * @return String
   */
  public static String getChinLangType(String key){
    return (String)langType.get(key);
  }

}
