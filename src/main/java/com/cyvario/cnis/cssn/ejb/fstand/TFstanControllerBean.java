/*
 * Writes print orders to T_FSTAN_ORDER and their items to T_FSTAN_ORDERITEM with plain JDBC, on
 * connections from the default JdbcConnectionDescriptor. createOrder is one manual transaction: an
 * optional card debit, the header, then one row per item, committed together. Every other method
 * goes through update(), which opens and closes a connection per statement, so statements in a
 * loop or sequence do not share one. Status moves from 0 to 1 by account settlement or
 * confirmItem, and to 2 by signOrderSucc.
 */
package com.cyvario.cnis.cssn.ejb.fstand;

import com.cyvario.cnis.cssn.fstand.util.TFstanOrderWrap;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderitemWrap;
import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * 国外标准订单：T_FSTAN_ORDER、T_FSTAN_ORDERITEM。
 * 订单状态 0 待付款、1 打印中、2 已打印；账户结算的订单从会员的消费卡扣款后直接为 1，余额不足时答 CHECKOUT_ERROR。
 * 订单项 IS_PRINTED 0 可打印、1 已打印。
 */
public class TFstanControllerBean implements SessionBean {

	/**
	 * Values of T_FSTAN_ORDER.STATUS. Only confirmItem checks the current value before changing
	 * it.
	 */
	private static final int STATUS_PAYMENT = 0;
	private static final int STATUS_PRINTING = 1;
	private static final int STATUS_PRINTED = 2;

