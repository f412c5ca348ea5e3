/*
 * Clients call create() here to obtain a TTopicLectureBiz remote session.
 */
package com.cyvario.cnis.cssn.ejb.lecture;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TTopicLectureBizHome extends EJBHome {
    TTopicLectureBiz create() throws CreateException, RemoteException;
}
