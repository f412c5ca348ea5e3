package com.cyvario.cnis.cssn.ejb.amendinfo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardAmendInfoBiz session bean.
 */
public interface TStandardAmendInfoBizHome extends EJBHome {
    TStandardAmendInfoBiz create() throws CreateException, RemoteException;
}
