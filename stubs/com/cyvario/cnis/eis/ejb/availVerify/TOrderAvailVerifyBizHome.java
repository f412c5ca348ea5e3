// Working replacement for the remote EIS's TOrderAvailVerifyBizHome, written from its caller (order/OrderQuotationAction).
package com.cyvario.cnis.eis.ejb.availVerify;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TOrderAvailVerifyBizHome extends EJBHome {
    TOrderAvailVerifyBiz create() throws CreateException, RemoteException;
}
