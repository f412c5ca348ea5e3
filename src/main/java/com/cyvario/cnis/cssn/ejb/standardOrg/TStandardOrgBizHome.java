package com.cyvario.cnis.cssn.ejb.standardOrg;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardOrgBiz session bean.
 */
public interface TStandardOrgBizHome extends EJBHome {
    TStandardOrgBiz create() throws CreateException, RemoteException;
}
