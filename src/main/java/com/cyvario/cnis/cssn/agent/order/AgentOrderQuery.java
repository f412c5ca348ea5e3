/*
 * Runs paged searches and per-status totals over agent orders through the xbean query broker. Each
 * public method gets a new QueryBroker from QBFactory and turns each usable filter argument into a
 * Criteria clause: equality for ids and status, and a %-wrapped LIKE for text. Optional date
 * strings go through DateHelp and become Timestamps that cover whole days. Each method then runs
 * one Query against the VAgentOrderEmployee view, or against a join of the AgentOrderitem,
 * AgentOrder, AgentConsumer and AgentEmployee tables. Results go into the shared rs field and are
 * returned, so each call on an instance replaces what the previous call left there.
 */
package com.cyvario.cnis.cssn.agent.order;

import com.cyvario.cnis.cssn.common.DateHelp;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Timestamp;

public class AgentOrderQuery {

    /**
     * Shared by all query methods. If a query throws, the exception is only traced and the method
     * returns null.
     */
    protected ResultSet rs = null;
    /**
     * Set only inside init; each query method declares its own local queryBroker from QBFactory,
     * and that local hides this field.
     */
    QueryBroker queryBroker = null;
	/**
	 * Static, so after one instance finishes init successfully, every later instance in the same
	 * JVM skips building a broker and loading the mapping file.
	 */
	private static boolean hasInit=false;

