/*
 * Reads order data through a query broker: orders, their items, extra charges and one product
 * standard value, returned either as raw result sets or wrapped in OrderWrap, OrderItemsWrap and
 * PaginationWrap objects. The broker is created in the constructor and used by all the query
 * methods, and several methods also keep their latest result set in the rs field. Lookups that
 * build order wraps walk the order rows and, for each row, run a second query for that order's
 * items through a private helper that reads its own local result set, so the outer loop keeps its
 * place. Paging is applied only when both the page index and the page size are positive.
 */
package com.cyvario.cnis.cssn.astm.query;

import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.astm.util.PaginationWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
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
import java.util.Collection;
import java.util.Iterator;

public class OrderQuery {
	/**
	 * Each query method builds a fresh Query from a new Criteria, so no filters carry over from
	 * one call to the next.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the result set of the latest call that assigns it. Several public methods return this
	 * same reference, so a later call on the same instance replaces the field but not a result set
	 * already handed out.
	 */
	protected ResultSet rs = null;
	
	/**
	 * A failure to create the broker comes out as DataAccessException, and no instance is
	 * produced.
	 */
	public OrderQuery() throws DataAccessException{
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

	//根据订单编号获取附加费用信息
		public ResultSet getAddChargeByOrderId(String orderId) throws Exception {
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmAddCharge", crit, false); 
				// Filters on ORDER_ID equality and sorts on that same column, so all returned rows
				// share one order id.
				query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
				query.getCriteria().addOrderBy("ORDER_ID", false);
				
				this.rs = queryBroker.query(query);
			}catch( Exception e ){
				throw e;
			}
			return this.rs;
		}
		
		public ResultSet getOrdersByStatus(int status, int iPageIndex, int iPageSize) throws Exception {
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrder", crit, false); 
				query.getCriteria().addColumnEqualTo("STATUS",new Integer(status));
				query.getCriteria().addOrderBy("AstmOrder.orderId", false);
				// Paging applies only when both values are positive. For example, an index of 0 or
				// a size of 0 returns every matching row.
				if(iPageIndex > 0 && iPageSize > 0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
				this.rs = queryBroker.query(query);
			}catch( Exception e ){
				throw e;
			}
			return this.rs;
		}
		
