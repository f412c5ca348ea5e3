/*
 * Flushes a session's column click counts when the "AccessSessionWrap" attribute is removed; the
 * servlet container also removes attributes when a session is invalidated or times out.
 */
package com.cyvario.cnis.cssn.monitor;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

public class ColumnMonitorSessionListener implements HttpSessionAttributeListener{

    private AccessMonitor theAccessMonitor;
    private static final String MONITOR_NAME_STR = "AccessSessionWrap";
    private AccessMonitor am = null ;
        
    /**
     * A failed construction leaves am null, and attributeRemoved retries the construction on each
     * removal.
     */
    public ColumnMonitorSessionListener(){
        
        try{
           am = new WebSiteAccessMonitor();
        }catch(Exception  ex){
           ex.printStackTrace();
        }
    }

    public void attributeAdded(HttpSessionBindingEvent httpSessionBindingEvent) {
    }

    /**
     * Other attribute names and non-wrap values are ignored. A monitor failure is only printed, so
     * those counts are not recorded.
     */
    public void attributeRemoved(HttpSessionBindingEvent httpSessionBindingEvent) {
        String  sessionName    = httpSessionBindingEvent.getName();
        Object  sessionObj    = httpSessionBindingEvent.getValue();
        if(sessionName.equals(MONITOR_NAME_STR)){
            if ( sessionObj instanceof AccessSessionWrap ){
                if(am == null){
                    try{
                        am = new WebSiteAccessMonitor();
                    }catch(Exception  ex){
                        ex.printStackTrace();
                        return;
                    }
                }
                try{
                    am.regClickAmount(((AccessSessionWrap)sessionObj).getAcceColuIDs());
                }catch (WebSiteMonitorException ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    public void attributeReplaced(HttpSessionBindingEvent httpSessionBindingEvent) {
    }
}