	/**
	 * Builds a broker on the default JDBC descriptor, then loads the query mapping file. hasInit
	 * becomes true only after loadClassDescription returns, so a thrown exception leaves it false
	 * and a later call tries again. Exceptions are printed and not rethrown.
	 */
	private void init(){
		try{
			if(!hasInit){
					JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
					queryBroker = new QueryBroker(jdbc);
					queryBroker.loadClassDescription("E:\\cssn\\cssn\\admin\\WEB-INF\\xsql\\query-agent.xml");
				hasInit = true;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

    /**
     * Pages through VAgentOrderEmployee, filtered by agent id, employee id, exact status and a
     * company substring, sorted on orderId with addOrderBy given false. All clauses go into one
     * Criteria and are combined in the same query.
     */
    public ResultSet getAllAgentOrder(Long agentId,Long employeeId,String status,String company,int iPageIndex,int iPageSize) throws Exception{
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
	        
	            // A null id adds no clause; otherwise the id goes in as its decimal text, so 42L
	            // is matched as "42".
	            if(agentId != null && ! agentId.equals("") && ! agentId .equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentId",agentId.toString());
	            }
	            if(employeeId != null && ! employeeId.equals("") && ! employeeId.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentEmployeeId",employeeId.toString());
	            }
	            if(status != null && ! status.equals("") && ! status.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.orderStatus",status);
	            }
	            // Text filters are trimmed and wrapped in % for a contains match, so " abc "
	            // becomes %abc%. Blank input and the literal text "null" add no clause.
	            if(company != null && ! company.equals("") && ! company.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.company","%"+company.trim()+"%");
	            }
	           
	            crit.addOrderBy("VAgentOrderEmployee.orderId",false);
	            Query query = QueryFactory.newQuery("VAgentOrderEmployee",crit,false);
	           // The paging values are passed to the query unchanged; main uses index 1 and size
	           // 15.
	           query.setStartAtIndex(iPageIndex);
			   query.fullSize(iPageSize);
				   // Stored in the shared field before it is returned, so the field and the return
				   // value are the same object.
				   this.rs = queryBroker.query(query);
           query = null;
	       crit = null;
		}
		catch(Exception e){
			// Any failure is only traced, with the class name, the method label and the exception
			// text. This includes a date string that Timestamp.valueOf cannot parse. rs is then
			// reset so the caller gets null instead of an earlier call's result.
			XLogger.getLog().trace(this.getClass().getName()," getAllAgentOrder()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }

    /**
     * Works like getAllAgentOrder, plus substring filters on order id, consumer name and employee
     * user name, and an optional order-date range. Each non-blank argument adds one clause to the
     * same Criteria.
     */
    public ResultSet getAgentOrder(Long agentId,Long employeeId,String orderId,String order_date1,String order_date2,String c_name,String employee_name,String status,String company,int iPageIndex,int iPageSize) throws Exception{
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
	            if(agentId != null && ! agentId.equals("") && ! agentId .equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentId",agentId.toString());
	            }
	            
	            if(employeeId != null && ! employeeId.equals("") && ! employeeId.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentEmployeeId",employeeId.toString());
	            }
	            
	            if(orderId != null && ! orderId.equals("") && ! orderId.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.orderId","%"+orderId.trim()+"%");
	            }
	            
	            
	            if(c_name != null && ! c_name.equals("") && ! c_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.consumerName","%"+c_name.trim()+"%");
	            }
	            
	            if(employee_name != null && ! employee_name.equals("") && ! employee_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.userName","%"+employee_name.trim()+"%");
	            }
	            
	            if(status != null && ! status.equals("") && ! status.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.orderStatus",status);
	            }
	            
	            if(company != null && ! company.equals("") && ! company.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.company","%"+company.trim()+"%");
	            }
	            
	            // With both dates, orders run from the start of order_date1's day to 23:59:59 of
	            // order_date2's day. With only order_date1, the filter is that day onward; with
	            // only order_date2 (the else-if below), it is up to the end of that day.
	            // order_date2 is tested only for null, so an empty string still reaches DateHelp.
	            if(order_date1 != null && ! order_date1.equals("") && ! order_date1.equals("null")) {
					java.sql.Timestamp temp1= null;
					java.sql.Timestamp temp2= null;
					String beginDate= null;
					String endDate= null;
					// The return value of getDate is ignored and getBeginDate is read right after,
					// so these two calls must stay together and in this order.
					DateHelp.getDate(order_date1);	
					beginDate =	DateHelp.getBeginDate().toString();
					//-- 去掉时分秒
					beginDate = beginDate.concat(" 00:00:00");
					// If getBeginDate() prints as 2004-10-18, the string is now 2004-10-18
					// 00:00:00. That is the yyyy-mm-dd hh:mm:ss form Timestamp.valueOf needs; any
					// other form throws IllegalArgumentException, which the catch turns into a
					// null result.
					temp1 = Timestamp.valueOf(beginDate);
					if(order_date2 !=null) {
						DateHelp.getDate(order_date2);
						endDate = DateHelp.getEndDate().toString();
						// The 23:59:59 suffix makes the range include orders placed during the
						// last day: 2004-10-18 becomes 2004-10-18 23:59:59.
						endDate = endDate.concat(" 23:59:59");
						temp2 = Timestamp.valueOf(endDate);
			        	crit.addBetween("VAgentOrderEmployee.orderDate", temp1, temp2);						
					}
					else{
						crit.addGreaterOrEqualThan("VAgentOrderEmployee.orderDate", temp1);
					}
	            }
				else if( order_date2 !=null ) {
					java.sql.Timestamp temp= null;
					String endDate= null;
					DateHelp.getDate(order_date2);
					endDate = DateHelp.getEndDate().toString();
					endDate = endDate.concat(" 23:59:59");
					temp = Timestamp.valueOf(endDate);
			        crit.addLessOrEqualThan("VAgentOrderEmployee.orderDate", temp);						
				}	            
	            crit.addOrderBy("VAgentOrderEmployee.orderId",false);
	            Query query = QueryFactory.newQuery("VAgentOrderEmployee",crit,false);
	           query.setStartAtIndex(iPageIndex);
			   query.fullSize(iPageSize);
				   this.rs = queryBroker.query(query);
           query = null;
	       crit = null;
		}
		catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getAgentOrder()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }
        
    /**
     * Applies the same filters as getAgentOrder but groups on orderStatus. Each row is one status
     * with its totals of stanPrices, sumFee, chargeFee and fund, and no order-by is added.
     */
    public ResultSet getAgentOrderCount(Long agentId,Long employeeId,String orderId,String order_date1,String order_date2,String c_name,String employee_name,String status,String company,int iPageIndex,int iPageSize) throws Exception{
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
	        // With this grouping, the selected columns below must stay limited to orderStatus and
	        // aggregates. In standard SQL, selecting any other plain column next to a GROUP BY on
	        // orderStatus fails.
	        crit.addGroupBy("VAgentOrderEmployee.orderStatus");
	            if(agentId != null && ! agentId.equals("") && ! agentId .equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentId",agentId.toString());
	            }
	            
	            if(employeeId != null && ! employeeId.equals("") && ! employeeId.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.agentEmployeeId",employeeId.toString());
	            }
	            
	            if(orderId != null && ! orderId.equals("") && ! orderId.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.orderId","%"+orderId.trim()+"%");
	            }
	            
	            if(c_name != null && ! c_name.equals("") && ! c_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.consumerName","%"+c_name.trim()+"%");
	            }
	            
	            if(employee_name != null && ! employee_name.equals("") && ! employee_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.userName","%"+employee_name.trim()+"%");
	            }
	            
	            if(status != null && ! status.equals("") && ! status.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.orderStatus",status);
	            }
	            
	            if(company != null && ! company.equals("") && ! company.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.company","%"+company.trim()+"%");
	            }
	            
	            if(order_date1 != null && ! order_date1.equals("") && ! order_date1.equals("null")) {
					java.sql.Timestamp temp1= null;
					java.sql.Timestamp temp2= null;
					String beginDate= null;
					String endDate= null;
					DateHelp.getDate(order_date1);	
					beginDate =	DateHelp.getBeginDate().toString();
					//-- 去掉时分秒
					beginDate = beginDate.concat(" 00:00:00");
					temp1 = Timestamp.valueOf(beginDate);
					if(order_date2 !=null) {
						DateHelp.getDate(order_date2);
						endDate = DateHelp.getEndDate().toString();
						endDate = endDate.concat(" 23:59:59");
						temp2 = Timestamp.valueOf(endDate);
			        	crit.addBetween("VAgentOrderEmployee.orderDate", temp1, temp2);						
					}
					else{
						crit.addGreaterOrEqualThan("VAgentOrderEmployee.orderDate", temp1);
					}
	            }
				else if( order_date2 !=null ) {
					java.sql.Timestamp temp= null;
					String endDate= null;
					DateHelp.getDate(order_date2);
					endDate = DateHelp.getEndDate().toString();
					endDate = endDate.concat(" 23:59:59");
					temp = Timestamp.valueOf(endDate);
			        crit.addLessOrEqualThan("VAgentOrderEmployee.orderDate", temp);						
				}	            
	           Query query = QueryFactory.newQuery("VAgentOrderEmployee",crit,false);	            
	            query.setStartAtIndex(iPageIndex);
			    query.fullSize(iPageSize);
			    // The order of selection sets the result positions: column 1 is orderStatus and
			    // columns 2 to 5 are the four sums, in the order added here.
			    query.addColumnSelected("VAgentOrderEmployee.orderStatus");
			    query.addColumnSelected("sum(VAgentOrderEmployee.stanPrices)");
			    query.addColumnSelected("sum(VAgentOrderEmployee.sumFee)");
			    query.addColumnSelected("sum(VAgentOrderEmployee.chargeFee)");
			    query.addColumnSelected("sum(VAgentOrderEmployee.fund)");
				   this.rs = queryBroker.query(query);
           query = null;
	       crit = null;
		}
		catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getAgentOrderCount()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }        

    /**
     * Fetches the line items of one order by exact orderId. Joins bring in the order, its consumer
     * row and the handling employee, so each row has item details, order and confirm dates,
     * consumer name, employee user name and the fee breakdown.
     */
    public ResultSet getOrderItemByOrderId(String orderId) throws Exception{
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
            if(orderId != null && ! orderId.equals("") && ! orderId.equals("null")){
            	crit.addEqualTo("AgentOrderitem.orderId",orderId);
            	Query query = QueryFactory.newQuery("AgentOrderitem",crit,false);
            	// Inner joins leave out any item whose order, consumer row or employee row is
            	// missing. An order with several consumer rows would repeat its items once per
            	// consumer row.
            	query.addInnerJoin("AgentOrderitem.orderId","AgentOrder.orderId");
            	query.addInnerJoin("AgentOrder.orderId","AgentConsumer.orderId");
            	query.addInnerJoin("AgentOrder.agentEmployeeId","AgentEmployee.id");
            	query.addColumnSelected("AgentOrderitem.id");
            	query.addColumnSelected("AgentOrderitem.orderId");
            	query.addColumnSelected("AgentOrderitem.astmId");
            	query.addColumnSelected("AgentOrderitem.chTitle");
            	query.addColumnSelected("AgentOrderitem.enTitle");
            	query.addColumnSelected("AgentOrderitem.pageCount");
            	query.addColumnSelected("AgentOrderitem.unitPrice");
            	query.addColumnSelected("AgentOrderitem.printDate");
            	query.addColumnSelected("AgentOrderitem.printTimes");
            	query.addColumnSelected("AgentOrderitem.orderStatus");	   
            	query.addColumnSelected("AgentOrder.orderDate");
            	query.addColumnSelected("AgentOrder.confirmDate");
            	query.addColumnSelected("AgentOrder.consumerName");	
            	query.addColumnSelected("AgentEmployee.userName");
            	query.addColumnSelected("AgentConsumer.costFee");
            	query.addColumnSelected("AgentConsumer.serviceFee");
            	query.addColumnSelected("AgentConsumer.mailFee");
            	query.addColumnSelected("AgentConsumer.emsFee");
            	query.addColumnSelected("AgentConsumer.urgentFee");
            	query.addColumnSelected("AgentConsumer.otherFee");
            	query.addColumnSelected("AgentConsumer.sumFee");
				  this.rs = queryBroker.query(query);
		          query = null;
	           
            }
	       crit = null;
		}
		catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getOrderItemByOrderId()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }     
       
    /**
     * Searches across agents: unlike getAgentOrder, there is no agent or employee id filter.
     * Instead, agentName is matched as a substring together with the other text filters.
     */
    public ResultSet getOrder(String orderId,String aDate1,String aDate2,String c_name,String employee_name,String agentName,String status,String company,int iPageIndex,int iPageSize) throws Exception{
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
	            if(orderId != null && ! orderId.equals("") && ! orderId.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.orderId",("%"+orderId.trim()+"%"));
	            }
	            
	            if(agentName != null && ! agentName.equals("") && ! agentName.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.agentName",("%"+agentName.trim()+"%"));
	            }
	            
	            
	            if(c_name != null && ! c_name.equals("") && ! c_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.consumerName",("%"+c_name.trim()+"%"));
	            }	           
				
				if(company != null && ! company.equals("") && ! company.equals("null")){
					crit.addLike("VAgentOrderEmployee.company",("%"+company.trim()+"%"));
				}            
	            
	            if(employee_name != null && ! employee_name.equals("") && ! employee_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.userName",("%"+employee_name.trim()+"%"));
	            }
	            
	            if(status != null && ! status.equals("") && ! status.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.orderStatus",status);
	            }
				
				// aDate1 is skipped when null or empty, but, unlike the text filters, the literal
				// "null" is not excluded here and goes to DateHelp.
				if(aDate1 != null && ! aDate1.equals("") ) {
					java.sql.Timestamp temp1= null;
					java.sql.Timestamp temp2= null;
					String beginDate= null;
					String endDate= null;
					DateHelp.getDate(aDate1);	
					beginDate =	DateHelp.getBeginDate().toString();
					beginDate = beginDate.concat(" 00:00:00");
					temp1 = Timestamp.valueOf(beginDate);
					if(aDate2 !=null) {
						DateHelp.getDate(aDate2);
						endDate = DateHelp.getEndDate().toString();
						endDate = endDate.concat(" 23:59:59");
						temp2 = Timestamp.valueOf(endDate);
			        	crit.addBetween("VAgentOrderEmployee.orderDate", temp1, temp2);						
					}
					else{
						crit.addGreaterOrEqualThan("VAgentOrderEmployee.orderDate", temp1);
					}
					temp1 = null;
					temp2 = null;
		
				}
				else if( aDate2 !=null ) {
					java.sql.Timestamp temp= null;
					String endDate= null;
					DateHelp.getDate(aDate2);
					endDate = DateHelp.getEndDate().toString();
					endDate = endDate.concat(" 23:59:59");
					temp = Timestamp.valueOf(endDate);
			        crit.addLessOrEqualThan("VAgentOrderEmployee.orderDate", temp);						
					temp = null;
				}
	          // The query is built from the Criteria object itself, and paging is then set on the
	          // query with the values passed in.
	          Query query = QueryFactory.newQuery("VAgentOrderEmployee",crit,false);
	           
	           crit.addOrderBy("VAgentOrderEmployee.orderId",false);
	           query.setStartAtIndex(iPageIndex);
			   query.fullSize(iPageSize);
				  this.rs = queryBroker.query(query);
		          query = null;
		          crit = null;
		}
		catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getOrder()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }
    
    //按订单状态汇总代办点订单
    public ResultSet getOrderCount(String orderId,String aDate1,String aDate2,String c_name,String employee_name,String agentName,String status,String company,int iPageIndex,int iPageSize) throws Exception{
        // Uses the same filters as getOrder, grouped on orderStatus. Each row holds the status in
        // column 1 and the sum of stanPrices for that status in column 2.
        QueryBroker queryBroker = QBFactory.newInstance().createQueryBroker();
        try{
	        Criteria crit = new Criteria();
	        crit.addGroupBy("VAgentOrderEmployee.orderStatus");
	            if(orderId != null && ! orderId.equals("") && ! orderId.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.orderId",("%"+orderId.trim()+"%"));
	            }
	            
	            if(agentName != null && ! agentName.equals("") && ! agentName.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.agentName",("%"+agentName.trim()+"%"));
	            }
	            
	            
	            if(c_name != null && ! c_name.equals("") && ! c_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.consumerName",("%"+c_name.trim()+"%"));
	            }	           
				
				if(company != null && ! company.equals("") && ! company.equals("null")){
					crit.addLike("VAgentOrderEmployee.company",("%"+company.trim()+"%"));
				}            
	            
	            if(employee_name != null && ! employee_name.equals("") && ! employee_name.equals("null")){
	            	crit.addLike("VAgentOrderEmployee.userName",("%"+employee_name.trim()+"%"));
	            }
	            
	            if(status != null && ! status.equals("") && ! status.equals("null")){
	            	crit.addEqualTo("VAgentOrderEmployee.orderStatus",status);
	            }
				
				// Only null skips aDate1 here, so an empty string or the text "null" goes to
				// DateHelp.getDate. A parse failure that follows ends in the catch and a null
				// return.
				if(aDate1 != null) {
					java.sql.Timestamp temp1= null;
					java.sql.Timestamp temp2= null;
					String beginDate= null;
					String endDate= null;
					DateHelp.getDate(aDate1);	
					beginDate =	DateHelp.getBeginDate().toString();
					beginDate = beginDate.concat(" 00:00:00");
		            temp1 = Timestamp.valueOf(beginDate);						
					if(aDate2 !=null) {
						DateHelp.getDate(aDate2);
						endDate = DateHelp.getEndDate().toString();
						endDate = endDate.concat(" 23:59:59");
						temp2 = Timestamp.valueOf(endDate);
			        	crit.addBetween("VAgentOrderEmployee.orderDate", temp1, temp2);						
					}
					else{
						crit.addGreaterOrEqualThan("VAgentOrderEmployee.orderDate", temp1);
					}
		
				}
				else if( aDate2 !=null ) {
					java.sql.Timestamp temp= null;
					String endDate= null;
					DateHelp.getDate(aDate2);
					endDate = DateHelp.getEndDate().toString();
					endDate = endDate.concat(" 23:59:59");
					temp = Timestamp.valueOf(endDate);
			        crit.addLessOrEqualThan("VAgentOrderEmployee.orderDate", temp);						
				}
	           // Paging is applied to the grouped rows, so iPageSize limits the number of status
	           // rows returned, not the number of orders.
	           Query query = QueryFactory.newQuery("VAgentOrderEmployee",crit,false);
			 	query.addColumnSelected("VAgentOrderEmployee.orderStatus");
			    query.addColumnSelected("sum(VAgentOrderEmployee.stanPrices)");
			    query.setStartAtIndex(iPageIndex);
			   	query.fullSize(iPageSize);
			   this.rs = queryBroker.query(query);
		}
		catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getOrderCount()",e.toString());
			this.rs = null;
		}
		queryBroker = null;
	    return this.rs;
    }

	/**
	 * Calls getOrder with only aDate2 set, which takes the else-if branch: orders up to the end of
	 * that day, first page with size 15. It prints the first two columns of each row, then closes
	 * the result set.
	 */
	public static void main(String[] args) throws Exception {
		AgentOrderQuery query = new AgentOrderQuery();
		ResultSet rs = null;
		try{
			rs = query.getOrder(null,null,"2004-10-18",null,null,null,null,null,1,15);	
			while(rs.next()){
				System.out.print(rs.getObject(1)+"  ");
				System.out.print(rs.getObject(2)+"  ");
				System.out.println();
			}
			rs.close();
		}
		catch(java.lang.Exception e2){
			e2.printStackTrace();
		}
	}
}
