// Working replacement for the maker's remote EIS bean TAProcessRelationBiz (electronic files of
// literature), written from its callers (AgentSearchDelegate, CFRECSelfServOrderManagerImpl). It reads
// the local table T_B_PROCESS_ELECTRON_INFO_ALL.
package com.cyvario.cnis.eis.ejb.agent;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface TAProcessRelationBiz extends EJBObject {
    ArrayList findElectronById(String scope, String literatureId) throws RemoteException;
    ArrayList findElectronByLiteratureId(String scope, String literatureId) throws RemoteException;
    TBProcessElectronInfoAll findElectronByElectronId(String scope, String electronId) throws RemoteException;
    TBProcessElectronInfoAll findElectronByElectronId(String electronId) throws RemoteException;
}
