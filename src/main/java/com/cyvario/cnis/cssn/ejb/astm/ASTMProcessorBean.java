/*
 * Moves print orders through their life in the database. createOrder writes the order, its items
 * and any add charge in one transaction; confirmItem moves orders waiting for payment into
 * printing; printItem, rePrintItem and signItemSucc change an item's printed flag; signOrderSucc
 * closes an order. Every other method runs its statements through update, which opens a
 * connection, binds the arguments by position and returns the row count. The bean has no fields,
 * so calls share no state.
 */
package com.cyvario.cnis.cssn.ejb.astm;

import com.cyvario.cnis.cssn.astm.util.ASTMConstant;
import com.cyvario.cnis.cssn.astm.util.AddChargeWrap;
import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.util.OrderWrap;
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
 * ASTM打印订单：T_ASTM_ORDER、T_ASTM_ORDERITEM、T_ASTM_ADD_CHARGE。
 * 订单状态见 ASTMConstant.ORDER_STATUS_*；订单项 IS_PRINTED 0 可打印、1 已打印，PRINT_TIME 为打印次数。
 */
public class ASTMProcessorBean implements SessionBean {

	/** 返回订单号；账户结算的订单直接进入打印状态，代理订单（带附加费用）为代理打印状态，其余待付款 */
	public String createOrder(OrderWrap ow, boolean checkWithAccount, String operator) throws RemoteException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			String orderId = OrderUtil.getOrderId();
			AddChargeWrap acw = ow.getAcw();
			int status = acw != null ? ASTMConstant.ORDER_STATUS_DELEGATE_PRINTING
					: checkWithAccount ? ASTMConstant.ORDER_STATUS_PRINTING : ASTMConstant.ORDER_STATUS_PAYMENT;
			Timestamp now = new Timestamp(System.currentTimeMillis());
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			// With auto-commit off, the order, item and add-charge inserts are committed together
			// at the end or all rolled back in the catch block.
			conn.setAutoCommit(false);
			ps = conn.prepareStatement("INSERT INTO T_ASTM_ORDER (ORDER_ID, ORDER_DATE, CONFIRM_DATE,"
					+ " STAN_QUANTITY, STAN_PRICES, STATUS, USER_ID, USER_NAME, OPERATOR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
			ps.setString(1, orderId);
			ps.setTimestamp(2, now);
			// Only orders waiting for payment get no confirm date, which confirmItem fills in
			// later; every other order counts as confirmed when it is created.
			ps.setTimestamp(3, status == ASTMConstant.ORDER_STATUS_PAYMENT ? null : now);
			ps.setObject(4, ow.getQuantity());
			ps.setObject(5, ow.getStanPrices());
			ps.setInt(6, status);
			ps.setObject(7, ow.getUserId());
			ps.setString(8, ow.getUserName());
			ps.setString(9, operator);
			ps.executeUpdate();
			// Closed before ps is reassigned, because finally closes only the statement that ps
			// holds last.
			ps.close();
			ps = conn.prepareStatement("INSERT INTO T_ASTM_ORDERITEM (ID, ORDER_ID, ASTM_ID, CHI_TITLE, ENG_TITLE,"
					+ " UNIT_PRICE, PAGE_COUNT, IS_PRINTED, PRINT_TIME, USER_ID, ELEC_ID)"
					+ " VALUES (NEXT VALUE FOR SEQ_ASTM_ORDERITEM, ?, ?, ?, ?, ?, ?, 0, 0, ?, ?)");
			// A null item list gives an order with no item rows. One statement is reused, and each
			// pass overwrites all eight parameters before executing. Item ids come from
			// SEQ_ASTM_ORDERITEM, and each item starts not printed with a print count of 0.
			if (ow.getItems() != null) {
				for (Iterator it = ow.getItems().iterator(); it.hasNext();) {
					OrderItemsWrap oiw = (OrderItemsWrap) it.next();
					ps.setString(1, orderId);
					ps.setString(2, oiw.getStanId());
					ps.setString(3, oiw.getChiTitle());
					ps.setString(4, oiw.getEngTitle());
					ps.setObject(5, oiw.getPrices());
					// The item's quantity fills PAGE_COUNT, the sixth placeholder.
					ps.setObject(6, oiw.getQuantity());
					// Each item carries the order's user id, not one of its own.
					ps.setObject(7, ow.getUserId());
					ps.setString(8, oiw.getElecId());
					ps.executeUpdate();
				}
			}
			if (acw != null) {
				ps.close();
				ps = conn.prepareStatement("INSERT INTO T_ASTM_ADD_CHARGE (ORDER_ID, USER_NAME, USER_TYPE, COST, SERVICE,"
						+ " MAILING, EMS, EXIGENCE, SUM_PRICE, OPERATOR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				ps.setString(1, orderId);
				ps.setString(2, acw.getUserName());
				ps.setString(3, acw.getUserType());
				ps.setObject(4, acw.getCost());
				ps.setObject(5, acw.getService());
				ps.setObject(6, acw.getMailing());
				ps.setObject(7, acw.getEms());
				ps.setObject(8, acw.getExigence());
				ps.setObject(9, acw.getSumPrice());
				ps.setString(10, acw.getOperator());
				ps.executeUpdate();
			}
			conn.commit();
			return orderId;
		} catch (Exception e) {
			try {
				// A failing rollback is ignored, so the RemoteException still carries the first
				// error.
				if (conn != null) conn.rollback();
			} catch (Exception ex) {
			}
			throw new RemoteException("createOrder", e);
		} finally {
			close(ps);
			close(conn);
		}
	}

