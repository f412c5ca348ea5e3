/*
 * Per-session record of column visits, mapping each column ID to a Long request count.
 */
package com.cyvario.cnis.cssn.monitor;

import java.util.HashMap;

public class AccessSessionWrap {
    private HashMap coluSess;

    public AccessSessionWrap() {
        if (coluSess == null) 
            coluSess = new HashMap();
    }

    /**
     * The first call stores 1 and later calls add one, so three requests give 1, 2, then 3.
     */
    public synchronized void regColumnClick(String columnID) {
        if (getAcceColuIDs().containsKey(columnID)){
            Long clickCount = (Long)getAcceColuIDs().get(columnID);
            getAcceColuIDs().put(columnID,new Long(clickCount.longValue()+1));
        }else
            regColumnID(columnID);
    }
    
    public synchronized void regColumnID(String columnID){
        getAcceColuIDs().put(columnID,new Long(1));
    }
    
    public synchronized boolean checkColumnID(String columnID){
        return getAcceColuIDs().containsKey(columnID);
    }
    
    /**
     * Returns the live map itself without synchronization; the session listener hands it to
     * regClickAmount.
     */
    public HashMap getAcceColuIDs() {
        return coluSess;
    }
}
