package com.cyvario.cnis.cssn.ejb.infoType;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface TInfotypeBiz extends EJBObject {

	/** Writes the info types (TInfotypeData) into T_INFOTYPE: new ones inserted, known ones updated. */
	void load(ArrayList list) throws RemoteException;
}
