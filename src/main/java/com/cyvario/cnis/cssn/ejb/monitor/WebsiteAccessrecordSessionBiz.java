/*
 * Remote contract for per-column, per-day access records: plain row operations, plus two counters
 * that add sessions and clicks to today's row.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

import java.rmi.RemoteException;
import java.util.HashMap;
import javax.ejb.EJBObject;

public interface WebsiteAccessrecordSessionBiz extends EJBObject {
    void createWebsiteAccessrecord(WebsiteAccessrecordDto dto) throws RemoteException;
    void removeWebsiteAccessrecord(String columnid, String createdatestr) throws RemoteException;
    void removeWebsiteAccessrecord(WebsiteAccessrecordDto dto) throws RemoteException;
    void updateWebsiteAccessrecord(WebsiteAccessrecordDto dto) throws RemoteException;
    void updateWebsiteAccessrecords(WebsiteAccessrecordDto[] dtos) throws RemoteException;
    WebsiteAccessrecordDto websiteAccessrecordFindByPrimaryKey(String columnid, String createdatestr) throws RemoteException;
    /**
     * Both counting calls return true on success and report failure only by throwing
     * RemoteException.
     */
    boolean regAccessSession(String columnID, String columnChineseName) throws RemoteException;
    boolean regClickAmount(HashMap hm) throws RemoteException;
}
