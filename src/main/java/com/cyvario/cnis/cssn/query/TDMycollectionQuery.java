/*
 * Builds criteria queries through a shared QueryBroker to read one user's or account's collection
 * entries, order lists, order statistics and purchased items. Each method adds a filter only for
 * an argument that is not blank, and some also skip the literal text "null". It turns date strings
 * into bounds through DateHelp, adds fixed status conditions, picks or groups columns, optionally
 * sets a page, and runs the query. Most methods return the broker's open ResultSet, while a few
 * read it into a Vector, an ArrayList or a TNvOrderItem list and close it. getOrderXMLByByA100
 * runs getOrderInfoByByA100 and serializes its rows as an XML string.
 */
package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.common.DateHelp;
import com.cyvario.cnis.cssn.customersystem.restore.TDBooksMycollectionDAO;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xbean.common.InfoTypeHelp;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.io.ByteArrayOutputStream;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every query method shares the single rs field. Only findAllByLoginname, getStandardId and
 * getUserBuyStandardByMutiAccountDown close
 * it and set it to null. The other methods return it open, so the caller must read and close it
 * before calling this object again, because the next call overwrites the field.
 */
public class TDMycollectionQuery {

	// 数据库连接
	private QueryBroker queryBroker = null;

	// 数据库操作
	private TDBooksMycollectionDAO td = new TDBooksMycollectionDAO();

	// 返回变量
	protected ResultSet rs = null;

	public TDMycollectionQuery() {
		// The broker comes from the factory's shared configuration. init builds one from the
		// default connection descriptor instead.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * 功能描述：根据登陆名，获取收藏夹标准ID
	 * 
	 * @param String
	 *            loginname
	 * @return Vector
	 */
	public Vector findAllByLoginname(String loginname) throws Exception {

		// Returns null when the broker gives no result set, an empty Vector when no row matches,
		// and otherwise one CommonInfoWrap per row holding the loginname and trsid attributes.
		CommonInfoWrap wrap = null;
		Vector vector = null;

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"DTrsMcollection", crit, false);

			// A null, empty or literal "null" login name adds no filter, so the query then returns
			// the collection rows of every user.
			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("DTrsMcollection.loginname",
						loginname);
			}

			query.addColumnSelected("DTrsMcollection.loginname");
			query.addColumnSelected("DTrsMcollection.trsid");
			query.getCriteria().addOrderBy("DTrsMcollection.trsid", true);

			rs = queryBroker.query(query);

			if (rs != null) {
				vector = new Vector();
				while (rs.next()) {
					wrap = new CommonInfoWrap();

					// Columns are read by the labels LOGINNAME and TRS_ID although they were
					// selected by the property names loginname and trsid, so the broker's mapping
					// must keep those labels.
					wrap.setStringAttr("loginname", rs.getString("LOGINNAME"));
					wrap.setStringAttr("trsid", rs.getString("TRS_ID"));

					vector.add(wrap);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing in finally runs both on success and on a rethrown failure. Clearing the
			// field afterwards keeps a later caller from reading a closed set through it.
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}

		return vector;
	}

