// Working replacement for the remote EIS's TOrderAvailVerifyBiz, written from its caller
// (order/OrderQuotationAction): marks an order's quotations chosen or not.
package com.cyvario.cnis.eis.ejb.availVerify;

import java.rmi.RemoteException;
import java.util.ArrayList;
import javax.ejb.EJBObject;

public interface TOrderAvailVerifyBiz extends EJBObject {
    void updateTOrderQuotationData(ArrayList list) throws TOrderAvailVerifyException, RemoteException;
}
