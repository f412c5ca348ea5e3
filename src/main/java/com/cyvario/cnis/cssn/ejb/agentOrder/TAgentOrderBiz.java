package com.cyvario.cnis.cssn.ejb.agentOrder;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes demo orders (T_AGENT_ORDER_DEMO with its items and
 * consumer).
 */
public interface TAgentOrderBiz extends EJBObject {
    void createOrderDemo(AgentOrderDemoData order, AgentConsumerDemoData consumer) throws RemoteException;
    boolean confirmOrderDemo(String orderId) throws RemoteException;
    boolean checkAllItemIsPrintedDemo(Long orderId) throws RemoteException;
}
