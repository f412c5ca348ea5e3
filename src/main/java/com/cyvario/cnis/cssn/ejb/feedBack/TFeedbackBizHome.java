package com.cyvario.cnis.cssn.ejb.feedBack;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the TFeedbackBiz session bean.
 */
public interface TFeedbackBizHome extends EJBHome {
    TFeedbackBiz create() throws CreateException, RemoteException;
}
