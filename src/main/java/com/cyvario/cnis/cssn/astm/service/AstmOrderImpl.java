/*
 * Saves an order and its items in one Hibernate transaction, and reads one CLOB column by a001.
 * createOrder calls UserService.Deletemoney when useCheck is set, saves the order, saves one
 * TNvOrderItem per OrderItemsWrap and commits. Any exception triggers a rollback and is rethrown.
 * getA330ByA001 queries through the session's JDBC connection and returns null when no row matches
 * or anything fails.
 */
package com.cyvario.cnis.cssn.astm.service;

import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.user.service.UserService;
import com.cyvario.cnis.cssn.customersystem.user.service.UserServiceImpl;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class AstmOrderImpl implements IAstmOrder{

	public AstmOrderImpl() {
		
	}

	public int createOrder(OrderWrap ow, boolean useCheck, TNvOrder order, TNvOrderEnduserinfo noe) throws Exception{
		int isCheckOut = 0;
		Session session = null;
		Transaction tx = null;
		UserService userService = null;
		TNvOrderItem orderItem = null;
		try {

			session = HibernateSessionFactory.currentSession();

			tx = session.beginTransaction();

			boolean isDeduct = false;
			if (useCheck) {
				//检测账户款项 1检测并扣款 2订单详细入库
				userService = new UserServiceImpl();
				// The price goes through toString and parseDouble, so a non-numeric total throws
				// and rolls back; a false return throws PaymentException before anything is saved.
				isDeduct = userService.Deletemoney("-", session, Double.parseDouble(ow.getStanPrices().toString()), ow.getUserId().toString());
				if (!isDeduct) {

					throw new PaymentException("Payment Exception");
				}
			}
			
			// Each item copies order.getOrderId(), so the order is saved before its items.
			session.save(order);
			// 明细记录
			ArrayList items = ow.getItems();
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					OrderItemsWrap oiw = null;
					oiw = (OrderItemsWrap) items.get(i);
					Long pageCount = null;
					Date printDate = null;

					// Quantity only sets pages; the item's own quantity is fixed at 1.
					if (oiw.getQuantity() != null) {
						pageCount = new Long(oiw.getQuantity().intValue());
					}

					orderItem = new TNvOrderItem();
					orderItem.setA100(oiw.getStanId());
					orderItem.setEntityId(new Long(oiw.getElecId()));
					orderItem.setA104(oiw.getA104());
					orderItem.setA001(oiw.getA001());
					orderItem.setA847(oiw.getA847());
					// 202 matches AstmConstantInfo.NV_ORDER_ELEC_MODE but is written here as its
					// own literal.
					orderItem.setElecMode(new Long("202"));
					orderItem.setItemType(AstmConstantInfo.NV_ORDERITEM_LITE_TYPE_T_STANDARD);
					orderItem.setOrderId(order.getOrderId());
					orderItem.setQuantity(1);
					orderItem.setUnitPrice(new Double(oiw.getPrices().toString()));
					orderItem.setChiTitle(oiw.getChiTitle());
					orderItem.setEngTitle(oiw.getEngTitle());
					// This overwrites the T_STANDARD item type set above, so each item ends with
					// IT_ELEC.
					orderItem.setItemType(AstmConstantInfo.NV_ORDER_ITEM_TYPE_IT_ELEC);
					orderItem.setLiteType(AstmConstantInfo.NV_ORDERITEM_LITE_TYPE_T_STANDARD);
					orderItem.setPrivType(AstmConstantInfo.NV_ORDER_ITEM_PRIV_TYPE_PT_SEARCH);
					if (pageCount != null) {
						orderItem.setPages(Integer.valueOf(pageCount.toString()));
					}
					
					session.save(orderItem);
					orderItem = null;
				}
			}
			tx.commit();

			// This line is reached only after commit, so the method returns 1 or throws, never 0.
			isCheckOut = 1;
		} catch (Exception e) {
			e.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		}
		return isCheckOut;
	}
	
	public String getA330ByA001(String a001)
	{
		String ret = null;
		Session session = null;
		session = HibernateSessionFactory.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try
		{
			st = conn.prepareStatement("select a330 from V_STANDARD_MYCOLLECTION v where v.a001=?");
			st.setString(1, a001);
			rs = st.executeQuery();

			if (rs.next())
			{
				Clob clob = rs.getClob("A330");
				Reader inStreamDoc = clob.getCharacterStream();
				char[] tempDoc = new char[(int) clob.length()];
				int off = 0;
				int n;
				// One read may return fewer characters than asked, so the loop continues until the
				// buffer is full or read returns -1, and only the off characters read form the
				// string.
				while (off < tempDoc.length && (n = inStreamDoc.read(tempDoc, off, tempDoc.length - off)) > 0) {
					off += n;
				}
				inStreamDoc.close();
				ret = new String(tempDoc, 0, off);
			}
			rs.close();
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			// Each close has its own catch, so a failing rs close still lets st close; the
			// session's connection is left open.
			try
			{
				if (rs != null) {
					rs.close();
				}
			}
			catch(Exception e)
			{
			}
			try
			{
				if (st != null) {
					st.close();
				}
			}
			catch(Exception e)
			{
			}
		}
		return ret;
	}
}
