// Working replacement for the remote EIS's DistributedCureManager (distributed processing of standard
// records: worksheets, work packages, records), written from its callers (process/).
package com.cyvario.cnis.eis.ejb.distributedcure;

import com.cyvario.cnis.eis.controller.model.PageIterator;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessProcessPersonData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorkpackageInfoData;

import java.rmi.RemoteException;
import java.util.Collection;
import javax.ejb.EJBObject;

public interface DistributedCureManager extends EJBObject {
    void updateWorksheetList(Collection collection) throws RemoteException;
    void updateProcess(TDProcessWorkpackageInfoData data) throws RemoteException;
    void updateLiterature(TBProcessStandardData data) throws RemoteException;
    PageIterator getWorksheetList(Long processPersonId, String processState, int start, int count) throws RemoteException;
    PageIterator getProcessList(Long worksheetId, int start, int count) throws RemoteException;
    PageIterator getLiteratureList(Long packageId, int start, int count) throws RemoteException;
    TBProcessStandardData getLiteratureDetail(Long id, String packageId) throws RemoteException;
    TBProcessProcessPersonData getProcessPerson(String loginName) throws RemoteException;
}
