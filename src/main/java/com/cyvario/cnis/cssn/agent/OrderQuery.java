/*
 * Reads agent orders, their items and consumer fee records through one QueryBroker per instance,
 * and turns result rows into wrapper objects. Four methods return raw ResultSets. The two
 * getOrders methods fill each OrderWrap themselves, then run one more query for its items
 * (getOrderItemsNew) and one for its consumer record (getAgentConsumerByOrderId), so a page of n
 * orders costs 2n+1 queries. Some methods keep their result in the shared field rs, so interleaved
 * calls on one instance replace each other's result set.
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
import java.sql.Timestamp;
import java.util.ArrayList;

public class OrderQuery {

	/**
	 * Created in the constructor and used by every query method; init can replace it with a broker
	 * built from the default JDBC descriptor.
	 */
	private QueryBroker queryBroker=null;
	/**
	 * Written by getOrdersByStatus, both getOrders methods and getDataA200ValueByA001, so a
	 * ResultSet returned by getOrdersByStatus is this same field until another of those calls
	 * overwrites it.
	 */
	protected ResultSet rs=null;
	public OrderQuery() {
		super();
		// The broker comes from the factory only; the constructor does not call init.
		queryBroker=QBFactory.newInstance().createQueryBroker();
	}
	/**
	 * 根据订单的状态查询订单。分页有要求
	 * @param status
	 * @param iPageIndex
	 * @param iPageSize
	 * @return ResultSet
	 * @throws java.lang.Exception
	 */
	public ResultSet getOrdersByStatus(int status,int iPageIndex,int iPageSize) throws Exception{
		try{
			Criteria crit=new Criteria();
			Query query=QueryFactory.newQuery("AgentOrder",crit,false);
			// The status filter is always applied, so there is no value meaning any status.
			query.getCriteria().addColumnEqualTo("ORDER_STATUS",new Integer(status));
			
			query.getCriteria().addOrderBy("AgentOrder.orderId",false);
			// Paging applies only when both values are positive: index 0 or size 0 returns every
			// matching row. The index is passed as the start index unchanged, not multiplied by
			// the page size.
			if(iPageIndex>0 && iPageSize>0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
					
			}

			rs= queryBroker.query(query);
		}catch(Exception e){
			throw e;
		}
		// Returns the shared field rather than a local, so the caller's result set is the one
		// later calls overwrite.
		return rs;
	}
	/**
	 * 根据订单号查出订单项。
	 * @param orderId
	 * @return ResultSet
	 * @throws java.lang.Exception
	 */
	public ResultSet getOrderItemsByOrderId(String orderId) throws Exception{
		// A local result set is used, so this call leaves the shared rs untouched.
		ResultSet nrs=null;
		try{
			Criteria crit=new Criteria();
			Query query=QueryFactory.newQuery("AgentOrderitem",crit,false);
			query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
			nrs=queryBroker.query(query);
		} catch(Exception e){
			throw e;
		}
		return nrs;
	}
	/**
	 * 根据订单号查倾新增费用。
	 * @param orderId
	 * @return ResultSet
	 * @throws java.lang.Exception
	 */
	public ResultSet getAddChargeByOrderId(String orderId) throws Exception{
			ResultSet nrs=null;
			try{
				Criteria crit=new Criteria();
				// Queries the same AgentConsumer rows that getAgentConsumerByOrderId maps, but
				// hands back all matching rows raw instead of only the first.
				Query query=QueryFactory.newQuery("AgentConsumer",crit,false);
				query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
				nrs=queryBroker.query(query);
			} catch(Exception e){
				throw e;
			}
			return nrs;
		}

	/**
	 * 订单检索
	 * @param cName
	 * @param orderId
	 * @param status
	 * @param iPageIndex
	 * @param iPageSize
	 * @return ResultSet
	 * @throws java.lang.Exception
	 */
	public ResultSet searchOrder(String cName,String orderId,int status,int iPageIndex,int iPageSize) throws Exception{
		ResultSet nrs=null;
		try{
		
			Criteria crit=new Criteria();
			Query query=QueryFactory.newQuery("AgentOrder",crit,false);
			// Blank or whitespace-only text skips the filter. Otherwise the untrimmed text is
			// wrapped for a substring match, so " li" becomes "% li%" and keeps its leading space.
			if(cName!=null && !cName.trim().equals(""))
				query.getCriteria().addLike("CONSUMER_NAME","%"+cName+"%");
			if(orderId!=null && !orderId.trim().equals(""))
				query.getCriteria().addLike("ORDER_ID","%"+orderId+"%");
			query.getCriteria().addColumnEqualTo("ORDER_STATUS",new Integer(status));
			// Unlike getOrdersByStatus, no ordering is added, so row order is left to the
			// database.
			if(iPageIndex>0 && iPageSize>0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			nrs=queryBroker.query(query);
		} catch(Exception e){
			throw e;
		}
		return nrs;
	}	
	/**
	 * Lists one employee's orders in one status as a PaginationWrap whose content holds fully
	 * populated OrderWrap objects.
	 */
	public com.cyvario.cnis.cssn.agent.util.PaginationWrap getOrders(long user_id,int status,int iPageIndex,int iPageSize)throws Exception{
   	    ArrayList orders=null;
   	    int total=0;
   	    try{
   	    	Criteria crit=new Criteria();
   	    	Query query=QueryFactory.newQuery("AgentOrder",crit,false);
   	    	query.getCriteria().addEqualTo("AgentOrder.orderStatus",new Integer(status));
   	    	query.getCriteria().addEqualTo("AgentOrder.agentEmployeeId",new Long(user_id));
   	    	
   	    	query.getCriteria().addOrderBy("AgentOrder.orderId",false);
   	    	if(iPageIndex>0 && iPageSize>0){
   	    		query.setStartAtIndex(iPageIndex);
   	    		query.fullSize(iPageSize);
   	    		
   	    	}
   	    	rs= queryBroker.query(query);
   	    	// The total is whatever size() reports on the fetched row set, cast to CachedRowSet.
   	    	// With paging active, that set holds only the requested page.
   	    	if(rs!=null)
   	    		total=((CachedRowSet)rs).size();
   	    	orders=new ArrayList();
   	    	// Each row becomes one OrderWrap, and each adds two nested queries below.
   	    	while(rs.next()){
   	    		OrderWrap ow=new OrderWrap();
   	    		// Dates are rebuilt from their string form with Timestamp.valueOf, which accepts
   	    		// only yyyy-mm-dd hh:mm:ss[.fffffffff]. Any other text throws
   	    		// IllegalArgumentException, which propagates. Null dates leave the field unset.
   	    		if(rs.getObject("CONFIRM_DATE")!=null)
  	    			ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
   	    		if(rs.getObject("ORDER_DATE")!=null)
  	    			ow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
	    			ow.setOrderId(rs.getString("ORDER_ID"));
	    			// getInt, getFloat and getLong return 0 for SQL NULL, so missing numbers
	    			// arrive as 0 rather than null.
	    			ow.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
	    			ow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
	    			ow.setStatus(new Integer(rs.getInt("ORDER_STATUS")));
	    			ow.setAgentId(new Long(rs.getLong("AGENT_ID")));
	    			ow.setAEId(new Long(rs.getLong("AGENT_EMPLOYEE_ID")));
	    			ow.setCName(rs.getString("CONSUMER_NAME"));
	    			// Both nested lookups work on their own local result sets. That is what keeps
	    			// the shared rs, still being iterated by this loop, from being replaced
	    			// mid-loop.
	    			ow.setItems(getOrderItemsNew(ow.getOrderId()));
   	    			ow.setAcw(getAgentConsumerByOrderId(ow.getOrderId()));
	    			orders.add(ow);
   	    	}
   	    } catch(Exception e){
   	    	throw e;
   	    }
   	    com.cyvario.cnis.cssn.agent.util.PaginationWrap pw=new com.cyvario.cnis.cssn.agent.util.PaginationWrap();
   	    pw.setContent(orders);
   	    // Receives the same total read above.
   	    pw.setPageCount(total);
   	    return pw;
   	    
       }	
	/**
	 * Loads one order with its items and consumer record, or returns null when no row matches.
	 */
	public OrderWrap getOrders(String orderId)throws Exception{
   	    OrderWrap ow=null;
   	    int total=0;
   	    try{
   	    	Criteria crit=new Criteria();
   	    	Query query=QueryFactory.newQuery("AgentOrder",crit,false);
   	    	// The outer join keeps orders that have no AgentConsumeTrack row; their FUND comes
   	    	// back null. Only the first joined row is read, so a second track row for the same
   	    	// order is ignored.
   	    	query.addOuterJoin("AgentOrder.orderId","AgentConsumeTrack.orderId");
   	    	query.getCriteria().addEqualTo("AgentOrder.orderId",orderId);
   	    	// Rows are read below by column names such as ORDER_ID, so each selected attribute
   	    	// must map to the column name used in the getters.
   	    	query.addColumnSelected("AgentOrder.orderId");
   	    	query.addColumnSelected("AgentOrder.orderDate");
   	    	query.addColumnSelected("AgentOrder.confirmDate");
   	    	query.addColumnSelected("AgentOrder.stanQuantity");
   	    	query.addColumnSelected("AgentOrder.stanPrices");
   	    	query.addColumnSelected("AgentOrder.orderStatus");
   	    	query.addColumnSelected("AgentOrder.agentEmployeeId");
   	    	query.addColumnSelected("AgentOrder.agentId");
   	    	query.addColumnSelected("AgentOrder.consumerName");
			query.addColumnSelected("AgentConsumeTrack.fund");   	    	
   	    	rs= queryBroker.query(query);
   	    	if(rs!=null && rs.next()){
   	    		ow=new OrderWrap();
   	    		if(rs.getObject("CONFIRM_DATE")!=null)
   	    		ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
   	    		if(rs.getObject("ORDER_DATE")!=null)
   	    		ow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
	    			ow.setOrderId(rs.getString("ORDER_ID"));
	    			ow.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
	    			ow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
	    			ow.setStatus(new Integer(rs.getInt("ORDER_STATUS")));
	    			ow.setAgentId(new Long(rs.getLong("AGENT_ID")));
	    			ow.setAEId(new Long(rs.getLong("AGENT_EMPLOYEE_ID")));
	    			ow.setCName(rs.getString("CONSUMER_NAME"));
	    			// A null fund is stored as an empty string, not null.
	    			ow.setFund(rs.getObject("FUND")==null?"":rs.getObject("FUND").toString());
	    			ow.setItems(getOrderItemsNew(ow.getOrderId()));
   	    			ow.setAcw(getAgentConsumerByOrderId(ow.getOrderId()));
   	    	}
   	    } catch(Exception e){
   	    	// The trace is printed here and the exception still reaches the caller.
   	    	e.printStackTrace();
   	    	throw e;
   	    }
   	    return ow;
       }			
	/**
	 * Returns the item with this ID, or null if none. The employee filter is added whenever userId
	 * is non-null, including an empty string.
	 */
	public OrderItemsWrap getOrderItems(Long itemId,String userId)throws Exception{
   	    OrderItemsWrap oiw=null;
   	    int total=0;
   	    try{
   	    	Criteria crit=new Criteria();
   	    	Query query=QueryFactory.newQuery("AgentOrderitem",crit,false);
   	    	// Mapping differs from getOrderItemsNew: here standardNo comes from A100 and stanId
   	    	// from ELECTRON_ID, and org and literatureType are also filled.
   	    	query.getCriteria().addColumnEqualTo("ID",itemId);
   	    	if(userId !=null)
   	    		query.getCriteria().addEqualTo("AgentOrderitem.agentEmployeeId",userId);
   	    	ResultSet nrs=queryBroker.query(query);
   	    	if(nrs !=null && nrs.next()){
   	    		oiw=new OrderItemsWrap();
   	    		oiw.setID(new Long(nrs.getLong("ID")));
   	    		oiw.setLiteratureId(nrs.getString("ASTM_ID"));
   	    		oiw.setStandardNo(nrs.getString("A100"));
   	    		oiw.setChiTitle(nrs.getString("CH_TITLE"));
   	    		oiw.setEngTitle(nrs.getString("EN_TITLE"));
	    			// The printed flag is taken from the item's ORDER_STATUS column, and quantity
	    			// from PAGE_COUNT.
	    			oiw.setIsPrinted(new Integer(nrs.getInt("ORDER_STATUS")));
	    			oiw.setOrderId(nrs.getString("ORDER_ID"));
   	    		oiw.setStanId(nrs.getString("ELECTRON_ID"));
   	    		oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
   	    		if(nrs.getObject("PRINT_DATE")!=null)
   	    			oiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
   	    		oiw.setPrintTime(new Integer(nrs.getInt("PRINT_TIMES")));
   	    		oiw.setQuantity(new Integer(nrs.getInt("PAGE_COUNT")));
   	    		oiw.setOrg(nrs.getString("ORGANIZE"));
   	    		oiw.setLiteratureType(nrs.getString("LITERATURE_TYPE"));
   	    	}
   	    } catch(Exception e){
   	    	throw e;
   	    }
   	    return oiw;
       }	
	/**
	 * Builds the item list used by both getOrders methods. Each order item is outer-joined to
	 * TproductStandardElec by entityId, and that to Infotype by its type code, so items with no
	 * product or type still appear.
	 */
	private ArrayList getOrderItemsNew(String orderId)throws Exception{
   	    ArrayList items=null;
   	    try{
   	    	Criteria crit=new Criteria();
   	    	Query query=QueryFactory.newQuery("AgentOrderitem",crit,false);
   	    	query.addOuterJoin("AgentOrderitem.entityId","TproductStandardElec.id");
   	    	query.addOuterJoin("TproductStandardElec.elecentitytype","Infotype.code");
   	    	
   	    	query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
   	    	query.addColumnSelected("AgentOrderitem.id");
   	    	query.addColumnSelected("AgentOrderitem.a100");
   	    	query.addColumnSelected("AgentOrderitem.astmId");
   	    	query.addColumnSelected("AgentOrderitem.chTitle");
   	    	query.addColumnSelected("AgentOrderitem.enTitle");
   	    	query.addColumnSelected("AgentOrderitem.orderStatus");
   	    	query.addColumnSelected("AgentOrderitem.elecMode");
   	    	query.addColumnSelected("AgentOrderitem.orderId");
   	    	query.addColumnSelected("AgentOrderitem.pageCount");
   	    	query.addColumnSelected("AgentOrderitem.unitPrice");
   	    	query.addColumnSelected("AgentOrderitem.printDate");
   	    	query.addColumnSelected("AgentOrderitem.printTimes");
   	    	// INFO_NAME is null for items with no matching Infotype, and elecentityName then stays
   	    	// null.
   	    	query.addColumnSelected("Infotype.info_name");
   	    	ResultSet nrs=queryBroker.query(query);
   	    	items=new ArrayList();
   	    	while(nrs.next()){
   	    		OrderItemsWrap oiw=new OrderItemsWrap();
   	    		oiw.setID(new Long(nrs.getLong("ID")));
   	    		oiw.setLiteratureId(nrs.getString("ASTM_ID"));
   	    		// Both literatureId and standardNo take ASTM_ID, while stanId takes A100.
   	    		oiw.setStandardNo(nrs.getString("ASTM_ID"));
   	    		oiw.setStanId(nrs.getString("A100"));
   	    		oiw.setChiTitle(nrs.getString("CH_TITLE"));
   	    		oiw.setEngTitle(nrs.getString("EN_TITLE"));
	    			oiw.setIsPrinted(new Integer(nrs.getInt("ORDER_STATUS")));
	    			oiw.setOrderId(nrs.getString("ORDER_ID"));
   	    		oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
   	    		if(nrs.getObject("PRINT_DATE")!=null)
   	    			oiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
   	    		// A null ELEC_MODE is stored as an empty string.
   	    		oiw.setElecMode(nrs.getObject("ELEC_MODE")==null?"":nrs.getString("ELEC_MODE"));
   	    		oiw.setPrintTime(new Integer(nrs.getInt("PRINT_TIMES")));
   	    		oiw.setQuantity(new Integer(nrs.getInt("PAGE_COUNT")));
   	    		oiw.setElecentityName(nrs.getString("INFO_NAME"));
   	    		items.add(oiw);
   	    	}
   	    } catch(Exception e){
   	    	e.printStackTrace();
   	    	throw e;
   	    }
   	    return items;
       }	
	/**
	 * Maps the same fields as getOrderItemsNew except elec mode and type name, reading every
	 * AgentOrderitem column without joins.
	 */
	private ArrayList getOrderItems(String orderId)throws Exception{
   	    ArrayList items=null;
   	    try{
   	    	Criteria crit=new Criteria();
   	    	Query query=QueryFactory.newQuery("AgentOrderitem",crit,false);
   	    	query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
   	    	ResultSet nrs=queryBroker.query(query);
   	    	items=new ArrayList();
   	    	while(nrs.next()){
   	    		OrderItemsWrap oiw=new OrderItemsWrap();
   	    		oiw.setID(new Long(nrs.getLong("ID")));
   	    		oiw.setLiteratureId(nrs.getString("ASTM_ID"));
   	    		oiw.setStandardNo(nrs.getString("ASTM_ID"));
   	    		oiw.setStanId(nrs.getString("A100"));
   	    		oiw.setChiTitle(nrs.getString("CH_TITLE"));
   	    		oiw.setEngTitle(nrs.getString("EN_TITLE"));
	    			oiw.setIsPrinted(new Integer(nrs.getInt("ORDER_STATUS")));
	    			oiw.setOrderId(nrs.getString("ORDER_ID"));
   	    		oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
   	    		if(nrs.getObject("PRINT_DATE")!=null)
   	    			oiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
   	    		oiw.setPrintTime(new Integer(nrs.getInt("PRINT_TIMES")));
   	    		oiw.setQuantity(new Integer(nrs.getInt("PAGE_COUNT")));
   	    		items.add(oiw);
   	    	}
   	    } catch(Exception e){
   	    	throw e;
   	    }
   	    return items;
       }	
    /**
     * Returns the first consumer row for the order, or null when there is none.
     */
    public AgentConsumerWrap getAgentConsumerByOrderId(String orderId) throws Exception{
    	AgentConsumerWrap acw=null;
   	    ResultSet nrs=null;
   	    try{
   	    	Criteria crit=new Criteria();
   	        Query query=QueryFactory.newQuery("AgentConsumer",crit,false);
   	        query.getCriteria().addEqualTo("AgentConsumer.orderId",orderId);
   	        nrs=queryBroker.query(query);
   	        if(nrs !=null && nrs.next()){
   	        	acw=new AgentConsumerWrap();
   	        	acw.setCName(nrs.getString("C_NAME"));
   	        	acw.setCTel(nrs.getString("C_TELE"));
   	        	acw.setCEmail(nrs.getString("C_EMAIL"));
   	        	acw.setCMobile(nrs.getString("C_MOBILE"));
   	        	acw.setCPostCode(nrs.getString("C_POSTCODE"));
   	        	acw.setCAddress(nrs.getString("C_ADDRESS"));
   	        	acw.setCCompony(nrs.getString("C_COMPANY"));
   	        	acw.setCType(nrs.getString("C_TYPE"));
   	        	// Each fee is read as a string and parsed with new Float, so "12.5" becomes 12.5f.
   	        	// A null fee leaves its field unset, and non-numeric text throws
   	        	// NumberFormatException to the caller.
   	        	if(nrs.getString("COST_FEE")!=null)
   	        		acw.setCost(new Float(nrs.getString("COST_FEE")));
   	        	if(nrs.getString("SERVICE_FEE")!=null)
   	        		acw.setService(new Float(nrs.getString("SERVICE_FEE")));
   	        	if(nrs.getString("MAIL_FEE")!=null)
   	        		acw.setMailing(new Float(nrs.getString("MAIL_FEE")));
   	        	if(nrs.getString("EMS_FEE")!=null)
   	        		acw.setEms(new Float(nrs.getString("EMS_FEE")));
   	        	if(nrs.getString("URGENT_FEE")!=null)
   	        		acw.setUrgent(new Float(nrs.getString("URGENT_FEE")));
   	        	if(nrs.getString("OTHER_FEE")!=null)
   	        		acw.setOtherFee(new Float(nrs.getString("OTHER_FEE")));
   	        	if(nrs.getString("SUM_FEE")!=null)
   	        		acw.setSumPrice(new Float(nrs.getString("SUM_FEE")));
   	        	if(nrs.getString("CHARGE_FEE")!=null)
   	        		acw.setChargeFee(new Float(nrs.getString("CHARGE_FEE")));
   	        }
   	    }catch(Exception e){
   	    	throw e;
   	    }
   	    return acw;
      }   	    	    	    
    /**
     * Builds a broker from the default JDBC descriptor and a fixed query description file. Failures
     * are only printed, and queryBroker keeps whatever value it had before.
     */
    private void init(){
		try{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker=new QueryBroker(jdbc);
			queryBroker.loadClassDescription("E:\\ework\\cssn\\WebRoot\\WEB-INF\\xsql\\query-agent.xml");
		}catch(Exception e){
			System.out.println("DBERROR:"+e.getMessage());
			e.printStackTrace();
		}
	}	
	/**
	 * Looks up one order by a fixed id and prints it. Any exception is caught and produces no
	 * output.
	 */
	public static void main(String[] args){
		try{
			OrderWrap ow=new OrderWrap();
			OrderQuery s1=new OrderQuery();
			ow=s1.getOrders("200501101603029468");
				System.out.println(ow.getOrderId());
		}catch(Exception e){
		}
	}


/**
 * 联合文献提供服务查看详细信息
 * @param a001
 * @return A200 的值
 */
	public String getDataA200ValueByA001(String a001){
		// Returns null when no row matches, and an empty string when A200 is null. With several
		// matching rows the loop keeps the last one's value. Exceptions are swallowed, so failure
		// returns whatever ret held by then.
		String ret=null;
		try{
			Criteria crit=new Criteria();
			Query query=QueryFactory.newQuery("ProductStandard",crit,false);
			query.getCriteria().addEqualTo("ProductStandard.a001",a001);
			query.addColumnSelected("ProductStandard.a200");
			// Stores into the shared rs, replacing any result set a caller got from
			// getOrdersByStatus.
			rs=queryBroker.query(query);
			while(rs!=null && rs.next()){
				ret=(rs.getObject("A200")==null?"":rs.getObject("A200").toString());
			}
		}catch(Exception e){
			
		}
		return ret;
	}

}
