/*
 * Loads self-service print orders and their order items from the database as wrapper objects
 * through one query broker. The public order lookups query the VSelfserviceOrder view and copy
 * each row into a SelfServOrderWrap. For each order they then call getSelfServOrderItems, which
 * queries OrderSelfserviceorderItem by order id and builds SelfServOrderItemWrap objects. The
 * paged variant wraps its list in a PaginationWrap. getSelfServOrderItem reads one item on its own
 * by its id.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.astm.util.PaginationWrap;
import com.cyvario.xbean.XLogger;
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

/**
 * 〈自助服务订单的查询〉
 * 
 * 
 */
public class SelfServiceOrderQuery {
	/**
	 * Each call to one of the two order lookups overwrites this field with its new result set. The
	 * nested item queries read into local result sets, so they never replace the order rows still
	 * being walked here.
	 */
	protected ResultSet rs = null;//结果集
	QueryBroker queryBroker = null;

	private static boolean hasInit = false;
	/**
	 * <默认构造函数>
	 */
	public SelfServiceOrderQuery() {
		// Every query in this class goes through this broker, which the factory creates once per
		// instance.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	private void init() {
		try{
		if (!hasInit) {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);

			queryBroker.loadClassDescription("D:\\cvs\\project\\cnis\\cssn_v3\\jsp\\web\\WEB-INF\\xsql\\query-selfservice.xml");
			hasInit = true;
		}
		}catch(Exception e){}
	}
	
	/**
	 * 
	 * 查询所有的自助服务订单
	 * 
	 * 
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 */
	public PaginationWrap getSelfServOrders(Long accountId, String status, int iPageIndex,
			int iPageSize) throws Exception {
		// Builds an optionally filtered and optionally paged order list, and runs one extra item
		// query for every order row it reads.
		ArrayList selfOrders = null;
		PaginationWrap pw = null;
		SelfServOrderWrap sow = null;
		int total = 0;

		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("VSelfserviceOrder", crit, false);

		// With a null accountId no customer filter is added, so orders of every customer match.
		if (null != accountId) {
			query.getCriteria().addColumnEqualTo("CUSTOMER_ID", accountId);
		}

		// A null or empty status adds no status filter.
		if (null != status && !status.equals("")) {
			query.getCriteria().addEqualTo("STATUS", status);
		}

		query.getCriteria().addOrderBy("ORDER_ID", false);

		// Paging is applied only when both values are positive. For example, iPageIndex 0 or
		// iPageSize 0 leaves both unset and fetches the whole filtered result.
		if (iPageIndex > 0 && iPageSize > 0) {
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
		}

		rs = queryBroker.query(query);

		try {
			if (rs != null) {
				// The cast needs the broker to return a CachedRowSet. total is the number of rows
				// in that set, counted before the loop moves the cursor.
				total = ((CachedRowSet) rs).size();
			}

			selfOrders = new ArrayList();

			while (rs.next()) {
				sow = new SelfServOrderWrap();
				sow.setCustomerID(new Long(rs.getLong("CUSTOMER_ID")));
				sow.setCustomerName(rs.getString("CUSTOMER_NAME"));
				
				// getDouble returns 0 for SQL NULL, so a NULL, zero or negative charge is stored
				// as 0.0. For example, -5 becomes 0.0 and 12.5 is kept.
				if (rs.getDouble("OLD_CHARGE") > 0) {
					sow.setOldCharge(new Double(rs.getDouble("OLD_CHARGE")));
				} else {
					sow.setOldCharge(new Double(0.0));
				}
				
				if (rs.getDouble("CHARGE") > 0) {
					sow.setCharge(new Double(rs.getDouble("CHARGE")));
				} else {
					sow.setCharge(new Double(0.0));
				}
				
				sow.setOrderId(rs.getString("ORDER_ID"));
				sow.setOrderKind(rs.getString("ORDER_KIND"));
				
				// Timestamp.valueOf only accepts the JDBC escape form yyyy-[m]m-[d]d
				// hh:mm:ss[.f...]. A value whose string form differs makes it throw
				// IllegalArgumentException, and the catch below turns that into a failure of the
				// whole call.
				if (rs.getObject("BEGIN_DATE") != null) {
					sow.setBeginDate(java.sql.Timestamp.valueOf(rs
							.getObject("BEGIN_DATE").toString()));
				} else {
					sow.setBeginDate(null);
				}
				
				sow.setStatus(rs.getString("STATUS"));
				sow.setBargain(rs.getString("BARGAIN"));
				sow.setPaymode(rs.getString("PAY_MODE"));
				sow.setProcessId(rs.getString("PROCESS_ID"));
				
				// A NULL, zero or negative item count is stored as 0.
				if (rs.getInt("ORDER_ITEM_COUNT") > 0) {
					sow.setOrderItemCount(new Integer(rs
							.getInt("ORDER_ITEM_COUNT")));
				} else {
					sow.setOrderItemCount(new Integer(0));
				}
				if (rs.getObject("PRINT_FINISH_DATE") != null) {
					sow
							.setPrintFinishDate(java.sql.Timestamp.valueOf(rs
									.getObject("PRINT_FINISH_DATE").toString()));
				} else {
					sow.setPrintFinishDate(null);
				}
				sow.setOrderRemark(rs.getString("ORDER_REMARK"));
				
				if (rs.getObject("PAYMENT_CONFIRM_DATE") != null) {
					sow
							.setPaymentConfirmDate(java.sql.Timestamp.valueOf(rs
									.getObject("PAYMENT_CONFIRM_DATE")
									.toString()));
				} else {
					sow.setPaymentConfirmDate(null);
				}
				sow.setPaymentConfirmAdmin(rs
						.getString("PAYMENT_CONFIRM_ADMIN"));

				// Runs while this row is still current. The item query uses its own result set, so
				// rs keeps its position for the next call to rs.next().
				sow.setItems(getSelfServOrderItems(sow.getOrderId()));

				selfOrders.add(sow);
			}

			pw = new PaginationWrap();
			pw.setContent(selfOrders);
			// setPageCount receives the row count of the returned set, not a number of pages. For
			// example, 25 returned rows give 25.
			pw.setPageCount(total);

			// If any row fails to map, the error is logged and rethrown rather than returning a
			// partial page; a failure in the query itself still propagates.
			
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					" getSelfServOrders()", e.toString());
			throw e;
		}

		return pw;
	}
	
	/**
	 * 
	 * 按订单号查询
	 * 
	 * @param orderId
	 * @return
	 */
	public SelfServOrderWrap getSelfServOrder(String orderId) throws Exception {
		// Returns the first matching order with its items, or null when no row matches.
		SelfServOrderWrap sow = null;
		int total = 0;
		
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VSelfserviceOrder", crit, false);
			
			// A null or empty orderId adds no filter, so the first row of the whole view is used.
			// The query sets no ordering, so which row comes first is left to the broker.
			if (null != orderId && !orderId.equals("")) {
				query.getCriteria().addEqualTo("ORDER_ID", orderId);
			}
			
			rs = queryBroker.query(query);
			
			// With no row the method returns null instead of an empty wrap.
			if (rs != null && rs.next()) {
				sow = new SelfServOrderWrap();
				sow.setCustomerID(new Long(rs.getLong("CUSTOMER_ID")));
				sow.setCustomerName(rs.getString("CUSTOMER_NAME"));
				
				if (rs.getDouble("OLD_CHARGE") >0) {
					sow.setOldCharge(new Double (rs.getDouble("OLD_CHARGE")));
				} else {
					sow.setOldCharge(new Double(0.0));
				}
				
				if (rs.getDouble("CHARGE") > 0) {
					sow.setCharge(new Double (rs.getDouble("CHARGE")));
				} else {
					sow.setCharge(new Double(0.0));
				}
				
				// The id is taken from the row rather than the argument, and the item lookup below
				// uses that same value.
				sow.setOrderId(rs.getString("ORDER_ID"));
				sow.setOrderKind(rs.getString("ORDER_KIND"));
				
				if (rs.getObject("BEGIN_DATE") != null) {
					sow.setBeginDate(java.sql.Timestamp.valueOf(rs
							.getObject("BEGIN_DATE").toString()));
				} else {
					sow.setBeginDate(null);
				}
				sow.setStatus(rs.getString("STATUS"));
				sow.setBargain(rs.getString("BARGAIN"));
				sow.setPaymode(rs.getString("PAY_MODE"));
				sow.setProcessId(rs.getString("PROCESS_ID"));
				
				// A NULL, zero or negative item count becomes 0, as in the list query.
				if (rs.getInt("ORDER_ITEM_COUNT")>0) {
					sow.setOrderItemCount(new Integer (rs.getInt("ORDER_ITEM_COUNT")));
				} else {
					sow.setOrderItemCount(new Integer(0));
				}
				
				if (rs.getObject("PRINT_FINISH_DATE")!=null) {
					sow.setPrintFinishDate(java.sql.Timestamp.valueOf(rs
							.getObject("PRINT_FINISH_DATE").toString()));
				} else {
					sow.setPrintFinishDate(null);
				}
				
				sow.setOrderRemark(rs.getString("ORDER_REMARK"));
				
				if (rs.getObject("PAYMENT_CONFIRM_DATE") != null) {
					sow.setPaymentConfirmDate(java.sql.Timestamp.valueOf(rs
							.getObject("PAYMENT_CONFIRM_DATE")
							.toString()));
				} else {
					sow.setPaymentConfirmDate(null);
				}
				sow.setPaymentConfirmAdmin(rs
						.getString("PAYMENT_CONFIRM_ADMIN"));

				sow.setItems(getSelfServOrderItems(sow.getOrderId()));
				
			}
			return sow;
			
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 
	 * 得到订单中的订单项
	 * 
	 * @param orderId
	 *            订单编号
	 * @return ArrayList
	 */
	private ArrayList getSelfServOrderItems(String orderId) throws Exception {
		// Returns every item row for the order as a new list, which is empty when nothing matches.
		ArrayList items = new ArrayList();
		SelfServOrderItemWrap soiw = null;
		ResultSet nrs = null;
		
		try {
			// 声明查询方式
			Criteria crit = new Criteria();			
			Query query = QueryFactory.newQuery("OrderSelfserviceorderItem", crit, false);

			if (null != orderId && !orderId.equals("")) {
				// The id is trimmed only for the filter. Each item built below gets the untrimmed
				// argument as its order id. A null or empty id adds no filter and matches items of
				// every order.
				query.getCriteria().addEqualTo("ORDER_ID", orderId.trim());
			}

			query.getCriteria().addOrderBy("ORDER_ID");

			// 设置所需要的字段
			query.addColumnSelected("OrderSelfserviceorderItem.id");
			// Only the listed properties are selected, and the loop reads their values back by
			// column name.
			query.addColumnSelected("OrderSelfserviceorderItem.orderId");
			query.addColumnSelected("OrderSelfserviceorderItem.printObjType");
			query.addColumnSelected("OrderSelfserviceorderItem.printObjNo");
			query
					.addColumnSelected("OrderSelfserviceorderItem.printObjChtitle");
			query
					.addColumnSelected("OrderSelfserviceorderItem.printObjEntitle");
			query
					.addColumnSelected("OrderSelfserviceorderItem.printObjPagecount");
			query.addColumnSelected("OrderSelfserviceorderItem.printObjPrice");
			query.addColumnSelected("OrderSelfserviceorderItem.printTimes");
			query.addColumnSelected("OrderSelfserviceorderItem.printStatus");
			query
					.addColumnSelected("OrderSelfserviceorderItem.printSucessDate");
			query.addColumnSelected("OrderSelfserviceorderItem.liteType");
			query.addColumnSelected("OrderSelfserviceorderItem.elecId");
			query.addColumnSelected("OrderSelfserviceorderItem.elecName");

			nrs = queryBroker.query(query);

			while (nrs.next()) {
				soiw = new SelfServOrderItemWrap();
				// getLong returns 0 for a NULL id, so such an item gets id 0.
				soiw.setID(new Long(nrs.getLong("ID")));
				soiw.setOrderId(orderId);
				soiw.setPrintObjType((nrs.getString("PRINT_OBJ_TYPE") == null)?null:nrs.getString("PRINT_OBJ_TYPE"));
				soiw.setPrintObjChTitle((nrs
						.getString("PRINT_OBJ_CHTITLE") == null) ? null : nrs
						.getString("PRINT_OBJ_CHTITLE"));
				soiw.setPrintObjEnTitle((nrs.getString("PRINT_OBJ_ENTITLE") == null)?null:nrs.getString("PRINT_OBJ_ENTITLE"));
				soiw.setPrintObjNo((nrs.getString("PRINT_OBJ_NO") == null)? null : nrs.getString("PRINT_OBJ_NO"));
				// A NULL, zero or negative page count is stored as 0.
				if (nrs.getInt("PRINT_OBJ_PAGECOUNT") > 0) {
					soiw.setPrintObjPageCount(new Integer(nrs
							.getInt("PRINT_OBJ_PAGECOUNT")));
				} else {
					soiw.setPrintObjPageCount(new Integer(0));
				}
				// Prices below 0.0001 are stored as 0.0, which also covers NULL and negatives. For
				// example, 0.00005 becomes 0.0 and 0.5 is kept.
				if (nrs.getDouble("PRINT_OBJ_PRICE") >= 0.0001) {
					soiw.setPrintObjPrice(new Double(nrs
							.getDouble("PRINT_OBJ_PRICE")));
				} else {
					soiw.setPrintObjPrice(new Double(0.0));
				}
				if (nrs.getObject("PRINT_SUCESS_DATE") != null) {
					soiw.setPrintSuccessDate(java.sql.Timestamp.valueOf(nrs
							.getObject("PRINT_SUCESS_DATE").toString()));
				} else {
					soiw.setPrintSuccessDate(null);
				}
				// Only negative counts become 0. A NULL reads as 0 through getInt and also stays
				// 0.
				if (nrs.getInt("PRINT_TIMES") >= 0) {
					soiw.setPrintTimes(new Integer(nrs.getInt("PRINT_TIMES")));
				} else {
					soiw.setPrintTimes(new Integer(0));
				}

				soiw.setPrintStatus(nrs.getString("PRINT_STATUS"));
				// These three fields are set only when the column is non-null. Otherwise the wrap
				// keeps whatever default it has.
				if (nrs.getObject("LITE_TYPE") != null) {
					soiw.setLiteType(nrs.getObject("LITE_TYPE").toString());
				}
				if (nrs.getObject("ELEC_ID") != null) {
					// The id is parsed from the value's string form, so it must be a plain
					// integer. A string such as "12.0" would make new Long throw
					// NumberFormatException.
					soiw.setElecId(new Long(nrs.getObject("ELEC_ID").toString()));
				}
				if (nrs.getObject("ELEC_NAME") != null) {
					soiw.setElecName(nrs.getObject("ELEC_NAME").toString());
				}
				items.add(soiw);
			}

			return items;
			
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 
	 * 根据 订单项的ID值查询
	 * 
	 * @param itemId
	 * @return
	 * @throws Exception
	 */
	public SelfServOrderItemWrap getSelfServOrderItem(Long itemId)
			throws Exception {
		// Looks up one item by its primary key and fills it the same way as the list query.
		SelfServOrderItemWrap soiw = null;
		try {
			Criteria crit = new Criteria();
			
			Query query = QueryFactory.newQuery("OrderSelfserviceorderItem", crit, false);
			// No columns are selected here, so the broker's default column set for the item class
			// is read.
			query.getCriteria().addColumnEqualTo("ID", itemId);

			ResultSet nrs = queryBroker.query(query);

			if (nrs != null && nrs.next()) {
				soiw = new SelfServOrderItemWrap();
				// The id comes from the argument rather than from the row, and the order id is
				// read from the row.
				soiw.setID(itemId);
				soiw.setOrderId((nrs.getString("ORDER_ID")==null)? null : nrs.getString("ORDER_ID"));
				soiw.setPrintObjType((nrs.getString("PRINT_OBJ_TYPE") == null) ? null: nrs.getString("PRINT_OBJ_TYPE"));
				soiw.setPrintObjChTitle((nrs.getString("PRINT_OBJ_CHTITLE") == null) ? null : nrs.getString("PRINT_OBJ_CHTITLE"));
				soiw.setPrintObjEnTitle((nrs.getString("PRINT_OBJ_ENTITLE") == null) ? null : nrs.getString("PRINT_OBJ_ENTITLE"));
				soiw.setPrintObjNo((nrs.getString("PRINT_OBJ_NO") == null) ? null : nrs.getString("PRINT_OBJ_NO"));
				// A NULL, zero or negative page count becomes 0, and a price below 0.0001 becomes
				// 0.0, as in the list query.
				if (nrs.getInt("PRINT_OBJ_PAGECOUNT")>0) {
					soiw.setPrintObjPageCount(new Integer(nrs.getInt("PRINT_OBJ_PAGECOUNT")));
				} else {
					soiw.setPrintObjPageCount(new Integer(0));
				}
				if (nrs.getDouble("PRINT_OBJ_PRICE")>=0.0001) {
					soiw.setPrintObjPrice(new Double(nrs.getDouble("PRINT_OBJ_PRICE")));
				} else {
					soiw.setPrintObjPrice(new Double (0.0));
				}

				if (nrs.getObject("PRINT_SUCESS_DATE")!= null) {
					soiw.setPrintSuccessDate(
							java.sql.Timestamp.valueOf(
							nrs.getObject("PRINT_SUCESS_DATE").toString()));
				} else {
					soiw.setPrintSuccessDate(null);
				}
				
				// Only negative print counts are replaced by 0.
				if (nrs.getInt("PRINT_TIMES") >= 0) {
					soiw.setPrintTimes(new Integer(nrs.getInt("PRINT_TIMES")));
				} else {
					soiw.setPrintTimes(new Integer(0));
				}

				soiw.setPrintStatus(nrs.getString("PRINT_STATUS"));
				if (nrs.getObject("LITE_TYPE") != null) {
					soiw.setLiteType(nrs.getObject("LITE_TYPE").toString());
				}
				if (nrs.getObject("ELEC_ID") != null) {
					soiw.setElecId(new Long(nrs.getObject("ELEC_ID").toString()));
				}
				if (nrs.getObject("ELEC_NAME") != null) {
					soiw.setElecName(nrs.getObject("ELEC_NAME").toString());
				}
			}

			// The result is null when no item has the given id.
			return soiw;
			
		} catch (Exception e) {
			throw e;
		}
	}
	
	public static void main(String[] args) throws Exception {
		// Looks up one item by a fixed id and prints its order id, printing the stack trace of any
		// exception.
		SelfServiceOrderQuery query = new SelfServiceOrderQuery();
		try{
			SelfServOrderItemWrap soiw = null;
			soiw = query.getSelfServOrderItem(new Long(44L));
			System.out.println(soiw.getOrderId());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