	/**
	 * Example: checkWithAccount true, stanPrices 120, latest card holding 100. The debit matches
	 * no row and CHECKOUT_ERROR returns before any insert. With 150 on the card, the card drops to
	 * 30 and the order is stored at status 1.
	 */
	public String createOrder(TFstanOrderWrap ow, boolean checkWithAccount, String userType, String operator)
			throws RemoteException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			String orderId = OrderUtil.getOrderId();
			int status = checkWithAccount ? STATUS_PRINTING : STATUS_PAYMENT;
			Timestamp now = new Timestamp(System.currentTimeMillis());
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			// With auto-commit off, the debit and inserts take effect only at commit, and the
			// catch can undo them together.
			conn.setAutoCommit(false);
			if (checkWithAccount) {
				// Debits only the account's card with the highest ID. AMOUNT >= ? leaves that card
				// untouched when the balance is short, so zero rows means either no card or too
				// little money.
				ps = conn.prepareStatement("UPDATE T_CONSUME_CARD SET AMOUNT = AMOUNT - ? WHERE ID ="
						+ " (SELECT MAX(ID) FROM T_CONSUME_CARD WHERE ACCOUNT_ID = ?) AND AMOUNT >= ?");
				ps.setObject(1, ow.getStanPrices());
				ps.setObject(2, ow.getUserId());
				ps.setObject(3, ow.getStanPrices());
				if (ps.executeUpdate() == 0) return "CHECKOUT_ERROR";
				ps.close();
			}
			ps = conn.prepareStatement("INSERT INTO T_FSTAN_ORDER (ORDER_ID, ORDER_DATE, CONFIRM_DATE,"
					+ " STAN_QUANTITY, PAGE_COUNT, STAN_PRICES, STATUS, USER_ID, USER_NAME, USER_TYPE, OPERATOR)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			ps.setString(1, orderId);
			ps.setTimestamp(2, now);
			ps.setTimestamp(3, checkWithAccount ? now : null);
			ps.setObject(4, ow.getStanQuantity());
			ps.setObject(5, ow.getPageCount());
			ps.setObject(6, ow.getStanPrices());
			ps.setInt(7, status);
			ps.setObject(8, ow.getUserId());
			ps.setString(9, ow.getUserName());
			ps.setString(10, userType);
			ps.setString(11, operator);
			ps.executeUpdate();
			ps.close();
			// Item ids come from the sequence. IS_PRINTED and PRINT_TIME start at 0, so every item
			// begins printable and unprinted.
			ps = conn.prepareStatement("INSERT INTO T_FSTAN_ORDERITEM (ID, ORDER_ID, ASTM_ID, CHI_TITLE, ENG_TITLE,"
					+ " UNIT_PRICE, PAGE_COUNT, PRINT_TYPE, IS_PRINTED, PRINT_TIME, USER_ID)"
					+ " VALUES (NEXT VALUE FOR SEQ_FSTAN_ORDERITEM, ?, ?, ?, ?, ?, ?, ?, 0, 0, ?)");
			if (ow.getTFstanOrderitems() != null) {
				for (Iterator it = ow.getTFstanOrderitems().iterator(); it.hasNext();) {
					TFstanOrderitemWrap oiw = (TFstanOrderitemWrap) it.next();
					ps.setString(1, orderId);
					ps.setString(2, oiw.getAstmId());
					ps.setString(3, oiw.getChiTitle());
					ps.setString(4, oiw.getEngTitle());
					ps.setObject(5, oiw.getUnitPrice());
					ps.setObject(6, oiw.getPageCount());
					ps.setString(7, oiw.getPrintType());
					ps.setObject(8, ow.getUserId());
					ps.executeUpdate();
				}
			}
			conn.commit();
			return orderId;
		} catch (Exception e) {
			// Rollback also undoes the card debit; cleanup errors are swallowed so the original
			// exception is the one reported.
			rollback(conn);
			throw new RemoteException("createOrder", e);
		} finally {
			close(ps);
			close(conn);
		}
	}

	/**
	 * Items are deleted before the header, each on its own connection; only the header delete
	 * decides the result.
	 */
	public boolean deleteOrder(String orderId) throws RemoteException {
		update("DELETE FROM T_FSTAN_ORDERITEM WHERE ORDER_ID = ?", new Object[] {orderId});
		return update("DELETE FROM T_FSTAN_ORDER WHERE ORDER_ID = ?", new Object[] {orderId}) > 0;
	}

	/** 记录一次打印 */
	public boolean printItem(Long itemId) throws RemoteException {
		// NVL counts a null PRINT_TIME as 0, so each call adds one print, 0 to 1 then 1 to 2, and
		// PRINT_DATE keeps the latest time.
		return update("UPDATE T_FSTAN_ORDERITEM SET IS_PRINTED = 1, PRINT_TIME = NVL(PRINT_TIME, 0) + 1, PRINT_DATE = ?"
				+ " WHERE ID = ?", new Object[] {new Timestamp(System.currentTimeMillis()), itemId}) > 0;
	}

	/** 允许再次打印 */
	public boolean rePrintItem(ArrayList itemIds) throws RemoteException {
		int n = 0;
		for (Iterator it = itemIds.iterator(); it.hasNext();) {
			// Elements become Longs via toString, so Strings and Numbers both work. A non-numeric
			// element throws NumberFormatException after earlier ids were already reset.
			n += update("UPDATE T_FSTAN_ORDERITEM SET IS_PRINTED = 0 WHERE ID = ?", new Object[] {new Long(it.next().toString())});
		}
		return n > 0;
	}

	/** 付款确认：待付款的订单进入打印状态 */
	public boolean confirmItem(ArrayList orderIds) throws RemoteException {
		int n = 0;
		for (Iterator it = orderIds.iterator(); it.hasNext();) {
			// The STATUS = 0 condition skips orders already printing or printed, so they add
			// nothing to n.
			n += update("UPDATE T_FSTAN_ORDER SET STATUS = ?, CONFIRM_DATE = ? WHERE ORDER_ID = ? AND STATUS = ?",
					new Object[] {new Integer(STATUS_PRINTING), new Timestamp(System.currentTimeMillis()), it.next().toString(),
							new Integer(STATUS_PAYMENT)});
		}
		return n > 0;
	}

	public boolean signOrderSucc(String orderId) throws RemoteException {
		return update("UPDATE T_FSTAN_ORDER SET STATUS = ? WHERE ORDER_ID = ?",
				new Object[] {new Integer(STATUS_PRINTED), orderId}) > 0;
	}

	public boolean signItemSucc(Long itemId) throws RemoteException {
		return update("UPDATE T_FSTAN_ORDERITEM SET IS_PRINTED = 1 WHERE ID = ?", new Object[] {itemId}) > 0;
	}

	/**
	 * Binds args in order with setObject and returns the affected row count. Failures become a
	 * RemoteException whose message is the SQL text.
	 */
	private int update(String sql, Object[] args) throws RemoteException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} catch (Exception e) {
			throw new RemoteException(sql, e);
		} finally {
			close(ps);
			close(conn);
		}
	}

	/**
	 * Cleanup helpers skip null and swallow their own exceptions, so a finally block never hides
	 * the first error.
	 */
	private void close(PreparedStatement ps) {
		try {
			if (ps != null) ps.close();
		} catch (Exception e) {
		}
	}

	private void rollback(Connection conn) {
		try {
			if (conn != null) conn.rollback();
		} catch (Exception e) {
		}
	}

	private void close(Connection conn) {
		try {
			if (conn != null) conn.close();
		} catch (Exception e) {
		}
	}

	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext context) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
