package com.cyvario.cnis.cssn.ejb.administrators;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface administratorsUserBiz extends EJBObject {

	/** Writes the privileges (TPurview1Data) into T_PURVIEW1: new ones inserted, known ones updated. */
	void load(ArrayList list) throws RemoteException;
}
