/*
 * Remote operations a client calls on the bookshop bean. Each call is one write to one table,
 * keyed by its parameter. None returns data, and every one may throw RemoteException, which the
 * bean also uses to carry its SQL failures.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the TDbProductBiz session bean.
 */
public interface TDbProductBiz extends EJBObject {
	void addTBookNew(TBookNewData data) throws RemoteException;
	void removeTBookNew(Long id) throws RemoteException;
	void addTBookNewCommend(TBookNewCommendData data) throws RemoteException;
	void removeTBookNewCommend(Long id) throws RemoteException;
	void addTDatabaseProduct(TDatabaseProductData data) throws RemoteException;
	void updateTDatabaseProduct(TDatabaseProductData data) throws RemoteException;
	void removeTDatabaseProduct(Long id) throws RemoteException;
	void addTDbMember(TDbMemberData data) throws RemoteException;
	void updateTDbMember(TDbMemberData data) throws RemoteException;
	/**
	 * Removes by the member's String key M_ID rather than by a numeric id.
	 */
	void removeTDbMember(String mId) throws RemoteException;
	/**
	 * Update only: this interface cannot create or delete T_DB_PRODUCT rows.
	 */
	void updateTDbProduct(TDbProductData data) throws RemoteException;
	void addTDbProductForeshow(TDbProductForeshowData data) throws RemoteException;
	void updateTDbProductForeshow(TDbProductForeshowData data) throws RemoteException;
	void removeTDbProductForeshow(Long id) throws RemoteException;
	void addTBookMycase(TBookMyCaseData data) throws RemoteException;
	void removeTBookMycase(Long id) throws RemoteException;
	/**
	 * Has no add or remove counterpart, so the T_YG_SD row must already exist; an unknown ysId
	 * changes nothing and raises no error.
	 */
	void updateTYgSd(TYgSdData data) throws RemoteException;
	void addTPageProperty(TPagePropertyData data) throws RemoteException;
	void updateTPageProperty(TPagePropertyData data) throws RemoteException;
	/**
	 * Page properties are keyed by their name string.
	 */
	void removeTPageProperty(String name) throws RemoteException;
}
