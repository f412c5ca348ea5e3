/*
 * Records an electronic-standard order for a web-service caller in one Hibernate transaction.
 * First it saves a user-audit header. Then, for each "entityId_a001" entry, it loads the matching
 * rows and saves a service product, an order item and an audit item per row. Last it saves the
 * order's fee record and the order itself, then commits. Any failure rolls back, and the session
 * is always closed.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvServiceProduct;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
import com.cyvario.cnis.cssn.sort.Dao.TNvUserAuditDao;
import com.cyvario.cnis.cssn.util.OrderUtil;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class CreateOrderquery {

	private ICreateOrder IService = null;

	/**
	 * Returns a new instance on every call.
	 */
	public static CreateOrderquery newInstance() throws DelegateException {
		return new CreateOrderquery();
	}


	/**
	 * entityid and quantity are parallel arrays indexed together, and orderItem maps A001 to an
	 * Integer quantity. servfee supplies the fees as strings.
	 */
	public String createOrderByWebService(Long accountId, String loginname,OrderServFee servfee,
			String price,double actualprice,Map orderItem,String [] entityid,String [] quantity) throws ServiceException,
			PaymentException {

		ResultSet rst=null;
		StringBuffer result_id = new StringBuffer();
		Session session=HibernateSessionFactory.currentSession();
		Transaction tx = null;
		ProcessInfoNewHelp infoNewHelp=new ProcessInfoNewHelp(); 
		
		try {
			// Defaults a null or blank price so that both new Double and parseDouble below
			// succeed.
			if(price==null||"".equals(price)){
				price="0.0";
			}
			SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化数据
			tx = session.beginTransaction();
			

			TNvOrder order = new TNvOrder();
			order.setOrderId(OrderUtil.getOrderId());
			order.setTotalPrice(new Double(price));
			order.setAccountId(accountId);
			order.setLoginName(loginname);
			order.setRemainWith("RW_CUSTOMER");
			order.setCreateDate(new java.util.Date(System.currentTimeMillis()));
			order.setOrderStatus("OS_FINISHED");
			order.setBespoke("B_THIRD");
			order.setOrderType("OT_STANDARD");
			order.setOrderMstatus("OMS_FINISHED");
			order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
			order.setOrderSubType("OST_ST_ELECTRONIC");
			order.setActualPrice(actualprice);
			//USER审计
			
			UserAudit  userAudit=new UserAudit();
			TNvUserAuditDao userAuditDao =new TNvUserAuditDao();
			
			// The audit references the order id before the order itself is saved; both are
			// committed together.
			userAudit.setRelatedid(order.getOrderId());
			userAudit.setCreatedate(sdf1.format(new Date()));
			userAudit.setPay(Double.parseDouble(price));
			userAudit.setRelatedtype("Standard");
			userAudit.setLoginname(loginname);
			
			// Saved early so that its id is available to each audit item below.
			session.save(userAudit);
			
			System.out.println(userAudit.getId());//获得当前记录id
			
			result_id.append(order.getOrderId());
			float TotalMoney = 0;
			String flag = null;
			Set set=orderItem.keySet();
			String[] a001=null;
			a001=entityid;
			
			
			// 每项格式为 "entityId_a001"
			for (int b=0;b<a001.length;b++) {
				String [] Str=null;
				// With "42_GB123", Str[0] is "42" (the entity id) and Str[1] is "GB123" (the
				// A001). An entry without "_" throws and rolls everything back.
				Str=a001[b].split("_");
				System.out.println(b);
				rst = infoNewHelp.findItemBya001andEntityId(Str[1],Str[0]);
				if (rst != null) {

					while (rst.next()) {
						TNvOrderItem orderitem;
						orderitem = new TNvOrderItem();
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						String t_a001 = (rst.getObject("A001") == null ? ""
								: rst.getString("A001"));
						serviceproduct
								.setStanId((rst.getObject("A001") == null ? new Long(
										0)
										: new Long(rst.getLong("A001"))));
						session.save(serviceproduct);

						orderitem.setOrderId(order.getOrderId());
						orderitem
								.setA001((rst.getObject("A001") == null ? ""
										: rst.getString("A001")));
						orderitem
								.setA100((rst.getObject("A100") == null ? ""
										: rst.getString("A100")));
						orderitem
								.setA847((rst.getObject("A847") == null ? ""
										: rst.getString("A847")));
						// The order item's quantity comes from the orderItem map, with 1 as the
						// default. The audit item takes its quantity from quantity[b], so the two
						// are read from different sources.
						orderitem.setQuantity((orderItem.get(t_a001) == null) ? new Integer(
								1)
								: ((Integer) orderItem.get(t_a001)));
						orderitem
								.setUnitPrice(Double
										.parseDouble(rst.getObject("price") == null ? "0"
												: rst.getObject("price").toString()));
						orderitem.setChiTitle(rst.getObject("A298") == null ? ""
								: rst.getString("A298"));
						orderitem.setEngTitle(rst.getObject("A302") == null ? ""
								: rst.getString("A302"));
						// Page count goes into pages here, while printnum is fixed at 0 below.
						if (rst.getObject("PAGENUMBER") != null)
							orderitem.setPages(Integer.parseInt(rst.getObject(
									"PAGENUMBER").toString()));
						orderitem.setA104(rst.getObject("A104") == null ? "" : rst
								.getString("A104"));
						orderitem.setItemType("IT_ELEC");
						orderitem.setLiteType("T_STANDARD");
						orderitem.setPrivType("PT_SEARCH");
						orderitem.setPrintnum(0);
						orderitem.setElecMode(Long.valueOf("202"));
						System.out.println(a001[b]);
						// A non-numeric entity id throws NumberFormatException and rolls back.
						orderitem.setEntityId(Long.valueOf(Str[0]));
						//user audit
						new TNvUserAuditItemDAO();
						TNvUserAuditItem userAuditItem = new TNvUserAuditItem();
						userAuditItem.setA001((rst.getObject("A001") == null ? "" : rst.getString("A001")));
						userAuditItem.setA100((rst.getObject("A100") == null ? "" : rst.getString("A100")));
						userAuditItem.setAuditid(String.valueOf(userAudit.getId()));
						// Formatting and then parsing drops the milliseconds, so 12:00:00.750 is
						// stored as 12:00:00.
						userAuditItem.setConsumedate(sdf1.parse(sdf1.format(new Date())));
						// quantity must be at least as long as entityid and hold numeric strings.
						userAuditItem.setQuantity(Long.valueOf(quantity[b]));
						userAuditItem.setRemark("");
						userAuditItem.setTitle((rst.getObject("A298") == null ? "" : rst.getString("A298")));
						userAuditItem.setType("Standard");
						userAuditItem.setUnitprice(Double.valueOf(rst.getObject("price") == null ? "0"
								: rst.getObject("price").toString()));
						
						session.save(userAuditItem);//审计项目
						
						System.out.println(Str[1]);
						
						session.save(orderitem);
						
						
					}
					// Closed after each entity's rows, because the next lookup replaces rst.
					rst.close();
				}
			}
			
			
			
			
			TNvOrderServFee fee = new TNvOrderServFee();
			Float f = new Float(0);
			
			fee.setOrderId(order.getOrderId());
			// Each fee that is null or blank becomes 0; otherwise it is parsed, so "12.5" becomes
			// 12.5f and a non-numeric value throws.
			fee.setCostFee((servfee.getCostFee() == null || "".equals(servfee
					.getCostFee())) ? f.floatValue() : Float.valueOf(
					servfee.getCostFee()).floatValue());
			fee.setOtherFee((servfee.getOtherFee() == null || "".equals(servfee
					.getOtherFee())) ? f.floatValue() : Float.valueOf(
					servfee.getOtherFee()).floatValue());
			fee.setPostFee((servfee.getPostFee() == null || "".equals(servfee
					.getPostFee())) ? f.floatValue() : Float.valueOf(
					servfee.getPostFee()).floatValue());
			fee.setServiceFee((servfee.getServiceFee() == null || "".equals(servfee
					.getServiceFee())) ? f.floatValue() : Float.valueOf(
					servfee.getServiceFee()).floatValue());
			fee.setSpecPostFee((servfee.getSpecPostFee() == null || "".equals(servfee
					.getSpecPostFee())) ? f.floatValue() : Float.valueOf(
					servfee.getSpecPostFee()).floatValue());
			fee.setUrgentFee((servfee.getUrgentFee() == null || "".equals(servfee
					.getUrgentFee())) ? f.floatValue() : Float.valueOf(
					servfee.getUrgentFee()).floatValue());
			// The fee and the order are saved after all items and audit rows, then committed as
			// one unit.
			session.save(fee);
			session.save(order);
			tx.commit();
		} catch (PaymentException px) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PaymentException(px.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			// Every non-payment failure is wrapped with only the class name as its message.
			throw new ServiceException(this.getClass().getName(), ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return result_id.toString();
	}

}
