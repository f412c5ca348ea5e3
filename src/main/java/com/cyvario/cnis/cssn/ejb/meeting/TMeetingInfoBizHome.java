/*
 * Home interface through which clients obtain a TMeetingInfoBiz by calling create.
 */
package com.cyvario.cnis.cssn.ejb.meeting;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TMeetingInfoBizHome extends EJBHome {
    TMeetingInfoBiz create() throws CreateException, RemoteException;
}
