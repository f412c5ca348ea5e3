/*
 * Contract for recording a session's first visit to a column and for flushing a session's
 * per-column click counts.
 */
package com.cyvario.cnis.cssn.monitor;

import java.util.HashMap;

public interface AccessMonitor {

    public boolean regAccessSession(String columnID) throws WebSiteMonitorException;
    
    public boolean regClickAmount(HashMap clickInfo) throws WebSiteMonitorException;
}
