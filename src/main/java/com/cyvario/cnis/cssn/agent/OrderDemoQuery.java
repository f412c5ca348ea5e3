/*
 * Reads order data through one QueryBroker made in the constructor. Each query starts from a named
 * descriptor and adds Criteria filters, then either returns the raw ResultSet or copies rows into
 * wrapper objects. Both getOrders overloads build an OrderWrap from an order row, then run one
 * item query and one consumer query per order through getOrderItems and getAgentConsumerByOrderId.
 * getOrdersByStatus and both getOrders overloads write the shared rs field, so each of those calls
 * replaces the field's previous value, and threads sharing an instance share it. Paging is applied
 * only when both the start index and the size are positive.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.agent.util.AgentConsumerWrap;
import com.cyvario.cnis.cssn.agent.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.agent.util.OrderWrap;
import com.cyvario.cnis.cssn.agent.util.PaginationWrap;
import com.cyvario.xbean.sql.CachedRowSet;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;

public class OrderDemoQuery {

	/**
	 * Used by every query method; the constructor assigns it.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the most recent result of getOrdersByStatus or either getOrders overload; it is
	 * protected, so subclasses can read it.
	 */
	protected ResultSet rs = null;

	public OrderDemoQuery() {
		// The broker comes from the factory, so this class does no connection setup of its own.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Returns the raw order rows with the given status, sorted on orderId, and also keeps them in
	 * rs.
	 */
	public ResultSet getOrdersByStatus(int orderStatus, int startAtIndex, int fullSize) throws Exception {
		
		try{
			Query query = QueryFactory.newQuery("AgentOrderDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ORDER_STATUS", new Integer(orderStatus));
			query.getCriteria().addOrderBy("AgentOrderDemo.orderId", false);
			// Both values must be positive. For example, startAtIndex 0 with fullSize 20 skips
			// paging and returns every matching row.
			if(startAtIndex > 0 && fullSize > 0){
				query.setStartAtIndex(startAtIndex);
				query.fullSize(fullSize);
			}
			rs = queryBroker.query(query);

		}catch(Exception e){
			throw e;
		}
		return rs;
	}

	public ResultSet getOrderItemsByOrderId(String orderId) throws Exception {
		// A local variable is used here, so the shared rs field keeps its current value.
		ResultSet rs_1 = null;
		try{
			Query query = QueryFactory.newQuery("AgentOrderitemDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
			rs_1 = queryBroker.query(query);

		}catch(Exception e){
			throw e;
		}
		return rs_1;
	}

	/**
	 * Reads the same consumer descriptor that getAgentConsumerByOrderId maps, but returns the rows
	 * unmapped.
	 */
	public ResultSet getAddChargeByOrderId(String orderId) throws Exception {
		ResultSet rs_2 = null;
		try{
			Query query = QueryFactory.newQuery("AgentConsumerDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
			rs_2 = queryBroker.query(query);

		}catch(Exception e){
			throw e;
		}
		return rs_2;
	}

	
	public ResultSet searchOrder(String agentName, String orderId, int orderStatus, int startAtIndex, int fullSize) throws Exception {
		ResultSet rs_3 = null;
		try{
			Query query = QueryFactory.newQuery("AgentOrderDemo", new Criteria(), false);

			// A filter is skipped when it is blank after trimming. A non-blank value is wrapped in
			// % on both sides, untrimmed, so orderId "12" matches any id containing "12".
			if(agentName != null && !agentName.trim().equals("")){
				query.getCriteria().addLike("CONSUMER_NAME", "%" + agentName + "%");
			}
			if(orderId != null && !orderId.trim().equals("")){
				query.getCriteria().addLike("ORDER_ID","%" + orderId + "%");
			}

			// The status filter is always applied, even when both text filters are skipped.
			query.getCriteria().addColumnEqualTo("ORDER_STATUS", new Integer(orderStatus));

			if(startAtIndex > 0 && fullSize > 0){
				query.setStartAtIndex(startAtIndex);
				query.fullSize(fullSize);
			}

			rs_3 = queryBroker.query(query);

		}catch(Exception e){
			throw e;
		}
		return rs_3;
	}

	/**
	 * Returns one page of orders for an employee and status, each filled with its items and
	 * consumer details, wrapped in a PaginationWrap.
	 */
	public PaginationWrap getOrders(long id, int orderStatus, int startAtIndex, int fullSize) throws Exception {
		OrderWrap orders = null;
		PaginationWrap result = null;
		int size = 0;
		ArrayList content = null;
		try{
			Query query = QueryFactory.newQuery("AgentOrderDemo", new Criteria(), false);
			query.getCriteria().addEqualTo("AgentOrderDemo.orderStatus", new Integer(orderStatus));
			query.getCriteria().addEqualTo("AgentOrderDemo.agentEmployeeId",new Long(id));
			query.getCriteria().addOrderBy("AgentOrderDemo.orderId", false);
			if(startAtIndex > 0 && fullSize > 0){
				query.setStartAtIndex(startAtIndex);
				query.fullSize(fullSize);
			}
			rs = queryBroker.query(query);
			if(rs != null){
				// The result is cast to CachedRowSet to read its row count, and setPageCount
				// receives that count. Any other ResultSet type would make the cast throw
				// ClassCastException.
				size = ((CachedRowSet)rs).size();
			}

			content = new ArrayList();
			while(rs.next())
			{
				orders = new OrderWrap();
				if(rs.getObject("CONFIRM_DATE") != null)
				orders.setConfirmDate(java.sql.Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
				if(rs.getObject("ORDER_DATE") != null)
				orders.setOrderDate(java.sql.Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
                orders.setOrderId(rs.getString("ORDER_ID"));
                // getInt, getFloat and getLong return 0 for SQL NULL, so empty numeric columns
                // become 0 rather than null.
                orders.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
                orders.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
                orders.setStatus(new Integer(rs.getInt("ORDER_STATUS")));
				orders.setAgentId(new Long(rs.getLong("AGENT_ID")));
				orders.setAEId(new Long(rs.getLong("AGENT_EMPLOYEE_ID")));
				orders.setCName(rs.getString("CONSUMER_NAME"));
				// Each row triggers two more queries. A page of 20 orders therefore runs 1 + 20 ×
				// 2 = 41 queries in all.
				orders.setItems(getOrderItems(orders.getOrderId()));
				orders.setAcw(getAgentConsumerByOrderId(orders.getOrderId()));
				content.add(orders);
			}
		}catch(Exception e){
			throw e;
		}
		result = new PaginationWrap();
		result.setContent(content);
		result.setPageCount(size);
		return result;
	}

	/**
	 * Returns the order whose ORDER_ID matches, mapped like the rows in the paged overload. It
	 * uses only the first row and returns null when none matches.
	 */
	public OrderWrap getOrders(String orderId) throws Exception {
		OrderWrap orders = null;
		int size = 0;
		try{
			Query query = QueryFactory.newQuery("AgentOrderDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
			rs = queryBroker.query(query);
			if(rs != null && rs.next()){
                orders = new OrderWrap();
				if(rs.getObject("CONFIRM_DATE") != null)
				orders.setConfirmDate(java.sql.Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
				if(rs.getObject("ORDER_DATE") != null)
				orders.setOrderDate(java.sql.Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
                orders.setOrderId(rs.getString("ORDER_ID"));
                orders.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
                orders.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
                orders.setStatus(new Integer(rs.getInt("ORDER_STATUS")));
                orders.setAgentId(new Long(rs.getLong("AGENT_ID")));
                orders.setAEId(new Long(rs.getLong("AGENT_EMPLOYEE_ID")));
                orders.setCName(rs.getString("CONSUMER_NAME"));
				orders.setItems(getOrderItems(orders.getOrderId()));
				orders.setAcw(getAgentConsumerByOrderId(orders.getOrderId()));
			}

		}catch(Exception e){
			throw e;
		}
		return orders;
	}

	/**
	 * Looks up one item by its ID, optionally narrowed by employee, and returns the first matching
	 * row or null. isPrinted is read from ORDER_STATUS and quantity from PAGE_COUNT.
	 */
	public OrderItemsWrap getOrderItems(Long ID,String EMID) throws Exception {
		OrderItemsWrap orderItems = null;
		
		int size = 0;
		ResultSet rs_1 = null;
		try{
			Query query = QueryFactory.newQuery("AgentOrderitemDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ID", ID);
			 // With a null EMID the employee filter is left out and only the ID is matched.
			 if(EMID != null)
				 query.getCriteria().addEqualTo("AgentOrderitemDemo.agentEmployeeId",EMID);
			rs_1 = queryBroker.query(query);
			if(rs_1 != null && rs_1.next()){
				orderItems = new OrderItemsWrap();
				orderItems.setID(new Long(rs_1.getLong("ID")));
				orderItems.setStanId(rs_1.getString("ASTM_ID"));
				orderItems.setChiTitle(rs_1.getString("CH_TITLE"));
				orderItems.setEngTitle(rs_1.getString("EN_TITLE"));
				orderItems.setIsPrinted(new Integer(rs_1.getInt("ORDER_STATUS")));
				orderItems.setOrderId(rs_1.getString("ORDER_ID"));
				orderItems.setPrices(new Float(rs_1.getFloat("UNIT_PRICE")));
				if(rs_1.getObject("PRINT_DATE")!= null)
				orderItems.setPrintDate(java.sql.Timestamp.valueOf(rs_1.getObject("PRINT_DATE").toString()));
				orderItems.setPrintTime(new Integer(rs_1.getInt("PRINT_TIMES")));
				orderItems.setQuantity(new Integer(rs_1.getInt("PAGE_COUNT")));
				orderItems.setID(new Long(rs_1.getLong("ID")));
				
			}
		}catch(Exception e){
			throw e;
		}
		return orderItems;
	}
	
	/**
	 * Uses the same column mapping as the public overload but collects every item row of the
	 * order. It returns an empty list when there are none.
	 */
	private ArrayList getOrderItems(String orderId) throws Exception {
		OrderItemsWrap orderItems = null;
		int size = 0;
		ResultSet rs_1 = null;
		ArrayList oiw = null;
		try{
			Query query = QueryFactory.newQuery("AgentOrderitemDemo", new Criteria(), false);
			query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
			rs_1 = queryBroker.query(query);
			oiw = new ArrayList();
			// A null rs_1 would throw NullPointerException here, since unlike the single-row
			// lookups there is no null check.
			while(rs_1.next()){
				orderItems = new OrderItemsWrap();
				orderItems.setID(new Long(rs_1.getLong("ID")));
				orderItems.setStanId(rs_1.getString("ASTM_ID"));
				orderItems.setChiTitle(rs_1.getString("CH_TITLE"));
				orderItems.setEngTitle(rs_1.getString("EN_TITLE"));
				orderItems.setIsPrinted(new Integer(rs_1.getInt("ORDER_STATUS")));
				orderItems.setOrderId(rs_1.getString("ORDER_ID"));
				orderItems.setPrices(new Float(rs_1.getFloat("UNIT_PRICE")));
				if(rs_1.getObject("PRINT_DATE")!= null)
				orderItems.setPrintDate(java.sql.Timestamp.valueOf(rs_1.getObject("PRINT_DATE").toString()));
				orderItems.setPrintTime(new Integer(rs_1.getInt("PRINT_TIMES")));
				orderItems.setQuantity(new Integer(rs_1.getInt("PAGE_COUNT")));
				orderItems.setID(new Long(rs_1.getLong("ID")));
				oiw.add(orderItems);
			}
		}catch(Exception e){
			throw e;
		}
		return oiw;
	}
	
	/**
	 * Returns contact and fee details from the first consumer row for the order, or null when
	 * there is none.
	 */
	public AgentConsumerWrap getAgentConsumerByOrderId(String orderId) throws Exception {
		AgentConsumerWrap agentConsumer = null;
		ResultSet rs_1 = null;
		try{
			Query query = QueryFactory.newQuery("AgentConsumerDemo", new Criteria(), false);
			query.getCriteria().addEqualTo("AgentConsumerDemo.orderId", orderId);
			rs_1 = queryBroker.query(query);

			if(rs_1 != null && rs_1.next()){
				agentConsumer = new AgentConsumerWrap();
				agentConsumer.setCName(rs_1.getString("C_NAME"));
				agentConsumer.setCTel(rs_1.getString("C_TELE"));
				agentConsumer.setCEmail(rs_1.getString("C_EMAIL"));
				agentConsumer.setCMobile(rs_1.getString("C_MOBILE"));
				agentConsumer.setCPostCode(rs_1.getString("C_POSTCODE"));
				agentConsumer.setCAddress(rs_1.getString("C_ADDRESS"));
				agentConsumer.setCCompony(rs_1.getString("C_COMPANY"));
				agentConsumer.setCType(rs_1.getString("C_TYPE"));
				// Fees are read as strings and parsed with new Float(String). A NULL column leaves
				// that fee unset, while a non-numeric value throws NumberFormatException to the
				// caller.
				if(rs_1.getString("COST_FEE") !=null)
				agentConsumer.setCost(new Float(rs_1.getString("COST_FEE")));
				if(rs_1.getString("SERVICE_FEE") != null)
				agentConsumer.setService(new Float(rs_1.getString("SERVICE_FEE")));
				if(rs_1.getString("MAIL_FEE") != null)
				agentConsumer.setMailing(new Float(rs_1.getString("MAIL_FEE")));
				if(rs_1.getString("EMS_FEE") != null)
				agentConsumer.setEms(new Float(rs_1.getString("EMS_FEE")));
				if(rs_1.getString("URGENT_FEE") != null)
				agentConsumer.setUrgent(new Float(rs_1.getString("URGENT_FEE")));
				if(rs_1.getString("OTHER_FEE") != null)
				agentConsumer.setOtherFee(new Float(rs_1.getString("OTHER_FEE")));
				if(rs_1.getString("SUM_FEE") != null)
				agentConsumer.setSumPrice(new Float(rs_1.getString("SUM_FEE")));
				if(rs_1.getString("CHARGE_FEE") != null)
				agentConsumer.setChargeFee(new Float(rs_1.getString("CHARGE_FEE")));
				
			}
		}catch(Exception e){
			throw e;
		}
		return agentConsumer;
	}

	
	/**
	 * Builds a broker from the default JDBC descriptor and loads class descriptions from an XML
	 * file. Any exception is caught and dropped, so a failure here is never reported to a caller.
	 */
	private void init()
	{
		try
		{
	//		 connection details of the application database

			JdbcConnectionDescriptor jcd = JdbcConnectionDescriptor.getDefault();
		
//			 created the broker using our connection information
			queryBroker = new QueryBroker(jcd);
			
//			 load the class descriptions into the broker
			queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\query-AgentOrder.xml");
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Only constructs an instance, which creates a broker; no query is run.
	 */
	public static void main(String[] args) {
		try{
			OrderDemoQuery oq = new OrderDemoQuery();
		}catch(Exception e){}
	}

}
