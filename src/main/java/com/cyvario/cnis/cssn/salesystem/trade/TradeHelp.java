/*
 * Gives callers ResultSet lookups for shopping carts, orders, user details, push counts and
 * delivery info, each forwarded to a TradeQuery method. Every method follows the same steps: clear
 * rst, make sure query holds a TradeQuery, log a trace line, run the lookup, and on any exception
 * print the stack trace, log it and return null. After each call query is set back to null, so the
 * next call creates a new TradeQuery unless the public field was assigned in between. The returned
 * ResultSet also stays in rst until the next call, and nothing here closes it.
 */
package com.cyvario.cnis.cssn.salesystem.trade;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class TradeHelp {

	public TradeQuery query = null;
	public ResultSet rst;

	/**
	 * The field initializer leaves query null, so this check always passes and construction
	 * creates one TradeQuery, which the first find call then uses and drops.
	 */
	public TradeHelp() {
		if (query == null)
			query = new TradeQuery();

	}

	/**
	 * 根据用户登录帐号获取该用户的购物车
	 * 
	 * @param loginname
	 *            用户帐号
	 */
	public ResultSet findNVShopingCarByAccountID(Long accountid,
			String loginname) {
		// Cleared first so that a failed lookup returns null rather than the previous call's
		// result.
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getNVShopingCarByAccountID(accountid, loginname);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger

					.getLog()
					.trace(
							this.getClass().getName(),
							"function findNVShopingCarByAccountID(,)",
							e
									.toString());
		}
		// Dropping the query here makes the next call build a new TradeQuery, and with it a new
		// broker from QBFactory.
		query = null;
		return this.rst;
	}
	
	

	/**
	 * 根据用户登录帐号获取该用户的图书类型购物车
	 * 
	 * @param loginname
	 *            用户帐号
	 */
	public ResultSet findNVShopingCarBookByAccountID(Long accountid,
			String loginname) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getNVShopingCarBookByAccountID(accountid, loginname);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger

					.getLog()
					.trace(
							this.getClass().getName(),
							"function findNVShopingCarByAccountID(,)",
							e
									.toString());
		}
		query = null;
		return this.rst;
	}
	
	
	
	/**
	 * 根据用户登录帐号获取该用户的全部购物车条目
	 * 
	 * @param loginname
	 *            用户帐号
	 */
	public ResultSet findNVShopingCarServerByAccountIDUK(Long accountid,
			String loginname) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			// Unlike the service and book variants this lookup has no item-type filter, so it
			// returns every cart row for the account and login.
			rst = query.getNVShopingCarServiceUKByAccountID(accountid, loginname);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger

					.getLog()
					.trace(
							this.getClass().getName(),
							"function findNVShopingCarByAccountID(,)",
							e
									.toString());
		}
		query = null;
		return this.rst;
	}

	/**
	 * 根据用户登录帐号获取该用户的服务类型购物车
	 * 
	 * @param loginname
	 *            用户帐号
	 */
	public ResultSet findNVShopingCarServiceByAccountID(Long accountid,
			String loginname) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			// Only cart rows of type IT_SERV come back, ordered by a847.
			rst = query.getNVShopingCarServiceByAccountID(accountid, loginname);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger

					.getLog()
					.trace(
							this.getClass().getName(),
							"function findNVShopingCarByAccountID(,)",
							e
									.toString());
		}
		query = null;
		return this.rst;
	}

	/**
	 * Returns the order's creation date and total price; TradeQuery rewinds the cursor before
	 * handing it back.
	 */
	public ResultSet findNvOrder_price(String orderid) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getNvOrder_price(orderid);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findNvOrder_price(,)", e.toString());
		}
		query = null;
		return this.rst;
	}
	
	
	
	/**
	 * Returns rows of t_product_standard_elec whose id is the entity_id of one of this order's
	 * item rows.
	 */
	public ResultSet findorder_elel(String orderid) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getorder_elel(orderid);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findNvOrder_price(,)", e.toString());
		}
		query = null;
		return this.rst;
	}

	/**
	 * The result carries an item_count column counting this order's item rows.
	 */
	public ResultSet findNvOrder_item(String orderid) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getNvOrder_item(orderid);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findNvOrder_item(,)", e.toString());
		}
		query = null;
		return this.rst;
	}

	/**
	 * One row per user with this login who has an organization row with the same accountId.
	 */
	public ResultSet findUserInfo(String loginName) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getUserInfo(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findUserInfo(,)", e.toString());
		}
		query = null;
		return this.rst;
	}

	/**
	 * The second column of each row is a102Limit, as TradeQuery.main relies on when printing it.
	 */
	public ResultSet getUserPushCount(String loginName) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getUserPushCount(loginName);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getUserPushCount(,)", e.toString());
		}
		query = null;
		return this.rst;
	}

	public ResultSet getUserDeliverinfo(String loginname) {
		rst = null;
		if (query == null)
			query = new TradeQuery();
		try {
			XLogger.getLog().trace("--begin find---");
			rst = query.getUserDeliverinfo(loginname);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getUserDeliverinfo(,)", e.toString());
		}
		query = null;
		return this.rst;
	}

}
