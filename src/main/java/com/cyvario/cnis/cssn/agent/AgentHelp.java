/*
 * Passes agent and agent-employee lookups to one AgentQuery created with each instance, handing
 * the arguments through unchanged and returning its results. Every method that returns a ResultSet
 * also stores it in the protected rs field first, so rs refers to the latest such result.
 * findAgentIdByEmpId returns a String and leaves rs untouched. An XException from AgentQuery
 * reaches the caller unchanged.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class AgentHelp {
    private ServiceLocator serviceLocator = null;
    protected ResultSet rs = null;
    /**
     * Created once per AgentHelp, so all calls on one instance share the same AgentQuery and its
     * query broker.
     */
    protected AgentQuery agentQuery = new AgentQuery();
    public AgentHelp() {
        final String method_name = "perform(,,,)";
        XLogger.getLog().enter(getClass().getName(),method_name);
    }

    /**
     * startIndex and pageSize go to the query as its start index and page size. A null or empty
     * filter string adds no condition.
     */
    public ResultSet findAgent(String agentCode,String agentName,String zone,String status,int startIndex,int pageSize)throws XException{
        rs = agentQuery.getAgent(agentCode,agentName,zone,status,startIndex,pageSize);
        return rs;
    }
    public ResultSet findAgentEmployee(String userId,String userName,String status,String agentId,int startIndex,int pageSize)throws XException{
        rs = agentQuery.getAgentEmployee(userId,userName,status,agentId,startIndex,pageSize);
        return rs;
    }
    public ResultSet findAgentManager(String agentId) throws XException {
        rs = agentQuery.getAgentManager(agentId);
        return rs;
    }
    /**
     * The only delegate that does not touch rs, because the query returns a single value and
     * closes its own result set.
     */
    public String findAgentIdByEmpId(String employeeId)throws XException{
        return agentQuery.getAgentIdByEmpId(employeeId);
    }
    public ResultSet findEmployeeByAgentId(String agentId)throws XException{
        rs = agentQuery.getEmployeeByAgentId(agentId);
        return rs;
    }
    public ResultSet findAgentById(String id)throws XException{
        rs = agentQuery.getAgentById(id);
        return rs;
    }
    public ResultSet findEmployeeById(String id)throws XException{
        rs = agentQuery.getEmployeeById(id);
        return rs;
    }
    public ResultSet findEmployeeIdByAgentOrder(String agentEmployeeId)throws XException{
        rs = agentQuery.getEmployeeIdByAgentOrder(agentEmployeeId);
        return rs;
    }
    /**
     * 取得经销商所有员工列表
     *@para agentId,isManager
     */
    public ResultSet getAgentEmployeeByAgentIdAndIsManager(Long agentId, Long isManager) throws XException{
        // A null argument drops that filter. A failure of this query is thrown as XException.
        rs = agentQuery.getAgentEmployeeByAgentIdAndIsManager(agentId,isManager);
        return rs;
    }


}
