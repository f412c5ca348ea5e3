package com.cyvario.cnis.cssn.ejb.agentManager;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the bean that writes agents (T_AGENT), their administrators
 * (T_AGENT_EMPLOYEE) and the operation log (T_AGENT_OPERATE_LOG).
 */
public interface TAgentBiz extends EJBObject {
    Long addAgent(TAgentData agent, TAgentEmployeeData manager, TAgentOperateLogData log)
            throws DuplicateFieldException, RemoteException;
    void updateAgentStatus(Vector ids, int status, TAgentOperateLogData log) throws RemoteException;
    void deleteAgents(Vector ids, TAgentOperateLogData log) throws RemoteException;
    void deleteAgent(Long id, TAgentOperateLogData log) throws RemoteException;
    Boolean resetAdminPassword(Long agentId, Long isManager, String password) throws RemoteException;
}
