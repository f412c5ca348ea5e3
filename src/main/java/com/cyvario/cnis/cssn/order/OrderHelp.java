/*
 * Looks up order data for the web layer, mostly by passing calls to one shared OrderQuery and
 * handing back its JDBC ResultSet. Every finder first stores that result set in the protected rs
 * field, so the instance always holds the most recent one. A finder call therefore changes what
 * the next helper reads, and two calls that overlap on one instance share the field. Most finders
 * log a failure by trace and do not rethrow it. getOrderStatusByWorkEffortId first asks the
 * process engine for the order id over an Apache Axis SOAP call, then reads that order's detail
 * rows. countOrderPrice and getAppendStringForMonth compute values (a price total, a month-end
 * suffix) rather than returning rows.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.util.GregorianCalendar;

public class OrderHelp {
	private ServiceLocator sl = null;
	/**
	 * Last result set produced by any method of this instance; each finder overwrites it and
	 * returns this same reference, so callers and later calls share one cursor.
	 */
	protected java.sql.ResultSet rs = null;
	
	/**
	 * Built once per instance; every database lookup in this class goes through this single query
	 * object.
	 */
	protected OrderQuery oQuery = new OrderQuery();
	
	/**
	 * Only writes an entry trace; all working state comes from the field initializers above.
	 */
	public OrderHelp() {
		XLogger.getLog().enter(this.getClass().getName(),
				"perform(,,,)");
	}
	
	/**
	 * Sends the whole context map to the engine's getRunningData operation and takes the "orderId"
	 * entry from the map it returns. Any exception inside, from connection, invocation or casts,
	 * is logged by throwing() and swallowed, so the result is null whenever the lookup fails or
	 * the reply has no "orderId" key.
	 */
	public String getOrderIdByWorkEffortId(java.util.Map context)
			throws XException {//根据WorkEffortId找出相应的订单Id
		String orderId = null;
		try {
			//调用engine的BusinessProcessAdminService的方法
			// 查询运行时流程实例的全部数据
			java.util.Map result = new java.util.HashMap();
			//命令engine的BusinessProcessAdminService查询Order_Id
			RemoteConnection rc = new RemoteConnection();
			// The endpoint address comes from RemoteConnection; this method does not build or
			// check it.
			String serviceUrl = rc.getServiceUrl();
			org.apache.axis.client.Service service = new org.apache.axis.client.Service();
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			// The operation is addressed by a QName whose namespace is
			// "BusinessProcessAdminService" and local part is "getRunningData".
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "getRunningData"));
			// The context map is the only argument, so it must be serializable by the Axis call as
			// a single object.
			java.lang.Object ret = call
					.invoke(new java.lang.Object[] { context });
			// If the reply is not a Map, the cast throws ClassCastException. If the reply is null,
			// the containsKey call below throws NullPointerException. The catch handles both, and
			// the method returns null.
			result = (java.util.Map) ret;
			// Order_id
			if (result.containsKey("orderId")) {
				// A non-String value under "orderId" fails this cast and also leads to a null
				// return.
				orderId = (java.lang.String) result.get("orderId");
			}
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(),
					"getOrderIdByWorkEffortId", e);
		}
		return orderId;
	}
	
	/**
	 * Resolves the order id through the engine, then reads column 15 of each detail row for that
	 * id. When several rows are returned, the last non-null value wins. The result is null if
	 * there are no rows, if column 15 is always null, or if any step throws.
	 */
	public String getOrderStatusByWorkEffortId(java.util.Map context)
		throws XException {
		String orderId = null;
		String orderStatus = null;
		// Cleared first, so a query that throws leaves rs null rather than pointing at an earlier
		// call's cursor.
		rs = null;
		try {
			// A null id from the engine is still passed on to the query; what that yields is up to
			// OrderQuery.
			orderId = getOrderIdByWorkEffortId(context);
			rs = oQuery.getOrderDetailbyId(orderId);
			// If the query returned null, next() throws NullPointerException, which the catch
			// turns into a null status.
			while (rs.next()) {
				// The status is read by column position 15, so reordering the detail query's
				// columns changes what this returns.
				if(rs.getObject(15)!=null)
					orderStatus = rs.getObject(15).toString();
			}
			return orderStatus;
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(),
					"getOrderStatusByWorkEffortId", e);
		}
		return orderStatus;
	}
	/**
	 * Unlike the finders below, the query call sits outside the try, so an exception from
	 * getJspUrlByProcessContext reaches the caller. Only errors while reading rows are swallowed.
	 * The last non-null value in column 1 across all rows is returned, or null if there is none.
	 */
	public String findJspUrlByProcessContext(java.util.Map context)
	throws XException {//根据流程上下文找出相应的JspUrl
		rs = oQuery.getJspUrlByProcessContext(context);
		String jspUrl = null;
		try{
			while(rs.next()){
				if(rs.getObject(1)!=null)
					jspUrl = rs.getObject(1).toString();
			}
		}catch(Exception e){
			XLogger.getLog().throwing(this.getClass().getName(), "findJspUrlByProcessContext",
					e);
		}
		return jspUrl;
	}
	/**
	 * 根据订单id查询订单详情 OrderQuery.getOrderDetailbyId
	 */
	public java.sql.ResultSet findOrderDetailbyId(String id) {
		// Same pattern in every finder below: a failure is traced, not rethrown. Here rs is reset
		// to null; most finders below keep its previous value.
		try {
			rs = oQuery.getOrderDetailbyId(id);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderDetailbyId(,,,)",
					e.toString());
			rs = null;
		}
		// This trace runs after the catch too, so the same message is logged whether the query
		// succeeded or not.
		XLogger.getLog().trace(getClass().getName(), "findOrderDetailbyId(,,,)",
				"The function is findOrderDetailbyId has perform sucess!");
		return rs;
	}
	/**
	 * customerId=客户Id
	 * id=订单Id
	 * 按客户Id和订单Id查询订单详情
	 */
	public java.sql.ResultSet findOrderDetailbyId(String customerId, String id) {
		try {
			// Long.valueOf turns "42" into 42L. A null or non-numeric customerId throws
			// NumberFormatException here, which is traced, and rs then keeps whatever an earlier
			// call left in it.
			rs = oQuery.getOrderDetailbyId(Long.valueOf(customerId), id);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderDetailbyId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderDetailbyId(,,,)",
				"The function is findOrderDetailbyId has perform sucess!");
		return rs;
	}
	/**
	 * 根据订单id查询订单项目 OrderQuery.getOrderItembyOrderId
	 */
	public java.sql.ResultSet findOrderItembyOrderId(String orderId) {
		try{
			// Rows are keyed by order id here; the three finders after this one are keyed by item
			// id instead.
			rs = oQuery.getOrderItembyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderItembyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderItembyOrderId(,,,)",
				"The function is findOrderItembyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据订单项目id查询订单项目 OrderQuery.getOrderItembyItemId
	 */
	
	public java.sql.ResultSet findOrderItembyItemId(String itemId) {
		try {
			// Takes a single item id, unlike findOrderItembyOrderId, which returns all items of an
			// order.
			rs = oQuery.getOrderItembyItemId(itemId);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderItembyItemId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderItembyItemId(,,,)",
				"The function is findOrderItembyItemId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据订单项目ID查询附加费信息 OrderQuery.getServiceAddtbyItemId
	 */
	public java.sql.ResultSet findServiceAddtbyItemId(String ItemId){
		try{
			rs = oQuery.getServiceAddtbyItemId(ItemId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findServiceAddtbyItemId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findServiceAddtbyItemId(,,,)",
				"The function is findServiceAddtbyItemId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据订单项目ID查询服标信息 OrderQuery.getServiceStanbyItemId
	 */
	public java.sql.ResultSet findServiceStanbyItemId(String ItemId){
		try{
			rs = oQuery.getServiceStanbyItemId(ItemId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findServiceStanbyItemId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findServiceStanbyItemId(,,,)",
				"The function is findServiceStanbyItemId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据订单项目ID查询转换信息 OrderQuery.getServiceTranbyItemId
	 */
	public java.sql.ResultSet findServiceTranbyItemId(String ItemId){
		try{
			rs = oQuery.getServiceTranbyItemId(ItemId);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findServiceTranbyItemId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findServiceTranbyItemId(,,,)",
				"The function is findServiceTranbyItemId has perform sucess!");
		return rs;
	}
	
	
	/**
	 * 根据母订单查询子订单内现有标准的信息
	 */
	public java.sql.ResultSet findAvailDetailbyOrderId(String orderId) {
		try{
			// Per the Javadoc, the parent order id yields the child-order rows; use
			// findAvailFileDetailbyOrderId with an id from these rows to reach the files.
			rs = oQuery.getAvailDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findAvailDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findAvailDetailbyOrderId(,,,)",
				"The function is findAvailDetailbyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据子订单Id查询现有标准文件信息
	 * */
	public java.sql.ResultSet findAvailFileDetailbyOrderId(String availId) {
		try{
			// The argument is the child record's id, despite the method name saying OrderId.
			rs = oQuery.getAvailFileDetailbyOrderId(availId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findAvailFileDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findAvailFileDetailbyOrderId(,,,)",
				"The function is findAvailFleDetailbyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据母订单查询子订单内特殊标准的详细信息
	 */
	public java.sql.ResultSet findSpecialDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getSpecialDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findSpecialDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findSpecialDetailbyOrderId(,,,)",
				"The function is findSpecialDetailbyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据特殊标准Id查询特殊标准文件信息
	 * */
	public java.sql.ResultSet findSpecialFileDetailbySpecialId(String SpecialId){
		try{
			// Second step after findSpecialDetailbyOrderId: takes an id taken from those rows.
			rs = oQuery.getSpecialFileDetailbySpecialId(SpecialId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findSpecialFileDetailbySpecialId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findSpecialFileDetailbySpecialId(,,,)",
				"The function is findSpecialFileDetailbySpecialId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据母订单查询子订单内专家咨询的详细信息
	 */
	public java.sql.ResultSet findExpertConsultDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getExpertConsultDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findExpertConsultDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findExpertConsultDetailbyOrderId(,,,)",
				"The function is findExpertConsultDetailbyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据母订单查询子订单内数据库销售的详细信息
	 */
	public java.sql.ResultSet findDbSaleDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getDbSaleDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDbSaleDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDbSaleDetailbyOrderId(,,,)",
				"The function is findDbSaleDetailbyOrderId has perform sucess!");
		return rs;
	}
	
	/**
	 * 根据母订单查询子订单内存在情报查新的详细信息
	 */
	public java.sql.ResultSet findInquireNewDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getInquireNewDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findInquireNewDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findInquireNewDetailbyOrderId(,,,)",
				"The function is findInquireNewDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据母订单查询子订单内文件传递代理查新的详细信息
	 */
	public java.sql.ResultSet findDelegateInquireDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getDelegateInquireDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDelegateInquireDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDelegateInquireDetailbyOrderId(,,,)",
				"The function is findDelegateInquireDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据母订单查询子订单内固定主题追踪的详细信息
	 */
	public java.sql.ResultSet findFixedSubjectDetailbyOrderId(String orderId) {
		try{
			rs = oQuery.getFixedSubjectDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findFixedSubjectDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findFixedSubjectDetailbyOrderId(,,,)",
				"The function is findFixedSubjectDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据母订单查询子订单内文件传递代理取件的详细信息
	 */
	public java.sql.ResultSet findDelegateGetDetailbyOrderId(String orderId) {
		try{
			// The id in these rows feeds findDelegateGetFileDetailbyDGId below.
			rs = oQuery.getDelegateGetDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDelegateGetDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDelegateGetDetailbyOrderId(,,,)",
				"The function is findDelegateGetDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据代理取件订单信息ID查询 OrderQuery.getDelegateGetFileDetailbyDGId
	 */
	public java.sql.ResultSet findDelegateGetFileDetailbyDGId(String DGId) {
		try{
			rs = oQuery.getDelegateGetFileDetailbyDGId(DGId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDelegateGetFileDetailbyDGId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDelegateGetFileDetailbyDGId(,,,)",
				"The function is findDelegateGetFileDetailbyDGId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据母订单查询子订单内代理翻译的详细信息
	 */
	public java.sql.ResultSet findDelegateTranslateDetailbyOrderId(String orderId) {
		try{
			// The id in these rows feeds findDelegateTransFileDetailbyDTId below.
			rs = oQuery.getDelegateTranslateDetailbyOrderId(orderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDelegateTranslateDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDelegateTranslateDetailbyOrderId(,,,)",
				"The function is findDelegateTranslateDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据文件传递代理翻译订单信息ID查询 OrderQuery.getDelegateTransFileDetailbyDTId
	 */
	public java.sql.ResultSet findDelegateTransFileDetailbyDTId(String DTId) {
		try{
			rs = oQuery.getDelegateTransFileDetailbyDTId(DTId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findDelegateTransFileDetailbyDTId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findDelegateTransFileDetailbyDTId(,,,)",
				"The function is findDelegateTransFileDetailbyDTId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据母订单查询子订单内ISO IEC的详细信息
	 */
	public java.sql.ResultSet findIsoIecDetailbyOrderId(String OrderId) {
		try{
			rs = oQuery.getIsoIecDetailbyOrderId(OrderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findIsoIecDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findIsoIecDetailbyOrderId(,,,)",
				"The function is findIsoIecDetailbyOrderId has perform sucess!");
		return rs;
	} 	
	
	/**
	 * 根据母订单查询子订单内累计购买的订单详细信息
	 */
	public java.sql.ResultSet findBatchBuyDetailbyOrderId(String OrderId) {
		try{
			rs = oQuery.getBatchBuyDetailbyOrderId(OrderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findBatchBuyDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findBatchBuyDetailbOrderId(,,,)",
				"The function is findBatchBuyDetailbyOrderId has perform sucess!");
		return rs;
	} 	
	
	/**
	 * 根据母订单查询子订单内标准销售的订单详细信息
	 */
	public java.sql.ResultSet findStandardSaleDetailbyOrderId(String OrderId) {
		try{
			// The id in these rows feeds findStandardSaleFileDetailbySSId below.
			rs = oQuery.getStandardSaleDetailbyOrderId(OrderId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardSaleDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardSaleDetailbyOrderId(,,,)",
				"The function is findStandardSaleDetailbyOrderId has perform sucess!");
		return rs;
	} 
	
	/**
	 * 根据标准销售订单信息ID查询 OrderQuery.getStandardSaleFileDetailbySSId
	 */
	public java.sql.ResultSet findStandardSaleFileDetailbySSId(String SSId) {
		try{
			rs = oQuery.getStandardSaleFileDetailbySSId(SSId);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findStandardSaleFileDetailbySSId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findStandardSaleFileDetailbySSId(,,,)",
				"The function is findStandardSaleFileDetailbySSId has perform sucess!");
		return rs;
	} 
	
	/**
	 * Page index and page size go to OrderQuery unchecked; how they map to rows is decided there.
	 * On failure rs is set to null, so this finder never hands back an earlier result.
	 */
	public java.sql.ResultSet findOrder(String customerId,int iPageIndex,int iPageSize)
    throws com.cyvario.xbean.XException {
		try{
			rs = oQuery.getOrder(Long.valueOf(customerId),iPageIndex,iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrder(,,,)", e.toString());
			rs = null;
		}
		XLogger.getLog().trace(getClass().getName(), "findOrder(,,,)", "The function is findOrder has perform sucess!");
		return rs;  
    }
	
	public java.sql.ResultSet findOrderService(String customerId, java.util.Collection ordertype,
			int iPageIndex, int iPageSize) throws com.cyvario.xbean.XException {
		try {
			// The ordertype collection is passed through untouched, so its element type must match
			// what getOrderService expects.
			rs = oQuery.getOrderService(Long.valueOf(customerId), ordertype, iPageIndex, iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderService(,,,)", e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderService(,,,)",
				"The function is findOrderService has perform sucess!");
		return rs;
	} 
	
	public java.sql.ResultSet findOrderStandard(String customerId, java.util.Collection ordertype,
			int iPageIndex, int iPageSize) throws com.cyvario.xbean.XException {
		try {
			rs = oQuery.getOrderStandard(Long.valueOf(customerId), ordertype, iPageIndex, iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderStandard(,,,)", e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderStandard(,,,)",
				"The function is findOrderStandard has perform sucess!");
		return rs;
	} 	
	
	/**
	 * Date bounds, status and item kind stay strings and are passed as given; any parsing or
	 * format rule lies in OrderQuery.
	 */
	public java.sql.ResultSet findOrderService(String customerId, java.util.Collection ordertype,
				String datebegin, String dateend,String queryStatus, String queryItemKind,
				int iPageIndex,int iPageSize) throws com.cyvario.xbean.XException {
			try {
				rs = oQuery.getOrderService(Long.valueOf(customerId), ordertype, datebegin, dateend, queryStatus,queryItemKind, iPageIndex, iPageSize);
			} catch (Exception e) {
				XLogger.getLog().trace(getClass().getName(), "findOrderService(,,,)", e.toString());
			}
			XLogger.getLog().trace(getClass().getName(), "findOrderService(,,,)",
					"The function is findOrderService has perform sucess!");
			return rs;
		} 
	
	public java.sql.ResultSet findOrderQuoting(String customerId,String queryStatus, int iPageIndex,
			int iPageSize) throws com.cyvario.xbean.XException {
		try {
			// Status is passed as a string filter; only the customer id is converted, to Long.
			rs = oQuery.getOrderQuoting(Long.valueOf(customerId), queryStatus, iPageIndex, iPageSize);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "findOrderQuoting(,,,)", e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderQuoting(,,,)",
				"The function is findOrderQuoting has perform sucess!");
		return rs;
	} 
	
	/**
	 * 按订单起始时间和结束时间进行查询
	 */
	public java.sql.ResultSet findOrderStandard(String customerId, java.util.Collection ordertype,
				String datebegin,String dateend,String queryStatus, int iPageIndex,int iPageSize) 
				throws com.cyvario.xbean.XException {
				try {
					// Same date-range query as the service overload but without an item-kind
					// filter.
					rs = oQuery.getOrderStandard(Long.valueOf(customerId), ordertype, datebegin, dateend, queryStatus, iPageIndex, iPageSize);
				} catch (Exception e) {
					XLogger.getLog().trace(getClass().getName(), "findOrderStandard(,,,)", e.toString());
				}
				XLogger.getLog().trace(getClass().getName(), "findOrderStandard(,,,)",
						"The function is findOrderStandard has perform sucess!");
				return rs;
	} 	
	
	/**
	 * 取得标准订单的最开始下单时间
	 */
	public String findOrderStandardDate(String customerId, java.util.Collection ordertype)
	throws com.cyvario.xbean.XException {
		String orderStandardDate = null;
	
		// No try block here: a bad customerId (NumberFormatException) or a query failure
		// propagates to the caller, and the success trace is written only when the lookup
		// returned.
		orderStandardDate = oQuery.getOrderStandardDate(Long.valueOf(customerId), ordertype);
	
		XLogger.getLog().trace(getClass().getName(), "findOrderStandardDate(,,,)",
						   "The function is findOrderStandardDate has perform sucess!");
		return orderStandardDate;
	}
	
	/**
	 * 取得服标订单的最开始下单时间
	 */
	public String findOrderServiceDate(String customerId, java.util.Collection ordertype)
	throws com.cyvario.xbean.XException {
		String orderStandardDate = null;
	
		// Same contract as findOrderStandardDate, but on the service-order query; the local
		// variable name is shared with that method.
		orderStandardDate = oQuery.getOrderServiceDate(Long.valueOf(customerId), ordertype);
	
		XLogger.getLog().trace(getClass().getName(), "findOrderServiceDate(,,,)",
						   "The function is findOrderServiceDate has perform sucess!");
		return orderStandardDate;
	}
	
	/**
	 * 为了确定月份的最后一天而做的函数（比如,2月28号，4月30号等）
	 */
	public String getAppendStringForMonth(String yearMonth){
		//首先判断意向的月份少于31天（30或29天或28天）
		String[] shortMonths = {"4", "6", "9", "11"};//30天
		boolean bFlag = false;
		// Everything after the first "-" is taken as the month and compared as text against
		// unpadded numbers. A zero-padded "04" matches no entry and falls through to "-31", as
		// does any month above 12. With no "-" at all, indexOf is -1 and the whole input becomes
		// the month.
		String strMonth = yearMonth.substring(yearMonth.indexOf("-")+1);
		// The loop does not stop on a match; the flag stays true once set, so the result is the
		// same.
		for(int i=0;i<shortMonths.length;i++){
			if(shortMonths[i].equals(strMonth.toString())){
				bFlag = true;
			}
		}
		if(bFlag){
			// The returned suffix starts with "-", so the caller can append it to the year-month
			// text to form a last-day date.
			return "-30";
		}
		//其次判断2月份
		else if("2".equals(strMonth.toString())){
			//判断是否闰年
			String strYear = yearMonth.substring(0,yearMonth.indexOf("-"));
			GregorianCalendar cal = new GregorianCalendar();
			// isLeapYear applies Gregorian rules: divisible by 4, except centuries not divisible
			// by 400, so a century year such as 1900 gives "-28". The calendar object is created
			// only for this check.
			boolean isLeapYear = cal.isLeapYear(Integer.parseInt(strYear));
			if(isLeapYear){
				return "-29";
			}
			return "-28";
		}
		return "-31";
	} 
	
	public java.sql.ResultSet findOrderAddChargeDetailbyOrderId(String orderId){
		try{
			// Keyed by the order id, like the detail finders above; failures leave the previous rs
			// in place.
			rs = oQuery.getOrderAddChargeDetailbyOrderId(orderId);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findOrderAddChargeDetailbyOrderId(,,,)",
					e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findOrderAddChargeDetailbyOrderId(,,,)",
				"The function is findOrderAddChargeDetailbyOrderId has perform sucess!");
		return rs;		
	} 
	
	public java.sql.ResultSet findConsumeTrack(String customerId,int iPageIndex,int iPageSize)
	throws com.cyvario.xbean.XException{
		try{
			// Customer id conversion and paging follow findOrder. On failure, though, rs is not
			// reset here, so an earlier result can come back.
			rs = oQuery.getConsumeTrack(Long.valueOf(customerId),iPageIndex,iPageSize);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findConsumeTrack(,,,)", e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findConsumeTrack(,,,)", "The function is findConsumeTrack has perform sucess!");
		return rs;
	}
	
	public java.sql.ResultSet findPayTrack(String customerId,int iPageIndex,int iPageSize)
	throws com.cyvario.xbean.XException{
		try{
			// Same shape as findConsumeTrack, on the pay-track query.
			rs = oQuery.getPayTrack(Long.valueOf(customerId),iPageIndex,iPageSize);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findPayTrack(,,,)", e.toString());
		}
		XLogger.getLog().trace(getClass().getName(), "findPayTrack(,,,)", "The function is findPayTrack has perform sucess!");
		return rs;
	}
	
	/**
	 * isSelected is passed to OrderQuery as given; countOrderPrice below calls the same query with
	 * "1". On failure the stack trace is printed, rs becomes null, and no success trace is logged.
	 */
	public java.sql.ResultSet findOrderQuotationbyOrderId(String oId, String isSelected){
		try{
			rs = oQuery.getOrderQuotationbyOrderId(oId, isSelected);
		}catch(Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "fucntion findOrderQuotationbyOrderId(,)",
					e.toString());
			rs=null;
		}
		return rs;
	}
	
	/**
	 * accountId stays a String here, unlike the customerId finders, which convert to Long.
	 */
	public java.sql.ResultSet findMyAllOrder(String accountId, String orderType, String beginDate, String endDate,
			String status, int iPageIndex, int iPageSize){
		try{
			rs = oQuery.getMyAllOrder(accountId, orderType, beginDate, endDate, status, iPageIndex, iPageSize);
		}catch(Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "fucntion findOrderQuotationbyOrderId(,)",
					e.toString());
			rs=null;
		}
		return rs;
	}
	
	/**
	 * 根据订单编号，获取订单的成交价格
	 */
	public double countOrderPrice(String oId){
		double orderPrice = 0;
		double itemPrice = 0;
		try{
			// Reuses the shared rs. After this method rs points at a fully read cursor, so a
			// caller expecting an earlier result set in rs will find this one instead.
			rs = oQuery.getOrderQuotationbyOrderId(oId, "1");
			if(null != rs){
				while(rs.next()){
					// Reset on every row, so a row with a null TOTAL_PRICE adds 0 rather than
					// repeating the previous row's price. Rows of 10.5, null and 4 give 14.5.
					itemPrice = 0;
					if(rs.getObject("TOTAL_PRICE")!=null)
						itemPrice = rs.getDouble("TOTAL_PRICE");
					orderPrice += itemPrice;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "fucntion countOrderPrice(,)",
					e.toString());
			rs=null;
			orderPrice = 0;
		}
		// A null or empty result gives 0. After a failure partway through, 0 is returned as well.
		return orderPrice;
	}
	
}
