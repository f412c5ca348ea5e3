package com.cyvario.cnis.cssn.agent.employee;

import com.cyvario.cnis.cssn.agent.common.AgentEmployee;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.xbean.RecordNotFoundException;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * <p>Title: This Class is help class for query agent employee information</p>
 * <p>Description: This class is help class for query agent employee information,autenticat etc</p>
 */

public class AgentEmployeeHelp {

    /**
     * Holds the result set of the most recent lookup; every find method assigns it before
     * returning it.
     */
    ResultSet rst = null;

    public AgentEmployeeHelp() {
    }

    /**
     * findAllAgentEmployee(String status, int startIndex, int fullSize)
     * find all agent employee information
     * @param status  status of agent employee
     * @param startIndex  the start index of resultset
     * @param fullSize  this number of records return by this query
     * @throws Exception
     * @return ResultSet resultset including agent  employee  information
     */

    public ResultSet findAllAgentEmployee(String status, int startIndex, int fullSize) throws Exception {
        // Query errors are logged at trace level and not rethrown, so the caller gets whatever rst
        // holds.
        AgentEmployeeQuery imq = new AgentEmployeeQuery();
        try {
            rst = imq.getAllAgentEmployee(status, startIndex, fullSize);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName()," findAllAgentEmployee() ", e.toString());
        }
        imq = null;
        return rst;
    }

     /**
     * findAgentEmployee(String userId, String userName, String status, int startIndex, int fullSize)
     * find  agent employee information according condition
     * @param userId   id of agent employee,user id  of table AGENT_EMPLOYEE
     * @param userName  name of agent employee
     * @param status  status of agent employee
     * @param startIndex  the start index of resultset
     * @param fullSize  this number of records return by this query
     * @throws Exception
     * @return ResultSet   resultset including agent  employee  information
     */

    public ResultSet findAgentEmployee(String userId, String userName, String status,
                                   int startIndex, int fullSize) throws Exception {
        // Blank or null filters are dropped by AgentEmployeeQuery, so all-blank arguments page
        // through every employee.
        AgentEmployeeQuery imq = new AgentEmployeeQuery();
        try {
            rst = imq.getAgentEmployee(userId, userName, status, startIndex, fullSize);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),"findAgentEmployee() ", e.toString());
        }
        imq = null;
        return rst;
    }

   /**
    * findAgentEmployeeById(Long id)
     * find  agent employee information according  primary key of agent employee
    * @param id   id  of agent employee,the primary key of table AGENT_EMPLOYEE
    * @throws Exception
    * @return ResultSet   resultset including agent employee  information
    */

   public ResultSet findAgentEmployeeById(Long id) throws Exception {
       // A null id runs no query, so the result set comes back null from the fresh query object.
       AgentEmployeeQuery aeq = new AgentEmployeeQuery();
       try {
           rst = aeq.getAgentEmployeeById(id);

       } catch (Exception e) {
           XLogger.getLog().trace(this.getClass().getName()," findAgentEmployeeById() ", e.toString());
       }
       aeq = null;
       return rst;
   }

   /**
    *     findAgentEmployeeByUserId(String userId)
    *find  agent employee information according user id  of agent employee,the field of table AGENT_EMPLOYEE
    * @param userId id  of agent employee
    * @throws Exception
    * @return ResultSet resultset including agent  employee  information
    */

    public ResultSet  findAgentEmployeeByUserId(String userId) throws Exception {
        AgentEmployeeQuery aeq = new AgentEmployeeQuery();
        try {
            rst = aeq.getAgentEmployeeByUserId(userId);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName()," findAgentEmployeeByUserId() ", e.toString());
        }
        aeq = null;
        return rst;
    }

    /**
     * isExist(String userId)
     * check user id  exsit in table or not
     * @param userId  id  of sale operator
     * @throws Exception
     * @return boolean return true if exsit otherwise return false
     */
     public boolean isExist(String userId) throws Exception{
        // Both branches inside the try return, so the lines after the catch run only when the
        // lookup threw.
        AgentEmployeeQuery imq= new AgentEmployeeQuery();
        try{
           rst =  imq.getAgentEmployeeByUserId(userId);
           if((rst == null) || rst.isLast()){
               return false;
           }else {
               return true;
           }
       }catch(Exception e){
           XLogger.getLog().trace(this.getClass().getName(),"isExists()", e.toString());
       }
       XLogger.getLog().trace(this.getClass().getName(),"isExists()", "The function is isExists has perform sucess!");
       // Any error during the lookup is reported as the user not existing.
       return false;
     }

    /**
     * authenticate(String userId, byte[] password)
     * get agent employee information by user id and password
     * @param userId  id of agent employee,user id  of table AGENT_EMPLOYEE
     * @param password  password of agent employee
     * @throws XException
     * @return AgentEmployee   agent employee  object
     */

     public AgentEmployee authenticate(String userId, byte[] password) throws XException {
         AgentEmployee agentEmployee = new AgentEmployee();
         AgentEmployeeQuery imq = new AgentEmployeeQuery();
         String id=null;
         String userid=null;
         String srcPassword=null;
         String userName=null;
         String agentId = null;
         String isManager =null;
         try {
           rst = imq.getAgentEmployeeByUserId(userId);
           // This exception is caught below, so an unknown user yields a blank AgentEmployee
           // rather than an error.
           if ((rst == null) || rst.isLast()) {
             throw new RecordNotFoundException("UserHelp",
                                               "authenticate(id, password)", "data not exist in db");
           }
           // Column positions follow the select order in AgentEmployeeQuery: 1 id, 2 userId, 3
           // password, 4 userName, 11 agentId, 12 isManager. If several rows match, the last row's
           // values win.
           while (rst.next()) {
              if (rst.getObject(1)!=null){

                 id=rst.getObject(1).toString();
              }
              if (rst.getObject(2)!=null) {
                userid = rst.getObject(2).toString();
              }
              if (rst.getObject(3)!=null){
                srcPassword = rst.getObject(3).toString();
              }
              if (rst.getObject(4)!=null){
                userName = rst.getObject(4).toString();
              }
              if (rst.getObject(11)!=null){
                  agentId = rst.getObject(11).toString();
              }
              if (rst.getObject(12)!=null){
                  isManager = rst.getObject(12).toString();
              }
          }
           EncryptUtil enu = new EncryptUtil();
           // A null or non-numeric id, agentId or isManager throws here, which skips the remaining
           // setters and the password check.
           agentEmployee.setId(new Long(id));
           agentEmployee.setUserId(userid);
           // The object carries the encrypted form of the supplied password, not the value read
           // from the table.
           agentEmployee.setPassword(enu.Encrypt(password));
           agentEmployee.setUserName(userName);
           agentEmployee.setAgentId(new Long(agentId));
           agentEmployee.setIsManager(new Long(isManager));
           // Authentication holds only when the stored column 3 equals the encrypted input
           // exactly; a null stored password never matches.
           String encryStr = enu.Encrypt(password);
             if(encryStr.equals(srcPassword)){
                agentEmployee.setIsAuthenticated(true);
             }else {
                agentEmployee.setIsAuthenticated(false);
             }
         } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),"isExists()", e.toString());
         }
         XLogger.getLog().trace(this.getClass().getName(),"isExists()", "The function is isExists has perform sucess!");
         return agentEmployee;
     }

}
