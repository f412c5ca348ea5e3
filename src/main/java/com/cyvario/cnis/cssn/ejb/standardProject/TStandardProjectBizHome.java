package com.cyvario.cnis.cssn.ejb.standardProject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardProjectBiz session bean.
 */
public interface TStandardProjectBizHome extends EJBHome {
    TStandardProjectBiz create() throws CreateException, RemoteException;
}
