/*
 * Manages self-service print orders with direct JDBC on an order header table and its item table.
 * createSelfServOrder writes both in one transaction; the other writers each run one statement on
 * a fresh connection through update, whose affected-row count reprintOrderItem and paymentConfirm
 * turn into their Boolean. Every failure is rethrown as SelfServException carrying only the
 * original exception's toString.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * 自助服务订单：写 T_SELFSERVICE_ORDER / T_SELFSERVICE_ORDER_ITEM。
 * 新订单项为 ORDERITEMSTATUS_NEW，缴费确认后为 ORDERITEMSTATUS_PRINTINGT（可打印），打印后为 ORDERITEMSTATUS_PRINTED（已打印）。
 */
public class ISelfServOrderManagerBizBean implements SessionBean {

	public String createSelfServOrder(CompositeSelfServOrderDto cData, String paymentType, String customerType)
			throws SelfServException {
		SelfServOrderDto o = cData.getOrderInfo();
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// The id comes from OrderUtil, not from the header DTO, whose orderId is not read
			// here; this is the value returned.
			String orderId = OrderUtil.getOrderId();
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			// Auto-commit is off so the header and all items commit or roll back together; finally
			// turns it back on before the connection closes.
			conn.setAutoCommit(false);
			ps = conn.prepareStatement("INSERT INTO T_SELFSERVICE_ORDER (ORDER_ID, CUSTOMER_ID,"
					+ " ORDER_KIND, BEGIN_DATE, STATUS, PAY_MODE, ORDER_ITEM_COUNT, CHARGE, OLD_CHARGE, ORDER_REMARK)"
					+ " VALUES (?, ?, ?, ?, 'ORDERSTATUS_NEW', ?, ?, ?, ?, ?)");
			ps.setString(1, orderId);
			ps.setObject(2, o.getCustomerID());
			ps.setString(3, o.getOrderKind());
			ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
			ps.setString(5, paymentType);
			ps.setObject(6, o.getOrderItemCount());
			ps.setObject(7, o.getCharge());
			ps.setObject(8, o.getCharge());
			ps.setString(9, o.getOrderRemark());
			ps.executeUpdate();
			ps.close();
			ps = conn.prepareStatement("INSERT INTO T_SELFSERVICE_ORDER_ITEM (ID, ORDER_ID, PRINT_OBJ_TYPE, PRINT_OBJ_NO,"
					+ " PRINT_OBJ_CHTITLE, PRINT_OBJ_ENTITLE, PRINT_OBJ_PAGECOUNT, PRINT_OBJ_PRICE, PRINT_TIMES, PRINT_STATUS,"
					+ " LITE_TYPE, ELEC_ID, ELEC_NAME) VALUES (NEXT VALUE FOR SEQ_SELFSERVICE_ORDER_ITEM, ?, ?, ?, ?, ?, ?, ?, 0,"
					+ " 'ORDERITEMSTATUS_NEW', ?, ?, ?)");
			// One prepared statement is reused with every parameter rebound per item; an empty
			// list commits a header with no items, and a null list throws inside the try and rolls
			// back.
			for (Iterator it = cData.getOrderItems().iterator(); it.hasNext();) {
				SelfServOrderItemDto item = (SelfServOrderItemDto) it.next();
				ps.setString(1, orderId);
				ps.setString(2, item.getPrintObjType());
				ps.setString(3, item.getPrintObjNo());
				ps.setString(4, item.getPrintObjChTitle());
				ps.setString(5, item.getPrintObjEnTitle());
				ps.setObject(6, item.getPrintObjPageCount());
				ps.setObject(7, item.getPrintObjPrice());
				ps.setString(8, item.getLiteType());
				ps.setObject(9, item.getElecID());
				ps.setString(10, item.getElecName());
				ps.executeUpdate();
			}
			conn.commit();
			return orderId;
		} catch (Exception e) {
			// A failing rollback is ignored so the caller sees the original error.
			try {
				if (conn != null) conn.rollback();
			} catch (Exception ex) {
			}
			throw new SelfServException(e.toString());
		} finally {
			try {
				if (conn != null) conn.setAutoCommit(true);
			} catch (Exception ex) {
			}
			close(ps);
			close(conn);
		}
	}

	/** 只返回属于该客户订单的订单项，否则 null */
	public SelfServOrderItemDto getOrderItemInfoByID(Long orderItemId, Long customerId) throws SelfServException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			// The join with O.CUSTOMER_ID = ? means an item of another customer's order gives no
			// row, hence null.
			ps = conn.prepareStatement("SELECT I.ID, I.ORDER_ID, I.PRINT_OBJ_NO, I.PRINT_OBJ_CHTITLE,"
					+ " I.PRINT_OBJ_ENTITLE, I.PRINT_OBJ_PAGECOUNT, I.PRINT_OBJ_PRICE, I.PRINT_OBJ_TYPE, I.LITE_TYPE, I.ELEC_ID,"
					+ " I.ELEC_NAME FROM T_SELFSERVICE_ORDER_ITEM I, T_SELFSERVICE_ORDER O"
					+ " WHERE I.ORDER_ID = O.ORDER_ID AND I.ID = ? AND O.CUSTOMER_ID = ?");
			ps.setObject(1, orderItemId);
			ps.setObject(2, customerId);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			// getObject checks keep SQL NULL as null where getInt, getDouble or getLong would give
			// 0, so a NULL page count yields null, not 0; columns 3 to 11 follow the constructor's
			// parameter order.
			SelfServOrderItemDto d = new SelfServOrderItemDto(rs.getString(3), rs.getString(4), rs.getString(5),
					(rs.getObject(6) == null ? null : new Integer(rs.getInt(6))),
					(rs.getObject(7) == null ? null : new Double(rs.getDouble(7))), rs.getString(8), rs.getString(9),
					(rs.getObject(10) == null ? null : new Long(rs.getLong(10))), rs.getString(11));
			d.setId(new Long(rs.getLong(1)));
			d.setOrderId(rs.getString(2));
			return d;
		} catch (Exception e) {
			throw new SelfServException(e.toString());
		} finally {
			close(ps);
			close(conn);
		}
	}

	/** 记录一次打印，订单项置为已打印 */
	public void printOrderItem(Long orderItemId) throws SelfServException {
		// NVL counts a NULL PRINT_TIMES as 0, so the first print stores 1; the status is set
		// whatever it was, and an unknown id updates no row without error.
		update("UPDATE T_SELFSERVICE_ORDER_ITEM SET PRINT_STATUS = 'ORDERITEMSTATUS_PRINTED',"
				+ " PRINT_TIMES = NVL(PRINT_TIMES, 0) + 1, PRINT_SUCESS_DATE = ?"
				+ " WHERE ID = ?", new Object[] {new Timestamp(System.currentTimeMillis()), orderItemId});
	}

	/** 把订单中指定的订单项重新置为可打印 */
	public Boolean reprintOrderItem(String orderId, List orderItemIds, String reprinterId) throws SelfServException {
		int n = 0;
		for (Iterator it = orderItemIds.iterator(); it.hasNext();) {
			// Each id goes through toString and new Long, so the list may hold Longs or numeric
			// Strings; each update runs on its own connection, so earlier items stay changed if a
			// later one fails. Example: ids [3, 7] with only 3 in the order gives n = 1 and TRUE.
			n += update("UPDATE T_SELFSERVICE_ORDER_ITEM SET PRINT_STATUS = 'ORDERITEMSTATUS_PRINTINGT'"
					+ " WHERE ORDER_ID = ? AND ID = ?", new Object[] {orderId, new Long(it.next().toString())});
		}
		return Boolean.valueOf(n > 0);
	}

	/** 缴费确认：订单置为已缴费，订单项可打印 */
	public Boolean paymentConfirm(String orderId, String confirmerId) throws SelfServException {
		// Header and item updates run on separate connections with no common transaction; the
		// result reflects only the header's row count, and the item update runs whatever that
		// count is.
		int n = update("UPDATE T_SELFSERVICE_ORDER SET STATUS = 'ORDERSTATUS_PAID', PAYMENT_CONFIRM_DATE = ?,"
				+ " PAYMENT_CONFIRM_ADMIN = ? WHERE ORDER_ID = ?",
				new Object[] {new Timestamp(System.currentTimeMillis()), confirmerId, orderId});
		update("UPDATE T_SELFSERVICE_ORDER_ITEM SET PRINT_STATUS = 'ORDERITEMSTATUS_PRINTINGT' WHERE ORDER_ID = ?",
				new Object[] {orderId});
		return Boolean.valueOf(n > 0);
	}

	/**
	 * Binds args to positions 1..n and returns the affected-row count; statement and connection
	 * are closed even on failure.
	 */
	private int update(String sql, Object[] args) throws SelfServException {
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
			throw new SelfServException(e.toString());
		} finally {
			close(ps);
			close(conn);
		}
	}

	/**
	 * Close failures are swallowed so they can't replace a result or an exception already being
	 * thrown.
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
