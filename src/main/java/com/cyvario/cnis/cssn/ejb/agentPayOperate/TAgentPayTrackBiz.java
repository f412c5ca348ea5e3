package com.cyvario.cnis.cssn.ejb.agentPayOperate;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that books agent payments (T_AGENT_PAY_TRACK) and account checkouts
 * (T_AGENT_CHECKOUT_TRACK).
 */
public interface TAgentPayTrackBiz extends EJBObject {
    void addPayTrack(TAgentPayTrackData data) throws RemoteException;
    void createBill(TAgentCheckoutTrackData data) throws RemoteException;
    void settleAccount(TAgentCheckoutTrackData data) throws RemoteException;
}
