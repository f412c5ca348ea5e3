/*
 * Service contract for agent orders, employees and agent updates. Order creation, confirmation and
 * deletion can throw ServiceException, and addEmployeeData reports a taken user id as
 * DuplicateFieldException. The other methods report failure only through a boolean result or not
 * at all.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.ejb.agentManager.DuplicateFieldException;

import java.util.ArrayList;
import java.util.Vector;

public interface IAgentOrderService {
    public void createOrder(TAgentOrder oData,TAgentConsumer acData)throws ServiceException, Exception;
    /**
     * Returns true only when the order was confirmed and the agent charged.
     */
    public boolean confirmOrder(TAgentConsumeTrack actData,float charge,float sumTotalFee,float sumFund)throws ServiceException, Exception;
    public void deleteOrders(Vector orders)throws ServiceException, Exception;
    public void setOrdersStatus(ArrayList orderId, Long orderStatus,Long itemStatus);
    public void updateEmployeeData(TAgentEmployee employee,TAgentOperateLog oData);
    public void addEmployeeData(TAgentEmployee employee,TAgentOperateLog oData) throws DuplicateFieldException;
    public void deleteEmployeeData(Long employeeId, TAgentOperateLog oData) ;
    public boolean updateEmployeesStatus(Vector employees, int status,TAgentOperateLog value);
    public boolean deleteEmployeeData(Vector ids,TAgentOperateLog oData);
    public boolean updateAgent(TAgent aAgentData,TAgentOperateLog oData);
}
