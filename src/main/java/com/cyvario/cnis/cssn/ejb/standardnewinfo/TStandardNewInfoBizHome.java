package com.cyvario.cnis.cssn.ejb.standardnewinfo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardNewInfoBiz session bean.
 */
public interface TStandardNewInfoBizHome extends EJBHome {
    TStandardNewInfoBiz create() throws CreateException, RemoteException;
}