	public void deleteOrder(String orderId) throws RemoteException {
		// Removes items and add charges before the order row. Each delete goes through update on
		// its own connection, and an order with no add charge simply deletes zero rows there.
		update("DELETE FROM T_ASTM_ORDERITEM WHERE ORDER_ID = ?", new Object[] {orderId});
		update("DELETE FROM T_ASTM_ADD_CHARGE WHERE ORDER_ID = ?", new Object[] {orderId});
		update("DELETE FROM T_ASTM_ORDER WHERE ORDER_ID = ?", new Object[] {orderId});
	}

	/** 记录一次打印 */
	public boolean printItem(Long itemId) throws RemoteException {
		// NVL turns a null count into 0 before adding 1, so a first print stores 1 and a count of
		// 2 becomes 3. The result is true only when an item with that id was updated.
		return update("UPDATE T_ASTM_ORDERITEM SET IS_PRINTED = 1, PRINT_TIME = NVL(PRINT_TIME, 0) + 1, PRINT_DATE = ?"
				+ " WHERE ID = ?", new Object[] {new Timestamp(System.currentTimeMillis()), itemId}) > 0;
	}

	/** 允许再次打印 */
	public void rePrintItem(ArrayList itemIds) throws RemoteException {
		for (Iterator it = itemIds.iterator(); it.hasNext();) {
			// Each element is read through toString into a Long, so both Long ids and digit
			// strings work. PRINT_TIME is left alone, so the count keeps growing across reprints.
			update("UPDATE T_ASTM_ORDERITEM SET IS_PRINTED = 0 WHERE ID = ?", new Object[] {new Long(it.next().toString())});
		}
	}

	/** 付款确认：待付款的订单进入打印状态 */
	public boolean confirmItem(ArrayList orderIds) throws RemoteException {
		int n = 0;
		for (Iterator it = orderIds.iterator(); it.hasNext();) {
			// The STATUS guard means only orders still waiting for payment move. For example,
			// three ids of which one is pending give n = 1 and true, while an empty list or a
			// repeated confirmation gives false.
			n += update("UPDATE T_ASTM_ORDER SET STATUS = ?, CONFIRM_DATE = ? WHERE ORDER_ID = ? AND STATUS = ?",
					new Object[] {new Integer(ASTMConstant.ORDER_STATUS_PRINTING), new Timestamp(System.currentTimeMillis()),
							it.next().toString(), new Integer(ASTMConstant.ORDER_STATUS_PAYMENT)});
		}
		return n > 0;
	}

	/** 订单打印完成 */
	public boolean signOrderSucc(String orderId) throws RemoteException {
		// Orders in delegate printing become delegate printed, and an order in any other status
		// becomes printed. Returns true when the order id matched a row.
		return update("UPDATE T_ASTM_ORDER SET STATUS = CASE WHEN STATUS = ? THEN ? ELSE ? END WHERE ORDER_ID = ?",
				new Object[] {new Integer(ASTMConstant.ORDER_STATUS_DELEGATE_PRINTING),
						new Integer(ASTMConstant.ORDER_STATUS_DELEGATE_PRINTED), new Integer(ASTMConstant.ORDER_STATUS_PRINTED),
						orderId}) > 0;
	}

	/** 订单项打印完成 */
	public boolean signItemSucc(Long itemId) throws RemoteException {
		// Unlike printItem, this leaves PRINT_TIME and PRINT_DATE unchanged.
		return update("UPDATE T_ASTM_ORDERITEM SET IS_PRINTED = 1 WHERE ID = ?", new Object[] {itemId}) > 0;
	}

	private int update(String sql, Object[] args) throws RemoteException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			ps = conn.prepareStatement(sql);
			// Binds args[0] to placeholder 1 and so on. The returned row count is what callers
			// compare with 0.
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} catch (Exception e) {
			// The SQL text becomes the RemoteException message, with the original exception as its
			// cause.
			throw new RemoteException(sql, e);
		} finally {
			close(ps);
			close(conn);
		}
	}

	/**
	 * Close errors are swallowed so that cleanup never replaces the result or the exception of the
	 * work done.
	 */
	private void close(PreparedStatement ps) {
		try {
			if (ps != null) ps.close();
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
