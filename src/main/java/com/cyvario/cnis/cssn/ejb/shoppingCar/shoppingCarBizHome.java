package com.cyvario.cnis.cssn.ejb.shoppingCar;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the shoppingCarBiz session bean.
 */
public interface shoppingCarBizHome extends EJBHome {
    shoppingCarBiz create() throws CreateException, RemoteException;
}