		//根据订单编号获取订单子项集合
		public ResultSet getOrderItemsByOrderId(String orderId) throws Exception {
			// Uses a local result set instead of the rs field, so the field is left untouched.
			ResultSet nrs = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrderitem", crit, false);
				query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
				nrs = queryBroker.query(query);
			}catch( Exception e ){
				throw e;
			}
			return nrs;
		}
		
		//根据用户名、订单编号(模糊匹配)和状态查询订单
		public ResultSet searchOrder(String userName, String orderId, int status, int iPageIndex, int iPageSize) throws Exception {
			ResultSet nrs = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrder", crit, false);
				// A blank or whitespace-only name is skipped and adds no filter. A non-blank value
				// is wrapped in % wildcards without trimming, so " ab" becomes "% ab%" and its
				// spaces take part in the match.
				if(userName != null && !userName.trim().equals(""))	query.getCriteria().addLike("USER_NAME", new StringBuilder("%").append(userName).append("%").toString());
				if(orderId != null && !orderId.trim().equals(""))		query.getCriteria().addLike("ORDER_ID", new StringBuilder("%").append(orderId).append("%").toString());
				// Status is always filtered, even when both text filters are skipped.
				query.getCriteria().addColumnEqualTo("STATUS", new Integer(status));
				if(iPageIndex > 0 && iPageSize > 0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
				nrs = queryBroker.query(query);
			}catch( Exception e ){
				throw e;
			}
			return nrs;
		}
		
		//获取订单信息,支持分页和部分条件查询
		public PaginationWrap getOrders(long user_id, int status, int iPageIndex, int iPageSize) throws Exception {
			ArrayList orders = null;
			int total = 0;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrder", crit, false);
				query.getCriteria().addColumnEqualTo("AstmOrder.status", new Integer(status));
				query.getCriteria().addColumnEqualTo("USER_ID", new Long(user_id));
				query.getCriteria().addOrderBy("AstmOrder.orderId", false);
				if(iPageIndex > 0 && iPageSize > 0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
				this.rs = queryBroker.query(query);
				
				// The cast requires the broker to return a CachedRowSet. size() is taken before
				// iteration and stored unchanged as the page count, so it is the number of rows in
				// this result and not a number of pages.
				if (this.rs != null) total = ((CachedRowSet) this.rs).size();
				// The list is created even when rs is null, so a query that yields nothing gives
				// an empty list rather than null.
				orders = new ArrayList();
				while(this.rs != null && this.rs.next()){
					OrderWrap ow = new OrderWrap();
					// Dates are rebuilt by parsing the column's string form with
					// Timestamp.valueOf, which accepts only the form yyyy-mm-dd hh:mm:ss[.f...].
					// Any other form throws IllegalArgumentException, which is rethrown and aborts
					// the whole page.
					if(rs.getObject("CONFIRM_DATE")!=null)	ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
					if(rs.getObject("ORDER_DATE")!=null)	ow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
					ow.setOrderId(rs.getString("ORDER_ID"));
					// getInt and getFloat return 0 for SQL NULL, so a missing quantity or price
					// shows up as zero, not null.
					ow.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
					ow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
					ow.setStatus(new Integer(rs.getInt("STATUS")));
					ow.setUserId(new Long(rs.getLong("USER_ID")));
					ow.setUserName(rs.getString("USER_NAME"));
					// Runs one extra items query per order row. The helper reads its own result
					// set, so this.rs, which this loop is still walking, is not replaced.
					ow.setItems(getOrderItems(ow.getOrderId()));//子项集合
					orders.add(ow);
				}
			}catch( Exception e ){
				throw e;
			}
			PaginationWrap pw = new PaginationWrap();
			pw.setContent(orders);
			pw.setPageCount(total);
			return pw;
		}
		
		//根据产品标准a001,取得产品的a200值
		public String getDataA200ValueByA001(String a001) {
			String ret = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("ProductStandard", crit, false); 
				query.getCriteria().addEqualTo("ProductStandard.a001",a001);
				query.addColumnSelected("ProductStandard.a200");
				
				this.rs = queryBroker.query(query);
				if(rs!=null){
					while (rs.next()) {
						ret  = rs.getObject("A200")==null ?""  : rs.getObject("A200").toString();
					}
				}
				
			}catch(Exception e ){
			}
			// Any exception from the query is caught and dropped, so callers also get null when
			// the lookup fails.
			return ret;
		}
		
		//获取新型订单信息,支持分页和部分条件查询
				public PaginationWrap getOrdersNew(long user_id, String status,String subType, int iPageIndex, int iPageSize) throws Exception {
					ArrayList orders = null;
					int total = 0;
					try{
						Criteria crit = new Criteria();
						Query query = QueryFactory.newQuery("NvOrder", crit, false);
						// The inner join with NvOrderItem, combined with the a104 criterion below,
						// keeps only orders that have at least one item whose a104 is US-ASTM.
						query.addInnerJoin("NvOrder.orderId", "NvOrderItem.orderId");
						query.getCriteria().addEqualTo("NvOrder.orderStatus", status);
						// Here ACCOUNT_ID holds the user id, where the AstmOrder queries use
						// USER_ID.
						query.getCriteria().addColumnEqualTo("ACCOUNT_ID", new Long(user_id));
						query.getCriteria().addEqualTo("NvOrder.orderSubType", subType);
						query.getCriteria().addEqualTo("NvOrderItem.a104", "US-ASTM");
						query.getCriteria().addOrderBy("NvOrder.createDate", false);
						if(iPageIndex > 0 && iPageSize > 0){
							query.setStartAtIndex(iPageIndex);
							query.fullSize(iPageSize);
						}
						this.rs = queryBroker.query(query);
						
						// Unlike getOrders, the list is created only when rs is non-null. A null
						// result set therefore yields a PaginationWrap whose content is null and
						// whose count is zero.
						if (this.rs != null){ 
							total = ((CachedRowSet) this.rs).size();
							orders = new ArrayList();
							while(this.rs.next()){
								OrderWrap ow = new OrderWrap();
								if(rs.getObject("CONFIRM_DATE")!=null)	ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
								// CREATE_DATE fills the order date, and TOTAL_PRICE and LOGIN_NAME
								// fill the price and user name. Quantity and status are not set
								// for these orders.
								if(rs.getObject("CREATE_DATE")!=null)	ow.setOrderDate(Timestamp.valueOf(rs.getObject("CREATE_DATE").toString()));
								ow.setOrderId(rs.getString("ORDER_ID"));
								ow.setStanPrices(new Float(rs.getFloat("TOTAL_PRICE")));
								ow.setUserId(new Long(rs.getLong("ACCOUNT_ID")));
								ow.setUserName(rs.getString("LOGIN_NAME"));
								// Items come from the NvOrderItem model through getOrderItemsNew,
								// which also uses a local result set, so this.rs keeps its
								// position.
								ow.setItems(getOrderItemsNew(ow.getOrderId()));//子项集合
								orders.add(ow);
							}
						}
					}catch( Exception e ){
						// The stack trace is printed, and the same exception is still rethrown to
						// the caller.
						e.printStackTrace();
						throw e;
					}
					PaginationWrap pw = new PaginationWrap();
					pw.setContent(orders);
					pw.setPageCount(total);
					return pw;
				}
		
		/**
		 * Loads one AstmOrder by exact order id, with all its columns and its items. Returns null
		 * when no row matches; if several rows match, only the first is read.
		 */
		public OrderWrap getOrders(String orderId) throws Exception {
			OrderWrap ow = null;
			int total = 0;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrder", crit, false);
				query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
				this.rs = queryBroker.query(query);
				
				if (this.rs != null && this.rs.next()){ 
					ow = new OrderWrap();
					if(rs.getObject("CONFIRM_DATE")!=null)	ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
					if(rs.getObject("ORDER_DATE")!=null)	ow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
					ow.setOrderId(rs.getString("ORDER_ID"));
					ow.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
					ow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
					ow.setStatus(new Integer(rs.getInt("STATUS")));
					ow.setUserId(new Long(rs.getLong("USER_ID")));
					ow.setUserName(rs.getString("USER_NAME"));
					ow.setItems(getOrderItems(ow.getOrderId()));//子项集合
				}
			}catch( Exception e ){
				throw e;
			}
			return ow;
		}
		
		//根据订单id,查询订单
		public OrderWrap getOrdersById(String orderId) throws Exception {
			OrderWrap ow = null;
			int total = 0;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrder", crit, false);
				query.getCriteria().addEqualTo("AstmOrder.orderId", orderId);
				query.addColumnSelected("AstmOrder.orderId");
				query.addColumnSelected("AstmOrder.orderDate");
				query.addColumnSelected("AstmOrder.confirmDate");
				query.addColumnSelected("AstmOrder.stanQuantity");
				query.addColumnSelected("AstmOrder.stanPrices");
				query.addColumnSelected("AstmOrder.status");
				query.addColumnSelected("AstmOrder.userId");
				query.addColumnSelected("AstmOrder.userName");
				this.rs = queryBroker.query(query);
				
				if (this.rs != null && this.rs.next()){ 
					ow = new OrderWrap();
					if(rs.getObject("CONFIRM_DATE")!=null)	ow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
					if(rs.getObject("ORDER_DATE")!=null)	ow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
					ow.setOrderId(rs.getString("ORDER_ID"));
					ow.setQuantity(new Integer(rs.getInt("STAN_QUANTITY")));
					ow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
					ow.setStatus(new Integer(rs.getInt("STATUS")));
					ow.setUserId(new Long(rs.getLong("USER_ID")));
					ow.setUserName(rs.getString("USER_NAME"));
					ow.setItems(getOrderItems(ow.getOrderId()));//子项集合
				}
			}catch( Exception e ){
				throw e;
			}
			return ow;
		}
		
		//根据子项编号和用户编号取得子项信息
		public OrderItemsWrap getOrderItems(Long itemId, String userId) throws Exception {
			OrderItemsWrap oiw = null;
			int total = 0;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrderitem", crit, false);
				query.getCriteria().addColumnEqualTo("ID", itemId);
				// userId is compared as the String given and is not converted to a number.
				if(userId != null) query.getCriteria().addColumnEqualTo("USER_ID",userId);
				ResultSet nrs = queryBroker.query(query);
				if (nrs != null && nrs.next()){ 
					oiw = new OrderItemsWrap();
					oiw.setID(new Long(nrs.getLong("ID")));
					oiw.setStanId(nrs.getString("ASTM_ID"));
					oiw.setChiTitle(nrs.getString("CHI_TITLE"));
					oiw.setEngTitle(nrs.getString("ENG_TITLE"));
					oiw.setIsPrinted(new Integer(nrs.getInt("IS_PRINTED")));
					oiw.setOrderId(nrs.getString("ORDER_ID"));
					oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
					if(nrs.getObject("PRINT_DATE")!=null)	oiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
					oiw.setPrintTime(new Integer(nrs.getInt("PRINT_TIME")));
					// PAGE_COUNT is stored as the item quantity.
					oiw.setQuantity(new Integer(nrs.getInt("PAGE_COUNT")));
					oiw.setID(new Long(nrs.getLong("ID")));
				}
			}catch( Exception e ){
				throw e;
			}
			return oiw;
		}
		
		//根据订单号取得子项信息
		private ArrayList getOrderItems(String orderId) throws Exception {
			ArrayList items = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("AstmOrderitem", crit, false);
				query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
				ResultSet nrs = queryBroker.query(query);
				items = new ArrayList();
				
				while (nrs.next()){ 
					OrderItemsWrap oiw = new OrderItemsWrap();
					oiw.setID(new Long(nrs.getLong("ID")));
					oiw.setStanId(nrs.getString("ASTM_ID"));
					oiw.setChiTitle(nrs.getString("CHI_TITLE"));
					oiw.setEngTitle(nrs.getString("ENG_TITLE"));
					oiw.setIsPrinted(new Integer(nrs.getInt("IS_PRINTED")));
					oiw.setOrderId(nrs.getString("ORDER_ID"));
					oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
					if(nrs.getObject("PRINT_DATE")!=null)	oiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
					oiw.setPrintTime(new Integer(nrs.getInt("PRINT_TIME")));
					oiw.setQuantity(new Integer(nrs.getInt("PAGE_COUNT")));
					oiw.setID(new Long(nrs.getLong("ID")));
					items.add(oiw);
				}
			}catch( Exception e ){
				throw e;
			}
			return items;
		}
		
		//根据订单号取得子项信息(新)
		private ArrayList getOrderItemsNew(String orderId) throws Exception {
			ArrayList items = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("NvOrderItem", crit, false);
				// The outer joins keep items that have no matching product standard or info type
				// row; for those items INFO_NAME reads as null.
				query.addOuterJoin("NvOrderItem.entityId", "TproductStandardElec.id");
				query.addOuterJoin("TproductStandardElec.elecentitytype", "Infotype.code");
				query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
				query.addColumnSelected("NvOrderItem.itemId");
				query.addColumnSelected("NvOrderItem.a001");
				query.addColumnSelected("NvOrderItem.a100");
				query.addColumnSelected("NvOrderItem.chiTitle");
				query.addColumnSelected("NvOrderItem.engTitle");
				query.addColumnSelected("NvOrderItem.elecMode");
				query.addColumnSelected("NvOrderItem.orderId");
				query.addColumnSelected("NvOrderItem.pages");
				query.addColumnSelected("NvOrderItem.unitPrice");
				query.addColumnSelected("NvOrderItem.quantity");
				query.addColumnSelected("Infotype.info_name");
				ResultSet nrs = queryBroker.query(query);
				items = new ArrayList();
				while(nrs.next()){
					OrderItemsWrap oiw = new OrderItemsWrap();
					oiw.setID(new Long(nrs.getLong("ITEM_ID")));
					oiw.setStanId(nrs.getString("A100"));
					// A NULL A001 becomes "" instead of null.
					oiw.setA001(nrs.getObject("A001")==null ? "" : nrs.getObject("A001").toString());
					oiw.setChiTitle(nrs.getString("CHI_TITLE"));
					oiw.setEngTitle(nrs.getString("ENG_TITLE"));
					oiw.setElecMode(nrs.getString("ELEC_MODE"));
					oiw.setOrderId(nrs.getString("ORDER_ID"));
					// PAGES is copied only when it is not NULL, because getInt would turn NULL
					// into 0. Items without a page count are left with pages unset.
					if(nrs.getObject("PAGES")!=null) oiw.setPages(new Integer(nrs.getInt("PAGES")));
					oiw.setPrices(new Float(nrs.getFloat("UNIT_PRICE")));
					oiw.setQuantity(new Integer(nrs.getInt("QUANTITY")));
					oiw.setElecentityName(nrs.getString("INFO_NAME"));
					items.add(oiw);
				}
			}catch( Exception e ){
				e.printStackTrace();
				throw e;
			}
			return items;
		}
		
		
		/**
		 * Counts the NvOrderItem rows for an order and returns the count as text, for example "3".
		 * It returns null only if the query yields no row.
		 */
		public String getItemsCount(String orderId) throws Exception {
			String count = null;
			try{
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("NvOrderItem", crit, false);
				query.getCriteria().addColumnEqualTo("ORDER_ID", orderId);
				query.addColumnSelected("count(NvOrderItem.itemId)");
				ResultSet nrs = queryBroker.query(query);
				while(nrs.next()){
					// The aggregate is read by position 1 because it has no mapped column name. If
					// several rows come back, the last one wins.
					count = nrs.getObject(1).toString();
				}
			}catch( Exception e ){
				throw e;
			}
			return count;
		}
		
		/**
		 * Builds a broker from the default JDBC descriptor, replacing the one set by the
		 * constructor, then loads the astm and nvcssn query description files from fixed absolute
		 * paths. Any exception is ignored, so a failure partway leaves whichever broker was
		 * assigned last.
		 */
		private void init(){
			try{
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("D:\\cvsterm\\cssn_v4.1\\project\\cnis\\cssn_v4.1\\jsp\\web\\WEB-INF\\xsql\\query-astm.xml");
            queryBroker.loadClassDescription("D:\\cvsterm\\cssn_v4.1\\project\\cnis\\cssn_v4.1\\jsp\\web\\WEB-INF\\xsql\\query-nvcssn.xml");
			}catch(Exception e){}
		}
	
		/**
		 * Runs getOrdersNew for account 10 with page index 1 and size 10, then prints each item's
		 * page count after "###". Any exception is printed.
		 */
		public static void main(String[] args) {
			try {
				OrderQuery s1 = new OrderQuery();
				PaginationWrap pw = s1.getOrdersNew(10L,"OS_UNPAID","OST_ST_ELECTRONIC",1,10);
				Collection orders = pw.getContent();
				Iterator orderIt = orders.iterator();
				while(orderIt.hasNext()){
					OrderWrap ow = (OrderWrap) orderIt.next();
					ArrayList items = ow.getItems();
					if(items != null){
						Iterator itemsIt = items.iterator();
						while(itemsIt.hasNext()){
							OrderItemsWrap oiw = (OrderItemsWrap) itemsIt.next();
							System.out.println("### "+oiw.getPages());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