	/**
	 * 功能描述：根据登陆名，获取收藏夹标准ID
	 * 
	 * @param String
	 *            loginname
	 * @return ArrayList
	 */
	public ArrayList getStandardId(String loginname) throws Exception {
		// Runs the same query as findAllByLoginname but keeps only the TRS_ID values, in the sort
		// order set below. Returns null when the broker gives no set and an empty list when no row
		// matches.
		ArrayList al = null;

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"DTrsMcollection", crit, false);

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("DTrsMcollection.loginname",
						loginname);
			}

			query.addColumnSelected("DTrsMcollection.loginname");
			query.addColumnSelected("DTrsMcollection.trsid");
			query.getCriteria().addOrderBy("DTrsMcollection.trsid", true);

			rs = queryBroker.query(query);

			if (rs != null) {
				al = new ArrayList();
				while (rs.next()) {
					al.add(rs.getString("TRS_ID"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {

			if (rs != null) {
				rs.close();
			}
			rs = null;
		}

		return al;
	}

	/**
	 * 功能描述：根据查询条件获取订单查询结果
	 * 
	 * @param String
	 *            orderId,orderType,state,userLoginName,beginDate,endDate
	 * @return ResultSet
	 */
	public ResultSet getOrderSearch(String orderId, String orderType,
			String state, String userLoginName, String beginDate,
			String endDate, int iPageIndex, int iPageSize) throws Exception {

		// bDate and eDate stay null unless a date string is given. A null bound adds no condition,
		// so with neither date the search spans every creation date.
		Date bDate = null;
		Date eDate = null;

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VNvOrderInfo",
							crit, true);

			// Order id and order type are matched as substrings. For example, orderId "123"
			// becomes the pattern "%123%" and matches ids such as "9123" or "12345".
			if (orderId != null && !orderId.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderId",
						"%" + orderId + "%");

			}
			if (orderType != null && !orderType.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderType",
						"%" + orderType + "%");
			}

			if (state != null && !state.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.orderStatus",
						state);
			}

			// The login name is trimmed and matched as a substring here, while the two statistics
			// methods below require an exact match.
			if (userLoginName != null && !userLoginName.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.loginName",
						"%" + userLoginName.trim() + "%");

			}

			// A blank string or the text "null" counts as no date. The return value of getDate is
			// discarded and the bound is read from getBeginDate right after, so the two calls must
			// stay together and in this order.
			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {
				
				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {
			
				// Same pairing for the end bound, which is read through getEndDate.
				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();

			}
			if (bDate != null) {
				query.getCriteria().addGreaterOrEqualThan(
						"VNvOrderInfo.orderCreateDate", bDate);
			}
			if (eDate != null) {
				query.getCriteria().addLessOrEqualThan(
						"VNvOrderInfo.orderCreateDate", eDate);
			}
			// Sorting by to_number(orderId) compares ids as numbers, so "100" and "99" order by
			// value. Compared as text, "100" would come before "99".
			query.getCriteria().addOrderBy("to_number(VNvOrderInfo.orderId)",
					false);

			// Paging is applied here without any check on the two numbers, unlike the methods that
			// skip paging when either number is zero or less.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			// The open result set is returned and also held in the shared field, so the caller
			// must close it before calling again.
			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());
			e.printStackTrace();
			throw e;
		}

		return rs;
	}
	
	/**
	 * 功能描述：根据查询条件获取订单据订单类型进行统计
	 * 
	 * @param String
	 *            orderId,orderType,state,userLoginName,beginDate,endDate
	 * @return ResultSet
	 */
	public ResultSet getOrderStatbyOrderType(String orderId, String orderType,
			String state, String userLoginName, String beginDate,
			String endDate) throws Exception {

		// Applies the filters of getOrderSearch, except that the login name must match exactly,
		// then counts orders for each pair of type and subtype, with no paging.
		Date bDate = null;
		Date eDate = null;
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VNvOrderInfo",
							crit, true);

			if (orderId != null && !orderId.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderId",
						"%" + orderId + "%");

			}
			if (orderType != null && !orderType.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderType",
						"%" + orderType + "%");
			}

			if (state != null && !state.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.orderStatus",
						state);
			}

			if (userLoginName != null && !userLoginName.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.loginName",
						userLoginName.trim());
			}

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();

			}
			if (bDate != null) {
				query.getCriteria().addGreaterOrEqualThan(
						"VNvOrderInfo.orderCreateDate", bDate);
			}
			if (eDate != null) {
				query.getCriteria().addLessOrEqualThan(
						"VNvOrderInfo.orderCreateDate", eDate);
			}

			// Because the query groups on both orderType and orderSubType, max() of either column
			// simply returns that group's value. count(orderId), aliased ORDER_ID, holds the
			// number of orders in the group: three orders sharing one type and subtype give a
			// single row with ORDER_ID 3.
			query.getCriteria().addGroupBy("VNvOrderInfo.orderType");
			query.getCriteria().addGroupBy("VNvOrderInfo.orderSubType");

			query.addColumnSelected("max(VNvOrderInfo.orderType) AS ORDER_TYPE");
			query.addColumnSelected("max(VNvOrderInfo.orderSubType) AS ORDER_SUB_TYPE");
			query.addColumnSelected("count(VNvOrderInfo.orderId) AS ORDER_ID");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return rs;
	}
	/**
	 * 功能描述：根据查询条件获取订单据订单状态进行统计
	 * 
	 * @param String
	 *            orderId,orderType,state,userLoginName,beginDate,endDate
	 * @return ResultSet
	 */
	public ResultSet getOrderStatbyOrderState(String orderId, String orderType,
			String state, String userLoginName, String beginDate, String endDate)
			throws Exception {

		Date bDate = null;
		Date eDate = null;
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VNvOrderInfo",
							crit, true);

			if (orderId != null && !orderId.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderId",
						"%" + orderId + "%");

			}
			if (orderType != null && !orderType.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderType",
						"%" + orderType + "%");
			}

			if (state != null && !state.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.orderStatus",
						state);
			}

			if (userLoginName != null && !userLoginName.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.loginName",
						userLoginName.trim());
			}

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();

			}
			if (bDate != null) {
				query.getCriteria().addGreaterOrEqualThan(
						"VNvOrderInfo.orderCreateDate", bDate);
			}
			if (eDate != null) {
				query.getCriteria().addLessOrEqualThan(
						"VNvOrderInfo.orderCreateDate", eDate);
			}

			// Produces one row per order status, and ORDER_ID is the number of orders with that
			// status. Subtype is not grouped, so ORDER_SUB_TYPE is only the greatest subtype found
			// within each status group.
			query.getCriteria().addGroupBy("VNvOrderInfo.orderStatus");
			query.addColumnSelected("max(VNvOrderInfo.orderStatus) AS ORDER_STATUS");
			query.addColumnSelected("count(VNvOrderInfo.orderId) AS ORDER_ID");
			query.addColumnSelected("max(VNvOrderInfo.orderSubType) AS ORDER_SUB_TYPE");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return rs;
	}
	/**
	 * @param beginDate
	 * @param endDate
	 * @param loginname
	 * @return
	 * @throws Exception
	 */
	public ResultSet getUserBuyStandardByUserName(String beginDate,
			String endDate, String loginname, int iPageIndex, int iPageSize)
			throws Exception {

		// Lists what one user bought in finished orders, with one row per distinct a100 value over
		// the inner join of orders and their items.
		Date bDate = null;
		Date eDate = null;
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, false);
			query.addInnerJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName",
						loginname);
			}

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();

			}
			// Both dates give one between condition on finishDate, a single date gives a one-sided
			// bound, and none leaves finishDate unfiltered. The end bound here is eDate itself,
			// with no time of day added as in getUserBuyStandardByMutiAccount.
			if (bDate != null || eDate != null) {
				if (bDate != null && eDate != null) {
					query.getCriteria().addBetween("NvOrder.finishDate", bDate,
							eDate);
				} else if(bDate != null && eDate == null){
					query.getCriteria().addGreaterOrEqualThan(
							"NvOrder.finishDate", bDate);
			    }else if(bDate == null && eDate != null){
			    	query.getCriteria().addLessOrEqualThan(
							"NvOrder.finishDate", eDate);
			    }

			}

			// Only rows whose order has both status OS_FINISHED and OMS_FINISHED take part.
			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");
			// Grouping by a100 folds every item with the same value into one row. ITEM_ID counts
			// those items, ORDER_ID and CREATE_DATE take the greatest order id and finish date,
			// and each title column takes its greatest value where values differ. Rows are then
			// sorted by that latest finish date.
			query.getCriteria().addGroupBy("NvOrderItem.a100");
			query.getCriteria().addOrderBy("max(NvOrder.finishDate)", false);

			query.addColumnSelected("max(NvOrder.orderId) AS ORDER_ID");
			query.addColumnSelected("COUNT(NvOrderItem.itemId) AS ITEM_ID");
			query.addColumnSelected("max(NvOrderItem.a100) AS A100");
			query.addColumnSelected("max(NvOrderItem.a001) AS A001");
			query.addColumnSelected("max(NvOrderItem.chiTitle) AS CHI_TITLE");
			query.addColumnSelected("max(NvOrderItem.engTitle) AS ENG_TITLE");
			query.addColumnSelected("max(NvOrder.finishDate) AS CREATE_DATE");
			query.addColumnSelected("max(NvOrderItem.liteType) AS LITE_TYPE");
			
			// Paging applies only when both numbers are positive. A 0 for either one returns every
			// group.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * @param loginname
	 * @return
	 * @throws Exception
	 */
	public ResultSet getOutUserBuyStandardByUserName(String loginname)
			throws Exception {

		// Works like getUserBuyStandardByUserName, but with an outer join, no date range and no
		// paging, and it keeps only orders whose finishDate is set. The grouping and the max() and
		// COUNT columns work the same way.
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, false);
			query.addOuterJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName",
						loginname);
			}

			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");
			query.getCriteria().addNotNull("NvOrder.finishDate");
			query.getCriteria().addGroupBy("NvOrderItem.a100");
			query.getCriteria().addOrderBy("max(NvOrder.finishDate)", false);

			query.addColumnSelected("max(NvOrder.orderId) AS ORDER_ID");
			query.addColumnSelected("COUNT(NvOrderItem.itemId) AS ITEM_ID");
			query.addColumnSelected("max(NvOrderItem.a100) AS A100");
			query.addColumnSelected("max(NvOrderItem.chiTitle) AS CHI_TITLE");
			query.addColumnSelected("max(NvOrderItem.engTitle) AS ENG_TITLE");
			query.addColumnSelected("max(NvOrder.finishDate) AS CREATE_DATE");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * 功能描述：根据登陆名，分页获取收藏夹标准ID（使用VStandardMycollection视图）
	 */
	public ResultSet getOracleStandardId(String loginname, int iPageIndex,
			int iPageSize) throws Exception {

		// Reads the VStandardMycollection view sorted by trsId. With a positive page index and
		// size only that page comes back; otherwise the full list is returned.
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VStandardMycollection",
							crit, false);

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo(
						"VStandardMycollection.loginname", loginname);
			}

			query.getCriteria().addOrderBy("VStandardMycollection.trsId", true);

			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * 功能描述：根据登陆名，分页获取图书收藏ID
	 */
	public ResultSet getOracleBookId(String loginname, int iPageIndex,
			int iPageSize) throws Exception {

		// Same pattern over the vnvuserMycollection view. No sort order is added here, so the
		// query leaves row order to the database.
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"vnvuserMycollection",
							crit, false);

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("vnvuserMycollection.loginname",
						loginname);
			}

			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * 功能描述：根据登陆者用户名获取收藏夹标准ID
	 * 
	 */
	public ResultSet getOracleStandardId(String loginname) throws Exception {

		// Unpaged form of getOracleStandardId. It returns the whole list for the login name, or
		// for every user when the name is blank or "null".
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VStandardMycollection",
							crit, false);

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo(
						"VStandardMycollection.loginname", loginname);
			}

			query.getCriteria().addOrderBy("VStandardMycollection.trsId", true);

			rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return rs;

	}

	/**
	 * 功能描述：根据登陆名获取图书收藏
	 * 
	 */
	public ResultSet getOracleStandardBookId(String loginname) throws Exception {

		// Reads the same view as getOracleBookId, unpaged, and filters on the property spelled
		// loginName rather than loginname.
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"vnvuserMycollection",
							crit, false);

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo(
						"vnvuserMycollection.loginName", loginname);
			}

			rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	// 查询初始化
	private void init() {
		// Builds a new broker from the default connection descriptor and loads table descriptions
		// from a fixed file. Errors are only printed. If the broker constructor throws, the
		// previous broker stays; if loading throws, the new broker is kept without those
		// descriptions.
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			// 初始化数据库连接
			queryBroker = new QueryBroker(jdbc);

			// 数据库配置（xml文件配置描述数据表对象）
			queryBroker
					.loadClassDescription("D:\\work\\project\\cnis\\cssn_v4.1\\jsp\\web\\WEB-INF\\xsql\\query-prt.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能描述：根据查询条件获取订单查询结果
	 * 
	 * @param String
	 *            orderId,orderType,state,userLoginName,beginDate,endDate
	 * @return ResultSet
	 */
	public ResultSet getOrderSearchByMutiAccount(String orderId,
			String orderType, String state, String accountId,
			String userLoginName, String beginDate, String endDate,
			int iPageIndex, int iPageSize) throws Exception {

		// Variant of getOrderSearch limited to orders that remainWith RW_CUSTOMER, with an
		// optional account id and an exact login name match. Paging is always applied.
		Date bDate = null;
		Date eDate = null;

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"VNvOrderInfo",
							crit, true);
			
			query.getCriteria().addEqualTo("VNvOrderInfo.remainWith",
			"RW_CUSTOMER");
			
			if (orderId != null && !orderId.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderId",
						"%" + orderId + "%");

			}
			if (orderType != null && !orderType.trim().equals("")) {

				query.getCriteria().addLike("VNvOrderInfo.orderType",
						"%" + orderType + "%");
			}

			if (state != null && !state.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.orderStatus",
						state);
			}

			// A non-numeric accountId makes Long.valueOf throw. Here that lands in the catch below
			// and is rethrown. Unlike the other account filters, the text "null" is not skipped
			// here.
			if (accountId != null && !accountId.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.accountId",
						Long.valueOf(accountId));
			}

			if (userLoginName != null && !userLoginName.trim().equals("")) {

				query.getCriteria().addEqualTo("VNvOrderInfo.loginName",
						userLoginName.trim());
			}

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();

			}
			// Both dates give one between condition on orderCreateDate, one date gives a single
			// bound, and neither adds any date condition.
			if (bDate != null || eDate != null) {
				if (bDate != null && eDate != null) {
					query.getCriteria().addBetween("VNvOrderInfo.orderCreateDate", bDate,
							eDate);
				} else if(bDate != null && eDate == null){
					query.getCriteria().addGreaterOrEqualThan(
							"VNvOrderInfo.orderCreateDate", bDate);
			    }else if(bDate == null && eDate != null){
			    	query.getCriteria().addLessOrEqualThan(
							"VNvOrderInfo.orderCreateDate", eDate);
			    }

			}
			
			System.out.println("iPageIndex:" + iPageIndex+ " iPageSize:"
					+ iPageSize);
			query.getCriteria().addOrderBy("to_number(VNvOrderInfo.orderId)",
					false);

			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * @param beginDate
	 * @param endDate
	 * @param accountId
	 * @param loginname
	 * @return
	 * @throws Exception
	 */
	public StringBuffer getOrderXMLByByA100(String beginDate, String endDate,
			String accountId, String loginname, String a100) throws Exception {

		StringBuffer str = null;

		
		try {
			// str is created before any other step, so this method never returns null. A failure
			// is rethrown to the caller.
			str = new StringBuffer();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document docs = db.newDocument();
			Element orders = docs.createElement("order-list");
			docs.appendChild(orders);
			// The local rs hides the field, but getOrderInfoByByA100 also stores the same result
			// set in the field. The finally below closes it, which leaves the field holding a
			// closed set.
			ResultSet rs = getOrderInfoByByA100(beginDate, endDate, accountId,
					loginname, a100);
			String infoName = "";
			// A null result set yields an XML string whose order-list root is empty.
			if (rs != null) {
				try {
					while (rs.next()) {
						// ORDER_TYPE holds a code that InfoTypeHelp looks up in the
						// NV_CSSN_ORDER_TYPE list. The orderType attribute receives the looked-up
						// name, not the code.
						infoName = InfoTypeHelp.get("NV_CSSN_ORDER_TYPE",
								rs.getString("ORDER_TYPE")).getInfoName();
						Element order = docs.createElement("order-info");
						order.setAttribute("orderId", rs.getString("ORDER_ID"));
						order.setAttribute("orderType", infoName);
						// substring(0, 11) keeps the first 11 characters, e.g. "2009-02-19 10:30:00.0"
						// gives "2009-02-19 " with a trailing space. A non-null value shorter than 11
						// characters throws, and the catch below rethrows it.
						order.setAttribute("createDate", rs
								.getString("CREATE_DATE") == null ? "" : rs
								.getString("CREATE_DATE").substring(0, 11));
						orders.appendChild(order);
					}
				} finally {
					rs.close();
				}
			}

			// The DOM is serialized with utf-8 as the output encoding, and the bytes are decoded
			// with the same charset, so the returned text agrees with its XML declaration. Two
			// rows give an order-list element holding two order-info elements.
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();
			trans.setOutputProperty("encoding", "utf-8");
			DOMSource ds = new DOMSource(docs);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult drout = new StreamResult(baos);
			trans.transform(ds, drout);
			str.append(new String(baos.toByteArray(), "utf-8"));
			
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} 
		
		
		return str;
	}

	/**
	 * @param beginDate
	 * @param endDate
	 * @param accountId
	 * @param loginname
	 * @return
	 * @throws Exception
	 */
	public ResultSet getOrderInfoByByA100(String beginDate, String endDate,
			String accountId, String loginname, String a100) throws Exception {

		// Selects finished customer orders, optionally limited to one a100 value, one account and
		// one login, sorted by createDate. Only orderId, orderType and createDate are selected,
		// and getOrderXMLByByA100 reads them as ORDER_ID, ORDER_TYPE and CREATE_DATE, so those
		// labels must stay.
		Date bDate = null;
		Date eDate = null;
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, true);
			query.addInnerJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();
            
			}
			// The date range is applied to finishDate, while rows are sorted by createDate and the
			// XML shows createDate.
			if (bDate != null || eDate != null) {
				if (bDate != null && eDate != null) {
					query.getCriteria().addBetween("NvOrder.finishDate", bDate,
							eDate);
				} else if(bDate != null && eDate == null){
					query.getCriteria().addGreaterOrEqualThan(
							"NvOrder.finishDate", bDate);
			    }else if(bDate == null && eDate != null){
			    	query.getCriteria().addLessOrEqualThan(
							"NvOrder.finishDate", eDate);
			    }

			}

			query.getCriteria().addEqualTo("NvOrder.remainWith",
					"RW_CUSTOMER");
			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");

			// a100 is checked only for null or empty, not trimmed, so a string of spaces is still
			// used as a filter value.
			if (a100 != null && !"".equals(a100)) {
				query.getCriteria().addEqualTo("NvOrderItem.a100", a100);
			}

			// A numeric accountId becomes a Long. Any other text that is not blank or "null" makes
			// Long.valueOf throw NumberFormatException, which the catch rethrows.
			if (accountId != null && !accountId.equals("")
					&& !accountId.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.accountId",
						Long.valueOf(accountId));
			}

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName", loginname);
			}
			query.getCriteria().addOrderBy("NvOrder.createDate", false);

			query.addColumnSelected("NvOrder.orderId");
			query.addColumnSelected("NvOrder.orderType");
			query.addColumnSelected("NvOrder.createDate");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * @param beginDate
	 * @param endDate
	 * @param accountId
	 * @param loginname
	 * @return
	 * @throws Exception
	 */
	public ResultSet getUserBuyStandardByMutiAccount(String beginDate,
			String endDate, String accountId, String loginname,
			String liteType, int iPageIndex, int iPageSize) throws Exception {
		// Lists each purchased item of finished customer orders, sorted by a100. Optional filters
		// cover the finishDate range, account, login and liteType, and paging applies only when
		// both numbers are positive.
		Date bDate = null;
		Date eDate = null;

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, true);
			query.addInnerJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();
 
			}
			// ts is built only when eDate is set. java.sql.Date prints as yyyy-mm-dd, so an end
			// date of 2009-02-19 gives ts of 2009-02-19 23:59:59, and items finished late that day
			// still match. The begin bound is used as DateHelp returns it.
			if (bDate != null || eDate != null) {
				
				// 结束日期包含当天最后一秒
				Timestamp ts = eDate == null ? null : Timestamp.valueOf(eDate + " 23:59:59");
				if (bDate != null && eDate != null) {
					query.getCriteria().addBetween("NvOrder.finishDate", bDate,
							ts);
				} else if(bDate != null && eDate == null){
					query.getCriteria().addGreaterOrEqualThan(
							"NvOrder.finishDate", bDate);
			    }else if(bDate == null && eDate != null){
			    	query.getCriteria().addLessOrEqualThan(
							"NvOrder.finishDate", ts);
			    }

			}

			query.getCriteria().addEqualTo("NvOrder.remainWith",
					"RW_CUSTOMER");
			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");

			if (accountId != null && !accountId.equals("")
					&& !accountId.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.accountId",
						Long.valueOf(accountId));
			}

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName", loginname);
			}
			if (liteType != null && !"".equals(liteType.trim())) {
				query.getCriteria().addEqualTo("NvOrderItem.liteType",
						liteType);
			}	
			query.getCriteria().addOrderBy("NvOrderItem.a100", true);
			query.addColumnSelected("NvOrderItem.a100");
			query.addColumnSelected("NvOrderItem.a001");
			query.addColumnSelected("NvOrderItem.chiTitle");
			query.addColumnSelected("NvOrderItem.engTitle");
			query.addColumnSelected("NvOrderItem.liteType");
			query.addColumnSelected("NvOrder.finishDate");
			query.addColumnSelected("NvOrderItem.orderId");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}

		return rs;
	}
	/**
	 * 用于导出用户购买记录
	 * @param beginDate
	 * @param endDate
	 * @param accountId
	 * @param loginname
	 * @param liteType
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception
	 */
	public List<TNvOrderItem> getUserBuyStandardByMutiAccountDown(String beginDate,
			String endDate, String accountId, String loginname,
			String liteType, int iPageIndex, int iPageSize) throws Exception {
		
		Date bDate = null;
		Date eDate = null;
		// The list is created up front, so an empty list, never null, comes back when the broker
		// returns nothing or no row matches.
		List<TNvOrderItem> orderitemlist = new ArrayList<TNvOrderItem>();

		try {

			// Builds the same query as the seven-argument getUserBuyStandardByMutiAccount, so a
			// change to one must be mirrored in the other for the export to match the listing.
			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, true);
			query.addInnerJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			if (beginDate != null && !beginDate.trim().equals("")
					&& !beginDate.trim().equals("null")) {

				DateHelp.getDate(beginDate.trim());
				bDate = DateHelp.getBeginDate();

			}

			if (endDate != null && !endDate.trim().equals("")
					&& !endDate.trim().equals("null")) {

				DateHelp.getDate(endDate.trim());
				eDate = DateHelp.getEndDate();
 
			}
			if (bDate != null || eDate != null) {
				
				// 结束日期包含当天最后一秒
				Timestamp ts = eDate == null ? null : Timestamp.valueOf(eDate + " 23:59:59");
				if (bDate != null && eDate != null) {
					query.getCriteria().addBetween("NvOrder.finishDate", bDate,
							ts);
				} else if(bDate != null && eDate == null){
					query.getCriteria().addGreaterOrEqualThan(
							"NvOrder.finishDate", bDate);
			    }else if(bDate == null && eDate != null){
			    	query.getCriteria().addLessOrEqualThan(
							"NvOrder.finishDate", ts);
			    }

			}

			query.getCriteria().addEqualTo("NvOrder.remainWith",
					"RW_CUSTOMER");
			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");

			if (accountId != null && !accountId.equals("")
					&& !accountId.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.accountId",
						Long.valueOf(accountId));
			}

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName", loginname);
			}
			if (liteType != null && !"".equals(liteType.trim())) {
				query.getCriteria().addEqualTo("NvOrderItem.liteType",
						liteType);
			}	
			query.getCriteria().addOrderBy("NvOrderItem.a100", true);
			query.addColumnSelected("NvOrderItem.a100");
			query.addColumnSelected("NvOrderItem.a001");
			query.addColumnSelected("NvOrderItem.chiTitle");
			query.addColumnSelected("NvOrderItem.engTitle");
			query.addColumnSelected("NvOrderItem.liteType");
			query.addColumnSelected("NvOrder.finishDate");
			query.addColumnSelected("NvOrderItem.orderId");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
			TNvOrderItem orderItem = null;
			// Each row becomes one TNvOrderItem. A null column becomes "" and any other value goes
			// through toString, so a Timestamp FINISH_DATE gives text such as "2009-02-19
			// 10:30:00.0". The labels read here must match what the selected columns map to.
			while(rs!=null && rs.next()){
				orderItem = new TNvOrderItem();
				orderItem.setA100(rs.getObject("A100") == null ? "" : rs.getObject("A100").toString());
				orderItem.setChiTitle(rs.getObject("CHI_TITLE") == null ? "" : rs.getObject("CHI_TITLE").toString());
				orderItem.setEngTitle(rs.getObject("ENG_TITLE") == null ? "" : rs.getObject("ENG_TITLE").toString());
				orderItem.setLiteType(rs.getObject("LITE_TYPE") == null ? "" : rs.getObject("LITE_TYPE").toString());
				orderItem.setOrderId(rs.getObject("ORDER_ID") == null ? "" : rs.getObject("ORDER_ID").toString());
				orderItem.setBayDate(rs.getObject("FINISH_DATE") == null ? "" : rs.getObject("FINISH_DATE").toString());
				orderitemlist.add(orderItem);
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			// Closes the set and clears the shared field on success and on a rethrown failure
			// alike, since the list already holds every row.
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}

		return orderitemlist;
	}

	/**
	 * @param accountId
	 * @param loginname
	 * @param liteType
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception
	 */
	public ResultSet getUserBuyStandardByMutiAccount(
			String accountId, String loginname,
			String liteType, int iPageIndex, int iPageSize) throws Exception {

		// Has no date filter, sorts by finishDate instead of a100, and does not select finishDate
		// or orderId.
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory
					.newQuery(
							"NvOrder",
							crit, true);
			query.addInnerJoin("NvOrder.orderId",
					"NvOrderItem.orderId");

			query.getCriteria().addEqualTo("NvOrder.remainWith",
					"RW_CUSTOMER");
			query.getCriteria().addEqualTo("NvOrder.orderStatus",
					"OS_FINISHED");
			query.getCriteria().addEqualTo("NvOrder.orderMstatus",
					"OMS_FINISHED");

			if (accountId != null && !accountId.equals("")
					&& !accountId.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.accountId",
						Long.valueOf(accountId));
			}

			if (loginname != null && !loginname.equals("")
					&& !loginname.equals("null")) {
				query.getCriteria().addEqualTo("NvOrder.loginName", loginname);
			}
			if (liteType != null && !"".equals(liteType.trim())) {
				query.getCriteria().addEqualTo("NvOrderItem.liteType",
						liteType);
			}	
			query.getCriteria().addOrderBy("NvOrder.finishDate", false);
			query.addColumnSelected("NvOrderItem.a100");
			query.addColumnSelected("NvOrderItem.a001");
			query.addColumnSelected("NvOrderItem.chiTitle");
			query.addColumnSelected("NvOrderItem.engTitle");
			query.addColumnSelected("NvOrderItem.liteType");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	public static void main(String[] args) {
		// Runs DateHelp on a fixed date and prints the begin date; the result of getEndDate is
		// discarded.
		DateHelp.getDate("2009-02-19");
		DateHelp.getEndDate();
		System.out.println("eDate:"+DateHelp.getBeginDate());
	}
}
