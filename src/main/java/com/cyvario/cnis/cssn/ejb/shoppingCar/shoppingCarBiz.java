/*
 * Declares the remote calls that clients make on the shoppingCarBiz session bean;
 * shoppingCarBizBean implements each one and turns any failure into a RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the shoppingCarBiz session bean: service orders and order leave-words.
 */
public interface shoppingCarBiz extends EJBObject {
    /**
     * Returns the new order's id as a String.
     */
    String addShoppingCar(OrderWrap order) throws RemoteException;
    void updateTServiceStan(TServiceStanData data) throws RemoteException;
    void updateTServiceTran(TServiceTranData data) throws RemoteException;
    void updateTServiceAddt(TServiceAddtData data) throws RemoteException;
    Long addTOrderLeavewords(TOrderLeavewordsData data) throws RemoteException;
    /**
     * Takes the LW_ID as a String, which the bean parses as a long.
     */
    void updateTOrderLeavewordsStatus(String id, String status) throws RemoteException;
}
