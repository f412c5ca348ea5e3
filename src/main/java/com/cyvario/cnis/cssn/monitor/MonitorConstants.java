/*
 * String identifiers for the site's columns, each value spelled exactly like its field name.
 */
package com.cyvario.cnis.cssn.monitor;

/**
 * Holds only static final String fields and no instance state, so code may compare against either
 * the constant or its literal text.
 */
public class MonitorConstants {
    public static final String COLUMN_STANDARD_NEWS     =    "COLUMN_STANDARD_NEWS";
    public static final String COLUMN_STANDARD_TRENDS     =    "COLUMN_STANDARD_TRENDS";
    public static final String COLUMN_STANDARD_SEARCH     =    "COLUMN_STANDARD_SEARCH";
    public static final String COLUMN_STANDARD_REFERENCE     =    "COLUMN_STANDARD_REFERENCE";
    public static final String COLUMN_STANDARD_BOOKSTROE     =    "COLUMN_STANDARD_BOOKSTROE";
    public static final String COLUMN_CONSULTATION_SERVICE     =    "COLUMN_CONSULTATION_SERVICE";
    public static final String COLUMN_POLICY_STATUTE     =    "COLUMN_POLICY_STATUTE";
    public static final String COLUMN_ENTERPRISE_PORT     =    "COLUMN_ENTERPRISE_PORT";
    public static final String COLUMN_LITERATURE_RESOURCE     =    "COLUMN_LITERATURE_RESOURCE";
    public static final String COLUMN_ASSOSIATED_ORGANIZATION     =    "COLUMN_ASSOSIATED_ORGANIZATION";
    public static final String COLUMN_ABOUT_US     =    "COLUMN_ABOUT_US";
    
    
}
