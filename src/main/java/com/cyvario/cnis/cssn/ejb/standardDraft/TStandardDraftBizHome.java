package com.cyvario.cnis.cssn.ejb.standardDraft;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TStandardDraftBiz session bean.
 */
public interface TStandardDraftBizHome extends EJBHome {
    TStandardDraftBiz create() throws CreateException, RemoteException;
}
