package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TPolicyLawBiz session bean.
 */
public interface TPolicyLawBizHome extends EJBHome {
    TPolicyLawBiz create() throws CreateException, RemoteException;
}
