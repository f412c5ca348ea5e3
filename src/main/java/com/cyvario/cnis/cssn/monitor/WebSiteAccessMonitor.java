/*
 * AccessMonitor that forwards registrations to the remote access-record service through
 * WebsiteAccessrecordDelegate, adding the column's display name from the shared
 * WebSiteColumBundle.
 */
package com.cyvario.cnis.cssn.monitor;

import java.util.HashMap;

public class WebSiteAccessMonitor implements AccessMonitor{
    private WebsiteAccessrecordDelegate wad = null;
    private ColumnBundle cb = null;
    
    /**
     * Any failure creating the delegate or loading the bundle is wrapped in
     * WebSiteMonitorException.
     */
    public WebSiteAccessMonitor() throws WebSiteMonitorException{
        try{
            wad = new WebsiteAccessrecordDelegate();
            cb = WebSiteColumBundle.newInstance();
        }catch(Exception ex){
            throw new WebSiteMonitorException(ex);
        }
    }
    
    /**
     * A column ID missing from the bundle passes a null name. Errors are printed and rethrown
     * wrapped.
     */
    public synchronized boolean regAccessSession(String columnID) throws WebSiteMonitorException{
        try{
            return wad.regAccessSession(columnID,cb.getColumnChineseName(columnID));
        }catch(Exception ex){
            ex.printStackTrace();
            throw new WebSiteMonitorException(ex);
        }
    }
    
    public synchronized boolean regClickAmount(HashMap clickInfo) throws WebSiteMonitorException{
        try{
            return wad.regClickAmount(clickInfo);
        }catch(Exception ex){
            ex.printStackTrace();
            throw new WebSiteMonitorException(ex);
        }
    }
}
