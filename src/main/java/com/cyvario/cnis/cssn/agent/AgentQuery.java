/*
 * Builds and runs read-only queries over the Agent, AgentEmployee and AgentOrder entities through
 * an xbean QueryBroker, and hands back the raw ResultSet. Each public method starts a Query on one
 * entity, adds equality or LIKE criteria only for the arguments supplied, picks the columns to
 * return, sets paging where used and runs the query. Any exception along the way is wrapped in an
 * XException. The broker made in the constructor serves every query method except
 * getAgentEmployeeByAgentIdAndIsManager, which creates its own. Result sets are returned without
 * being closed here, except in getAgentIdByEmpId, which reads one value and closes its own.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class AgentQuery {
    private QueryBroker queryBroker = null;
    /**
     * Each ResultSet-returning method overwrites this field with its result before returning it.
     * getAgentIdByEmpId uses a local result set instead.
     */
    protected ResultSet rs = null;
    public AgentQuery() {
        // The broker comes from a new QBFactory instance. It is reused by every query method
        // except getAgentEmployeeByAgentIdAndIsManager.
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    /*
     *取得经销商信息列表
     *@param agentCode,agentName,zone,status
     **/
    public ResultSet getAgent(String agentCode,String agentName,String zone,String status,int startIndex,int pageSize)throws XException{
        try{
            Query query = QueryFactory.newQuery("Agent",new Criteria(),false);
            // A null or empty string skips the filter. A non-empty value is trimmed and wrapped in
            // % on both sides, so an agentCode of " A1 " matches any code containing A1.
            if(agentCode!=null&&!agentCode.equals("")){
                   query.getCriteria().addLike("Agent.agentCode","%"+agentCode.trim()+"%");
            }
            if(agentName!=null&&!agentName.equals("")){
                   query.getCriteria().addLike("Agent.agentName","%"+agentName.trim()+"%");
            }
            if(zone!=null&&!zone.equals("")){
                   query.getCriteria().addLike("Agent.zone","%"+zone.trim()+"%");
            }
            // Unlike the LIKE filters above, status must match exactly and is not trimmed.
            if(status!=null&&!status.equals("")){
                   query.getCriteria().addEqualTo("Agent.status",status);
            }
            query.addColumnSelected("Agent.id");
            query.addColumnSelected("Agent.agentCode");
            query.addColumnSelected("Agent.agentName");
            query.addColumnSelected("Agent.zone");
            query.addColumnSelected("Agent.balance");
            query.addColumnSelected("Agent.status");
            query.addColumnSelected("Agent.regDate");
            query.getCriteria().addOrderBy("Agent.id",false);
            // startIndex and pageSize come straight from the caller. No range check is made here.
            query.setStartAtIndex(startIndex);
            query.fullSize(pageSize);
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgent()","sql = ",e);
        }
        return rs;
    }

    /*
    *取得查询的经销商员工列表 这里连接表
    *@param userId,userName,status,agentId
    **/
    public ResultSet getAgentEmployee(String userId,String userName,String status,String agentId,int startIndex,int pageSize)throws XException{
        try{
            Query query = QueryFactory.newQuery("Agent",new Criteria(),false);
            // An inner join on Agent.id = AgentEmployee.agentId, so only employees whose agentId
            // matches an Agent row come back, each with that agent's id and name.
            query.addInnerJoin("Agent.id", "AgentEmployee.agentId");
            if(userId!=null&&!userId.equals("")){
                  query.getCriteria().addLike("AgentEmployee.userId","%"+userId.trim()+"%");
            }
            if(userName!=null&&!userName.equals("")){
                  query.getCriteria().addLike("AgentEmployee.userName","%"+userName.trim()+"%");
            }
            if(status!=null&&!status.equals("")){
            	query.getCriteria().addEqualTo("AgentEmployee.status",status);
            }
            // agentId is compared exactly as given, without trimming, alongside the LIKE filters
            // on userId and userName.
            if(agentId!=null&&!agentId.equals("")){
            	query.getCriteria().addEqualTo("AgentEmployee.agentId",agentId);
            }
            query.addColumnSelected("AgentEmployee.id");
            query.addColumnSelected("AgentEmployee.userId");
            query.addColumnSelected("AgentEmployee.userName");
            query.addColumnSelected("AgentEmployee.status");
            query.addColumnSelected("Agent.id");
            query.addColumnSelected("Agent.agentName");
            query.addColumnSelected("AgentEmployee.isManager");
            query.getCriteria().addOrderBy("AgentEmployee.id",false);
            query.setStartAtIndex(startIndex);
            query.fullSize(pageSize);
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgent()","sql = ",e);
        }
        return rs;
    }

    /*
    *取得用户经理列表
    *@param agentId
    **/
    public ResultSet getAgentManager(String agentId)throws XException{
        try{
            Query query = QueryFactory.newQuery("AgentEmployee",new Criteria(),false);
            // This check sits inside the try, so its XException is caught below and passed into a
            // second XException for getAgentManager(). A null or empty agentId therefore never
            // reaches the broker.
            if(agentId==null||agentId.equals("")){throw new XException("agentid is null!");}
            query.getCriteria().addEqualTo("AgentEmployee.agentId",agentId);
            // Only employees whose isManager equals the string "1" are returned. No start index or
            // page size is set here.
            query.getCriteria().addEqualTo("AgentEmployee.isManager","1");//经理
            query.addColumnSelected("AgentEmployee.id");
            query.addColumnSelected("AgentEmployee.userId");
            query.addColumnSelected("AgentEmployee.userName");
            query.addColumnSelected("AgentEmployee.status");
            query.addColumnSelected("AgentEmployee.email");
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgentManager()","sql = ",e);
        }
        return rs;
    }
     /*
     *取得用户所在经销商id
     *@param employeeId
     **/
    public String getAgentIdByEmpId(String employeeId) throws XException{
        String agentId = null;
        ResultSet idRs = null;
        try{
            Query query = QueryFactory.newQuery("AgentEmployee",new Criteria(),false);
            // With a null employeeId no filter is added, so the agentId taken is that of whatever
            // row comes first from the whole AgentEmployee query.
            if(employeeId!=null) query.getCriteria().addEqualTo("AgentEmployee.id",employeeId);
            query.addColumnSelected("AgentEmployee.agentId");
            idRs = queryBroker.query(query);
            // Only the first row is read. With no rows, agentId stays null. A null column value
            // makes toString throw, and the catch below wraps that in XException.
            if(idRs.next()){
               agentId = idRs.getObject(1).toString();
            }
        }catch(Exception e){
            throw new XException("AgentQuery","getAgentIdByEmpId()","sql = ",e);
        }finally{
            // The result set is closed on every path. A failure while closing is ignored, so it
            // cannot replace the returned value or the exception already being thrown.
            if(idRs!=null){
                try{idRs.close();}catch(Exception e){}
            }
        }
        return agentId;
     }
     /*
     *
     *取得用户信息
     *@param id
     **/
    public ResultSet getEmployeeById(String id)throws XException{
    	try{
            Query query = QueryFactory.newQuery("AgentEmployee",new Criteria(),false);
            // A null id drops the filter. Paging is fixed at start index 1 and size 10 whatever
            // the id.
            if(id!=null){
                    query.getCriteria().addEqualTo("AgentEmployee.id",id);
            }
            query.addColumnSelected("AgentEmployee.id");
            query.addColumnSelected("AgentEmployee.userId");
            query.addColumnSelected("AgentEmployee.userName");
            query.addColumnSelected("AgentEmployee.telephone");
            query.addColumnSelected("AgentEmployee.address");
            query.addColumnSelected("AgentEmployee.email");
            query.addColumnSelected("AgentEmployee.status");
            query.setStartAtIndex(1);
            query.fullSize(10);
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgent()","sql = ",e);
        }
        return rs;
    }
    /*
    *取得经销商所有员工列表
    *@param AgentId
    **/
    public ResultSet getEmployeeByAgentId(String agentId)throws XException{
    	try{
            Query query = QueryFactory.newQuery("AgentEmployee",new Criteria(),false);
            // With a null agentId, employees of every agent are listed.
            if(agentId!=null){
                    query.getCriteria().addEqualTo("AgentEmployee.agentId",agentId);
            }
            query.addColumnSelected("AgentEmployee.id");
            query.addColumnSelected("AgentEmployee.userId");
            query.addColumnSelected("AgentEmployee.userName");
            query.addColumnSelected("AgentEmployee.status");
            query.getCriteria().addOrderBy("AgentEmployee.id",false);
            // Fixed paging of start index 1 and size 100, ordered by AgentEmployee.id as set
            // above.
            query.setStartAtIndex(1);
            query.fullSize(100);
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgent()","sql = ",e);
        }
        return rs;
    }
    /*
    *取得经销商详细信息
    *@param id
    **/
    public ResultSet getAgentById(String id)throws XException{
        try{
            Query query = QueryFactory.newQuery("Agent",new Criteria(),false);
            // A null id drops the filter. Paging below is fixed at start index 1 and size 10.
            if(id!=null){
                    query.getCriteria().addEqualTo("Agent.id",id);
            }

            query.addColumnSelected("Agent.id");
            query.addColumnSelected("Agent.agentName");
            query.addColumnSelected("Agent.agentCode");
            query.addColumnSelected("Agent.address");
            query.addColumnSelected("Agent.telephone");
            query.addColumnSelected("Agent.mobile");
            query.addColumnSelected("Agent.email");
            query.addColumnSelected("Agent.postCode");
            query.addColumnSelected("Agent.agreementId");
            query.addColumnSelected("Agent.advancePayment");
            query.addColumnSelected("Agent.maxOverdraft");
            query.addColumnSelected("Agent.zone");
            query.addColumnSelected("Agent.rebate");
            query.addColumnSelected("Agent.logo");
            query.addColumnSelected("Agent.balance");
            query.addColumnSelected("Agent.status");
            query.setStartAtIndex(1);
            query.fullSize(10);
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getAgent()","sql = ",e);
        }
        return rs;

    }

     /*
    *从agentOrder中取得用户id
    *@param agentEmployeeId
    **/
    public ResultSet getEmployeeIdByAgentOrder(String agentEmployeeId)throws XException{
        try{
            Query query = QueryFactory.newQuery("AgentOrder",new Criteria(),false);
            if(agentEmployeeId!=null){
                query.getCriteria().addEqualTo("AgentOrder.agentEmployeeId",agentEmployeeId);
            }
            // Unlike the other methods, no columns are picked and no paging is set, so the only
            // condition is the optional agentEmployeeId filter.
            rs = queryBroker.query(query);
        }catch(Exception e){
            throw new XException("AgentQuery","getEmployeeIdByAgentOrder()","sql = ", e);
        }
        return rs;
    }

    /*
    *取得经销商所有员工列表
    *@param AgentId,isManager
    **/
    public ResultSet getAgentEmployeeByAgentIdAndIsManager(Long agentId, Long isManager)throws XException{
        // This local broker shadows the field, so this method does not use the broker made in the
        // constructor and gets a new one per call.
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
            // The criteria are built first and passed to newQuery, while the other methods add
            // theirs through query.getCriteria(). The agentId and isManager values are compared as
            // Long.
            Criteria criteria = new Criteria();
            if(agentId!=null) criteria.addEqualTo("AgentEmployee.agentId",agentId);
            if(isManager!=null) criteria.addEqualTo("AgentEmployee.isManager",isManager);
            Query query = QueryFactory.newQuery("AgentEmployee",criteria,false);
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
            rs = queryBroker.query(query);
        }catch(Exception e){
            // Failures are traced and then rethrown as XException.
            XLogger.getLog().trace(getClass().getName()," getAgentEmployeeById()",e.toString());
            throw new XException("AgentQuery","getAgentEmployeeByAgentIdAndIsManager()","sql = ",e);
        }
        return rs;
    }



    private void init(){
        try{
        JdbcConnectionDescriptor jcd = JdbcConnectionDescriptor.getDefault();
        queryBroker = new QueryBroker(jcd);
        queryBroker.loadClassDescription("E:\\cssn\\cssn\\admin\\WEB-INF\\xsql\\query-agent.xml");
        }catch(Exception e){e.printStackTrace();}
    }


    /**
     * Runs getEmployeeIdByAgentOrder for agentEmployeeId "50", prints the first column of each row
     * on its own line and then closes the result set. Any error is printed as a stack trace.
     */
    public static void main(String arg[]){
        com.cyvario.cnis.cssn.agent.AgentQuery aq = new com.cyvario.cnis.cssn.agent.AgentQuery();
        ResultSet rs = null;

        try{
            rs = aq.getEmployeeIdByAgentOrder("50");
            while(rs.next()){
                // Each value is printed followed by a space, and the println below ends the line,
                // giving one value per line.
                System.out.print(rs.getObject(1)+" ");
                System.out.println();
            }
            rs.close();
        }catch(Exception e){e.printStackTrace();}
    }

}
