/*
 * Remote contract for writing net-magazine issue rows and the total-index row and for reading one
 * issue by id; the add methods return nothing, so callers do not receive the new ids.
 */
package com.cyvario.cnis.cssn.ejb.netmagazine;

import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface TNetMagazineBiz extends EJBObject {
    void addTNetMagazine(TNetMagazineData data) throws RemoteException;
    void updateTNetMagazine(TNetMagazineData data) throws RemoteException;
    void removeTNetMagazine(Long id) throws RemoteException;
    TNetMagazineData findById(Long id) throws RemoteException;
    void addTNetMagazineIdnum(TNetMagazineIdnumData data) throws RemoteException;
    void updateTNetMagazineIdnum(TNetMagazineIdnumData data) throws RemoteException;
}
