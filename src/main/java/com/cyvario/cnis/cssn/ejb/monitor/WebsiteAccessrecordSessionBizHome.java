/*
 * Home interface that clients call create on to obtain a WebsiteAccessrecordSessionBiz.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebsiteAccessrecordSessionBizHome extends EJBHome {
    WebsiteAccessrecordSessionBiz create() throws CreateException, RemoteException;
}
