/*
 * Lazily built singleton that loads the WEBSITE_COLUMN_INFO resource bundle for Locale.CHINA into
 * a map from column ID to display name, printing each pair to standard output.
 */
package com.cyvario.cnis.cssn.monitor;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class WebSiteColumBundle implements ColumnBundle{
    static final String COLUMN_INFO_CONFIGRATION = "WEBSITE_COLUMN_INFO";
    private HashMap columnInfos = null;
    private static WebSiteColumBundle wscb = null;
    
    private WebSiteColumBundle(){
        columnInfos = new HashMap();
        ResourceBundle rb = ResourceBundle.getBundle(COLUMN_INFO_CONFIGRATION,Locale.CHINA);
        Enumeration keyEnum = rb.getKeys();
        System.out.println("WebSiteColumBundle is initializing...");
        while(keyEnum.hasMoreElements()){
            String key = (String) keyEnum.nextElement();
            columnInfos.put(key,rb.getString(key));
            System.out.println("key: "+key+"  value: "+rb.getString(key));
        }
        System.out.println("WebSiteColumBundle initialization finished...");
    }
    /**
     * Synchronized so that concurrent first calls build a single instance. A missing bundle makes
     * ResourceBundle.getBundle throw MissingResourceException here.
     */
    public synchronized static WebSiteColumBundle newInstance(){
        if(wscb == null)  wscb = new WebSiteColumBundle();
        return wscb;
    }
    /**
     * Returns null for an ID that is not in the bundle.
     */
    public String getColumnChineseName(String columnID){
        return (String) columnInfos.get(columnID);    
    }
}
