/*
 * Holds string codes in two groups: the kind of use a document sees (reading, download, copy,
 * print, purchase) and the system a request came from. Four of the use kinds also have a _SUB
 * form. Every member is a public static final constant.
 */
package com.cyvario.cnis.cssn.search.search.service;

public class StandardUse {

    // Constants -------------------------------------------------------------

	final public static String STANDARD_USE_TYPE_READING_SUB="READING_SUB"; //阅读-在线预览
    final public static String STANDARD_USE_TYPE_DOWNLOAD_SUB="DOWNLOAD_SUB"; //阅读-下载
    final public static String STANDARD_USE_TYPE_COPY_SUB="COPY_SUB"; //复印
    
    final public static String STANDARD_USE_TYPE_PRINT_SUB="PRINT_SUB"; //打印
    final public static String STANDARD_USE_TYPE_READING="READING"; //阅读
    final public static String STANDARD_USE_TYPE_DOWNLOAD="DOWNLOAD"; //下载
    
    final public static String STANDARD_USE_TYPE_COPY="COPY"; //复印
    
    final public static String STANDARD_USE_TYPE_PRINT="PRINT"; //打印
    
	final public static String STANDARD_USE_TYPE_BUY="BUY"; //购买
	
    /**
     * Constant names and values differ in places: FROM_SYSTEM_WEB holds WEB_BUY, so comparisons
     * should use the constant or that exact value.
     */
    final public static String  FROM_SYSTEM_USER_GROUP_BRANCH="USER_GROUP_BRANCH"; //用户团体用户
    
    final public static String  FROM_SYSTEM_GREENCHANNEL="GREENCHANNEL"; //绿色通道用户
    
    final public static String  FROM_SYSTEM_PRESENTCUSTOMER="PRESENTCUSTOMER"; //赠送用户
    
    final public static String FROM_SYSTEM_WEB="WEB_BUY"; //前台用户
    
    final public static String  FROM_SYSTEM_WEB_READING="WEB_READING"; //前台阅读
    
    final public static String FROM_SYSTEM_INNERSERVICE="INNERSERVICE"; //内部服务
    
    final public static String FROM_SYSTEM_AGENT="AGENT"; //代理用户

}
