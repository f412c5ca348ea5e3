/*
 * Runs read queries against the AgentEmployee mapping through the xbean query layer and returns
 * the raw ResultSet. Each public query method gets its own QueryBroker from QBFactory, adds
 * optional equality or LIKE criteria, selects the same twelve columns in a fixed order and stores
 * the result in the shared field rs before returning it. AgentEmployeeHelp calls these methods and
 * reads the returned rows by column position, and the ResultSet is handed to the caller.
 * Exceptions from building or running a query are logged and not rethrown, so a failure shows only
 * in the value left in rs.
 */
package com.cyvario.cnis.cssn.agent.employee;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>Title: The class is the query class of AgentEmployee table</p>
 * <p>Description: This class include all the methods query table AgentEmployee</p>
 */

public class AgentEmployeeQuery {

    /**
     * Broker field assigned only by init(); every query method declares its own local qb, which
     * shadows this field, so they never read it.
     */
    QueryBroker qb = null;
    /**
     * Keeps the last result across calls on the same instance; when a query throws or its null
     * guard skips it, the method returns whatever an earlier call stored here, or null on a fresh
     * instance.
     */
    protected  ResultSet rs = null;
    /**
     * Static, so once any instance completes init() no later instance in the same class loader
     * repeats it; an exception before the assignment leaves it false, so the next call tries
     * again.
     */
    private static boolean hasInit = false;

