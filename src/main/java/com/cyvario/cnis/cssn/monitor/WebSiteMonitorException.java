/*
 * Checked exception for monitor failures. The no-argument form uses the class's qualified name as
 * its message, and the Exception form keeps the cause.
 */
package com.cyvario.cnis.cssn.monitor;

public class WebSiteMonitorException extends Exception{
    public WebSiteMonitorException(){
        super("com.cyvario.cnis.cssn.monitor.WebSiteMonitorException");
    }
    public WebSiteMonitorException(String message){
        super(message);
    }
    public WebSiteMonitorException(Exception e){
        super(e);
    }
}
