/*
 * Builds and runs the database lookups behind TradeHelp: each public method creates a Query on a
 * mapped entity, view or raw SQL string, adds equality criteria from its arguments, selects a
 * fixed column list and runs it through the QueryBroker made in the constructor. The result is
 * stored in the protected rs field and returned, so each call overwrites rs. The five order, user
 * and push-count methods rethrow the caught exception and call beforeFirst on the result. The four
 * cart lookups and the delivery lookup instead print the stack trace and throw a new Exception
 * with no message.
 */
package com.cyvario.cnis.cssn.salesystem.trade;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>
 * Title: CssnProject
 * </p>
 * <p>
 * Description: this class execute query oprerations.
 * </p>
 * 
 */

public class TradeQuery {
	/**
	 * Created once per instance by the constructor; every query method runs through it.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the most recent result; each query method overwrites it.
	 */
	protected ResultSet rs = null;

	public TradeQuery() {
		// A new broker comes from the factory for every TradeQuery, and TradeHelp creates a new
		// TradeQuery for each lookup.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Reads the VNvElecShopingcar view for one account and login, selecting the cart fields plus
	 * electronic-file details such as mode name, language, page format, page count and file size;
	 * no ordering is requested.
	 */
	public ResultSet getNVShopingCarByAccountID(Long accountid, String loginname)
			throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VNvElecShopingcar", crit, true);

			query.getCriteria().addEqualTo("VNvElecShopingcar.accountId",
					accountid);
			query.getCriteria().addEqualTo("VNvElecShopingcar.loginName",
					loginname);
			query.addColumnSelected("VNvElecShopingcar.id");
			query.addColumnSelected("VNvElecShopingcar.accountId");
			query.addColumnSelected("VNvElecShopingcar.loginName");
			query.addColumnSelected("VNvElecShopingcar.a001");
			query.addColumnSelected("VNvElecShopingcar.a100");
			query.addColumnSelected("VNvElecShopingcar.entityId");

			query.addColumnSelected("VNvElecShopingcar.quantity");
			query.addColumnSelected("VNvElecShopingcar.unitPrice");
			query.addColumnSelected("VNvElecShopingcar.itemType");
			query.addColumnSelected("VNvElecShopingcar.elecMode");
			query.addColumnSelected("VNvElecShopingcar.modeName");
			query.addColumnSelected("VNvElecShopingcar.languageName");
			query.addColumnSelected("VNvElecShopingcar.pageFormat");
			query.addColumnSelected("VNvElecShopingcar.pageNumber");
			query.addColumnSelected("VNvElecShopingcar.filesize");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is only printed; callers get a new Exception with no message
			// or cause.
			throw new Exception();
		}
		return rs;
	}

	public ResultSet getNVShopingCarServiceByAccountID(Long accountid,
			String loginname) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvShopingcar", crit, true);

			query.getCriteria().addEqualTo("NvShopingcar.accountId", accountid);
			query.getCriteria().addEqualTo("NvShopingcar.loginName", loginname);
			// Narrows the cart to service items using the shared IT_SERV constant.
			query.getCriteria().addEqualTo("NvShopingcar.itemType",
					NvOrderConstant.ITEM_TYPE_IT_SERV);
			// Rows come back ordered by a847.
			query.getCriteria().addOrderBy("NvShopingcar.a847", true);

			query.addColumnSelected("NvShopingcar.id");
			query.addColumnSelected("NvShopingcar.accountId");
			query.addColumnSelected("NvShopingcar.loginName");
			query.addColumnSelected("NvShopingcar.a001");
			query.addColumnSelected("NvShopingcar.a100");
			query.addColumnSelected("NvShopingcar.entityId");

			query.addColumnSelected("NvShopingcar.quantity");
			query.addColumnSelected("NvShopingcar.unitPrice");
			query.addColumnSelected("NvShopingcar.itemType");
			query.addColumnSelected("NvShopingcar.elecMode");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}
	
	
  
	
	
	/**
	 * Same columns as the service lookup but with neither an item-type filter nor an ordering, so
	 * every cart row of the account and login comes back.
	 */
	public ResultSet getNVShopingCarServiceUKByAccountID(Long accountid,
			String loginname) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvShopingcar", crit, true);

			query.getCriteria().addEqualTo("NvShopingcar.accountId", accountid);
			query.getCriteria().addEqualTo("NvShopingcar.loginName", loginname);

			query.addColumnSelected("NvShopingcar.id");
			query.addColumnSelected("NvShopingcar.accountId");
			query.addColumnSelected("NvShopingcar.loginName");
			query.addColumnSelected("NvShopingcar.a001");
			query.addColumnSelected("NvShopingcar.a100");
			query.addColumnSelected("NvShopingcar.entityId");

			query.addColumnSelected("NvShopingcar.quantity");
			query.addColumnSelected("NvShopingcar.unitPrice");
			query.addColumnSelected("NvShopingcar.itemType");
			query.addColumnSelected("NvShopingcar.elecMode");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	public ResultSet getNvOrder_price(String orderid) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvOrder", crit, true);

			// Matches the order by its id and selects only its creation date and total price.
			query.getCriteria().addEqualTo("NvOrder.orderId", orderid);
			query.addColumnSelected("NvOrder.createDate");
			query.addColumnSelected("NvOrder.totalPrice");

			rs = queryBroker.query(query);

			// Moves the cursor before the first row so the caller can loop with next(); JDBC
			// throws if the ResultSet is forward-only, and that exception is rethrown unchanged.
			rs.beforeFirst();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.rs;
	}
	
	public ResultSet getorder_elel(String orderid) throws Exception {
		try {
			Criteria crit = new Criteria();
			// Raw SQL with one placeholder bound to orderid: electronic product rows whose id
			// appears as entity_id among the order's item rows. All columns are returned.
			Query query = QueryFactory.newQuery("select *  from t_product_standard_elec where id in (select entity_id from t_nv_order_item where order_id = ?)", orderid);

			rs = queryBroker.query(query);

			rs.beforeFirst();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.rs;
	}

	public ResultSet getNvOrder_item(String orderid) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvOrderItem", crit, true);

			query.getCriteria().addEqualTo("NvOrderItem.orderId", orderid);
			// Selects an aggregate instead of columns, count(orderId) labelled item_count over the
			// item rows of this order.
			query.addColumnSelected("count(orderId) as item_count");

			rs = queryBroker.query(query);

			rs.beforeFirst();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.rs;
	}

	public ResultSet getUserInfo(String loginName) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvUser", crit, true);
			// With an inner join, a user whose accountId has no NvOrganization row gives no row at
			// all, even if the login name matches.
			query.addInnerJoin("NvUser.accountId", "NvOrganization.accountId");
			query.getCriteria().addEqualTo("NvUser.loginName", loginName);

			query.addColumnSelected("NvUser.realName");
			query.addColumnSelected("NvUser.telephone");
			query.addColumnSelected("NvUser.cellphone");
			query.addColumnSelected("NvUser.email");
			query.addColumnSelected("NvUser.address");
			query.addColumnSelected("NvUser.postCode");
			query.addColumnSelected("NvUser.fax");
			query.addColumnSelected("NvUser.province");
			query.addColumnSelected("NvUser.city");
			query.addColumnSelected("NvOrganization.orgName");

			rs = queryBroker.query(query);
			rs.beforeFirst();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.rs;
	}

	/**
	 * Same as the service lookup, but filtered to IT_BOOK items.
	 */
	public ResultSet getNVShopingCarBookByAccountID(Long accountid,
			String loginname) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvShopingcar", crit, true);

			query.getCriteria().addEqualTo("NvShopingcar.accountId", accountid);
			query.getCriteria().addEqualTo("NvShopingcar.loginName", loginname);
			query.getCriteria().addEqualTo("NvShopingcar.itemType",
					NvOrderConstant.ITEM_TYPE_IT_BOOK);
			query.getCriteria().addOrderBy("NvShopingcar.a847", true);

			query.addColumnSelected("NvShopingcar.id");
			query.addColumnSelected("NvShopingcar.accountId");
			query.addColumnSelected("NvShopingcar.loginName");
			query.addColumnSelected("NvShopingcar.a001");
			query.addColumnSelected("NvShopingcar.a100");
			query.addColumnSelected("NvShopingcar.entityId");

			query.addColumnSelected("NvShopingcar.quantity");
			query.addColumnSelected("NvShopingcar.unitPrice");
			query.addColumnSelected("NvShopingcar.itemType");
			query.addColumnSelected("NvShopingcar.elecMode");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker
					.loadClassDescription("D:\\work\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\query-nvcssn.xml");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the push-count lookup for a sample login and prints column 2 of each row, which is
	 * a102Limit given the select order (loginName is column 1), then closes the ResultSet.
	 */
	public static void main(String[] args) {
		TradeQuery tq = new TradeQuery();

		try {
			ResultSet o = tq.getUserPushCount("demo_user");
			if (o != null) {
				while (o.next()) {
					System.out.println(o.getObject(2));
				}
			}

			if (o != null) {
				o.close();
			}
			o = null;
		} catch (Exception e) {
			System.out.print(e.toString());
		}

	}

	/**
	 * Returns the login name with its a102, ics and total limits and the a102, ics and item counts
	 * from VNvUserPushCount.
	 */
	public ResultSet getUserPushCount(String loginName) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VNvUserPushCount", crit, true);
			query.getCriteria().addEqualTo("VNvUserPushCount.loginName",
					loginName);

			query.addColumnSelected("VNvUserPushCount.loginName");
			query.addColumnSelected("VNvUserPushCount.a102Limit");
			query.addColumnSelected("VNvUserPushCount.icsLimit");
			query.addColumnSelected("VNvUserPushCount.totalLimit");
			query.addColumnSelected("VNvUserPushCount.a102Count");
			query.addColumnSelected("VNvUserPushCount.icsCount");
			query.addColumnSelected("VNvUserPushCount.itemCount");

			rs = queryBroker.query(query);
			rs.beforeFirst();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return this.rs;
	}

	/**
	 * Reads the saved delivery details for the login, covering recipient, address, contact
	 * numbers, payment and post type, urgency, lack handling, remark, province and city.
	 */
	public ResultSet getUserDeliverinfo(String loginname) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvUserDeliverinfo", crit, true);
			query.getCriteria().addEqualTo("NvUserDeliverinfo.loginName",
					loginname);

			query.addColumnSelected("NvUserDeliverinfo.id");
			query.addColumnSelected("NvUserDeliverinfo.loginName");
			query.addColumnSelected("NvUserDeliverinfo.incepter");
			query.addColumnSelected("NvUserDeliverinfo.address");
			query.addColumnSelected("NvUserDeliverinfo.postcode");
			query.addColumnSelected("NvUserDeliverinfo.email");
			query.addColumnSelected("NvUserDeliverinfo.fax");
			query.addColumnSelected("NvUserDeliverinfo.telephone");
			query.addColumnSelected("NvUserDeliverinfo.cellphone");
			query.addColumnSelected("NvUserDeliverinfo.paymentType");
			query.addColumnSelected("NvUserDeliverinfo.postType");
			query.addColumnSelected("NvUserDeliverinfo.urgentLevel");
			query.addColumnSelected("NvUserDeliverinfo.lackProcess");
			query.addColumnSelected("NvUserDeliverinfo.remark");
			query.addColumnSelected("NvUserDeliverinfo.dorg_name");//单位名称
			query.addColumnSelected("NvUserDeliverinfo.province");
			query.addColumnSelected("NvUserDeliverinfo.city");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return this.rs;
	}

}