    private void init(){
      try {
         if( hasInit==false ){
            JdbcConnectionDescriptor connectionDescriptor = JdbcConnectionDescriptor.getDefault();
            qb = new QueryBroker( connectionDescriptor );
            qb.loadClassDescription("D:\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\query-agent.xml");
            hasInit = true;
         }
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

     /**
     * getAllAgentEmployee(String status, int startIndex, int fullSize)
     * find all agent employee information
     * @param status
     * @param startIndex
     * @param fullSize
     * @throws Exception
     * @return ResultSet
     */

     public ResultSet getAllAgentEmployee(String status, int startIndex, int fullSize) throws Exception {
       // A new broker is obtained for every call, so no broker state carries from one query to the
       // next.
       QueryBroker qb = QBFactory.newInstance().createQueryBroker();
       try {
         Criteria criteria = new Criteria();
           // A null or empty status adds no filter and all rows are returned; a status made only
           // of spaces is not trimmed and is matched as given.
           if (status != null && !status.equals("")) {
             criteria.addEqualTo("AgentEmployee.status", status);
           }
         // Rows are ordered by id so that paging with startIndex and fullSize steps through a
         // stable order.
         criteria.addOrderBy("AgentEmployee.id", false);
         Query query = QueryFactory.newQuery("AgentEmployee", criteria, false);
         // The order of these selections fixes the positions that AgentEmployeeHelp.authenticate
         // reads: 1 id, 2 userId, 3 password, 4 userName, 11 agentId, 12 isManager; inserting or
         // moving a column shifts those indexes.
         query.addColumnSelected("AgentEmployee.id");
         query.addColumnSelected("AgentEmployee.userId");
         query.addColumnSelected("AgentEmployee.password");
         query.addColumnSelected("AgentEmployee.userName");
         query.addColumnSelected("AgentEmployee.telephone");
         query.addColumnSelected("AgentEmployee.address");
         query.addColumnSelected("AgentEmployee.email");
         query.addColumnSelected("AgentEmployee.regDate");
         query.addColumnSelected("AgentEmployee.status");
         query.addColumnSelected("AgentEmployee.opScope");
         query.addColumnSelected("AgentEmployee.agentId");
         query.addColumnSelected("AgentEmployee.isManager");

         // startIndex and fullSize go to the query unchanged for paging; no range check is made
         // here.
         query.setStartAtIndex(startIndex);
         query.fullSize(fullSize);
         rs = qb.query(query);

         criteria = null;
         query = null;
       } catch (Exception e) {
         XLogger.getLog().trace(this.getClass().getName(), " findAllAgentEmployee()", e.toString());
       }
       qb = null;
       return rs;
     }

      /**
     * getAgentEmployee(String userId, String userName, String status, int startIndex, int fullSize)
     * find  agent employee information according condition
     * @param userId
     * @param userName
     * @param status
     * @param startIndex
     * @param fullSize
     * @throws Exception
     * @return ResultSet
     */

     public ResultSet getAgentEmployee(String userId, String userName, String status,
                                       int startIndex, int fullSize) throws Exception {
         QueryBroker qb = QBFactory.newInstance().createQueryBroker();
         try {
             Criteria criteria = new Criteria();
             // userId is trimmed only for the emptiness test, so "  " adds no filter while " abc"
             // is matched with its leading space.
             if (userId != null && !userId.trim().equals("")) {
               criteria.addEqualTo("AgentEmployee.userId", userId);
             }
             if (userName != null && !userName.equals("")) {
               // The name is wrapped in wildcards for a substring match: userName "li" becomes the
               // pattern "%li%".
               criteria.addLike("AgentEmployee.userName", "%" + userName + "%");
             }
             if (status != null && !status.equals("")) {
               criteria.addEqualTo("AgentEmployee.status", status);
             }
             criteria.addOrderBy("AgentEmployee.id", false);
             Query query = QueryFactory.newQuery("AgentEmployee", criteria, false);
             query.addColumnSelected("AgentEmployee.id");
             query.addColumnSelected("AgentEmployee.userId");
             query.addColumnSelected("AgentEmployee.password");
             query.addColumnSelected("AgentEmployee.userName");
             query.addColumnSelected("AgentEmployee.telephone");
             query.addColumnSelected("AgentEmployee.address");
             query.addColumnSelected("AgentEmployee.email");
             query.addColumnSelected("AgentEmployee.regDate");
             query.addColumnSelected("AgentEmployee.status");
             query.addColumnSelected("AgentEmployee.opScope");
             query.addColumnSelected("AgentEmployee.agentId");
             query.addColumnSelected("AgentEmployee.isManager");
             query.setStartAtIndex(startIndex);
             query.fullSize(fullSize);
             rs = qb.query(query);
             criteria = null;
             query = null;
         } catch (Exception e) {
           XLogger.getLog().trace(this.getClass().getName(), " getAgentEmployee()", e.toString());;
         }
         qb = null;
         return rs;
     }


      /**
       * getAgentEmployeeById(Long id)
       * find  agent employee information according primary key
       * @param id
       * @throws Exception
       * @return ResultSet
       */

     public ResultSet getAgentEmployeeById(Long id) throws Exception {
       QueryBroker qb = QBFactory.newInstance().createQueryBroker();
       try {
         Criteria criteria = new Criteria();
         // With a null id no query is built and rs keeps its earlier value; no ordering or paging
         // is applied to this lookup.
         if (id != null) {
           criteria.addEqualTo("AgentEmployee.id", id);

             Query query = QueryFactory.newQuery("AgentEmployee", criteria, false);
             query.addColumnSelected("AgentEmployee.id");
             query.addColumnSelected("AgentEmployee.userId");
             query.addColumnSelected("AgentEmployee.password");
             query.addColumnSelected("AgentEmployee.userName");
             query.addColumnSelected("AgentEmployee.telephone");
             query.addColumnSelected("AgentEmployee.address");
             query.addColumnSelected("AgentEmployee.email");
             query.addColumnSelected("AgentEmployee.regDate");
             query.addColumnSelected("AgentEmployee.status");
             query.addColumnSelected("AgentEmployee.opScope");
             query.addColumnSelected("AgentEmployee.agentId");
             query.addColumnSelected("AgentEmployee.isManager");
             rs = qb.query(query);
             criteria = null;
             query = null;
           }
       } catch (Exception e) {
         XLogger.getLog().trace(this.getClass().getName(), " getAgentEmployeeById()", e.toString());;
       }
        qb=null;
        return rs;
     }


     /**
      * getAgentEmployeeByUserId(String userId)
      * find  agent employee information according user id
      * @param userId
      * @throws Exception
      * @return ResultSet
      */

     public ResultSet getAgentEmployeeByUserId(String userId) throws Exception {
         QueryBroker qb = QBFactory.newInstance().createQueryBroker();
         try {
           Criteria criteria = new Criteria();
           // Unlike getAgentEmployee, an empty userId is not skipped: "" still becomes an equality
           // filter, and only null skips the query and returns the previous rs.
           if (userId != null) {
             criteria.addEqualTo("AgentEmployee.userId", userId);

               Query query = QueryFactory.newQuery("AgentEmployee", criteria, false);
               query.addColumnSelected("AgentEmployee.id");
               query.addColumnSelected("AgentEmployee.userId");
               query.addColumnSelected("AgentEmployee.password");
               query.addColumnSelected("AgentEmployee.userName");
               query.addColumnSelected("AgentEmployee.telephone");
               query.addColumnSelected("AgentEmployee.address");
               query.addColumnSelected("AgentEmployee.email");
               query.addColumnSelected("AgentEmployee.regDate");
               query.addColumnSelected("AgentEmployee.status");
               query.addColumnSelected("AgentEmployee.opScope");
               query.addColumnSelected("AgentEmployee.agentId");
               query.addColumnSelected("AgentEmployee.isManager");
               rs = qb.query(query);
               criteria = null;
               query = null;
             }
         } catch (Exception e) {
           XLogger.getLog().trace(this.getClass().getName(), " getAgentEmployeeById()", e.toString());
         }
          qb=null;
          return rs;
       }

     /**
      * Looks up id 27, steps through the rows without reading them and closes the result; any
      * exception, including one from a null result, is discarded.
      */
     public static void main( String[] args ) throws Exception{
         AgentEmployeeQuery aeq = new AgentEmployeeQuery();
         ResultSet rst = null;
         try {
             rst = aeq.getAgentEmployeeById(new Long(27));
             while (rst.next()) {
             }
             rst.close();
         } catch (Exception e) {
         }
    }
}
