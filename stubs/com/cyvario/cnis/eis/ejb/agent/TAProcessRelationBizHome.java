// Working replacement for the home of the maker's remote EIS bean TAProcessRelationBiz, written from
// its callers; ServiceLocator (stubs) backs it with TAProcessRelationBizBean.
package com.cyvario.cnis.eis.ejb.agent;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TAProcessRelationBizHome extends EJBHome {
    TAProcessRelationBiz create() throws CreateException, RemoteException;
}
