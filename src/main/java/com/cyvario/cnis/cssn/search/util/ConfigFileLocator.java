/*
 * Stores configuration file paths in static fields that other classes read. The setters must run
 * before those reads, because the fields start null.
 */
package com.cyvario.cnis.cssn.search.util;

/**
 * This the main configuration file locator
 */
public class ConfigFileLocator {
  //指定默认配置文件名
  public static String TRSCONPOOL_CONFIG_FILE;
  public static String KEYWORDDIC_CONFIG_FILE;

  public static void setTrsConPool(String conf){
    TRSCONPOOL_CONFIG_FILE=conf;
  }

  public static void setKeyWordDic(String conf){
    KEYWORDDIC_CONFIG_FILE=conf;
  }
}
