/*
 * Records a paper-standard order in one Hibernate transaction. The keys of the orderItem map are
 * used as A001 codes to look up item rows. For each row it saves a TNvServiceProduct, then a
 * TNvOrderItem that points at that product. After the loop it saves the order and, optionally, the
 * delivery info, then commits. Any failure rolls the transaction back. The finally block closes
 * the result set, its statement and the session, and the new order id is returned.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvServiceProduct;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
import com.cyvario.cnis.cssn.util.OrderUtil;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class CreateOrderImpl implements ICreateOrder{

	/**
	 * orderItem maps A001 strings to Integer quantities. A null or non-numeric price or
	 * actualprice fails in the Double constructor and comes out as a ServiceException.
	 */
	public String createOrderByService(Long accountId, String loginname,
			                         TNvDeliverinfo mdata,String price,String actualprice,Map orderItem)
	                                throws ServiceException,PaymentException{
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		TNvOrder order = null;
		TNvOrderItem orderitem;
		StringBuffer result_id=new StringBuffer();
		ResultSet rst=null;
		ProcessInfoNewHelp infoNewHelp=new ProcessInfoNewHelp();
		try {
			tx = session.beginTransaction();
			order = new TNvOrder();
			order.setOrderId(OrderUtil.getOrderId());
			order.setTotalPrice(new Double(price));
			order.setAccountId(accountId);
			order.setLoginName(loginname);
			order.setRemainWith("RW_CUSTOMER");
			order.setCreateDate(new Date(System.currentTimeMillis()));
			order.setOrderStatus("OS_FINISHED");
			order.setBespoke("B_THIRD");
			order.setOrderType("OT_STANDARD");
			order.setOrderMstatus("OMS_NEW");
			
			order.setFlowId("OT_STANDARD-OST_ST_PAPER");
			order.setOrderSubType("OST_ST_PAPER");
			order.setActualPrice(new Double(actualprice));
			result_id.append(order.getOrderId());
			float TotalMoney = 0;
			String flag=null;
			Set set=orderItem.keySet();
			// Every map key must be a String, or this copy throws ArrayStoreException.
			String[] a001=(String[])set.toArray(new String[set.size()]);
			for(int i=0;i<a001.length;i++){
				System.out.println(a001[i]);
			}
			rst=infoNewHelp.findItemBya001(a001);
			if(rst!=null){
			while(rst.next()){
			    orderitem=new TNvOrderItem();
			    TNvServiceProduct serviceproduct=new TNvServiceProduct();
			    String t_a001=(rst.getObject("A001")==null?"":rst.getString("A001"));
			    // A row with a null A001 gets stanId 0.
			    serviceproduct.setStanId((rst.getObject("A001")==null? new Long(0): new Long(rst.getLong("A001"))));
			    // The product is saved before the item so that getServiceProdId below returns the
			    // identifier Hibernate assigned on save.
			    session.save(serviceproduct);
			   
			    orderitem.setOrderId(order.getOrderId());
			    orderitem.setA001(rst.getObject("A001")==null?"":rst.getString("A001"));
			    orderitem.setA100(rst.getObject("A100")==null?"":rst.getString("A100"));
			    orderitem.setA847(rst.getObject("A847")==null?"":rst.getString("A847"));
			    // The quantity is looked up by this row's A001. With map {"123": 3}, row "123"
			    // gets 3 and any row missing from the map gets 1. Map values must be Integer or
			    // the cast fails.
			    orderitem.setQuantity((orderItem.get(t_a001)==null)?new Integer(1):((Integer)orderItem.get(t_a001)));
			    // A null price column becomes 0.0.
			    orderitem.setUnitPrice(Double.parseDouble(rst.getObject("price")==null?"0":rst.getObject("price").toString()));
			    orderitem.setChiTitle(rst.getObject("A298")==null?"":rst.getString("A298"));
			    orderitem.setEngTitle(rst.getObject("A302")==null?"":rst.getString("A302"));
			    // printnum is left unset when PAGENUMBER is null.
			    if(rst.getObject("PAGENUMBER")!=null) orderitem.setPrintnum(Integer.parseInt(rst.getObject("PAGENUMBER").toString()));
			    orderitem.setA104(rst.getObject("A104")==null?"":rst.getString("A104"));
			    orderitem.setItemType("IT_SERV");
			    orderitem.setLiteType("T_STANDARD");
			    orderitem.setPrivType("PT_SEARCH");
			    orderitem.setEntityId(serviceproduct.getServiceProdId());
			    session.save(orderitem);
			}
			}
			session.save(order);
			// Delivery info is stored only when it and its incepter are present, and it is tied to
			// the new order id first.
			if(mdata!=null&&mdata.getIncepter()!=null){
				
				mdata.setOrderId(order.getOrderId());
				session.save(mdata);
			}
			tx.commit();
		}catch(PaymentException px){
				HibernateSessionFactory.rollbackTransaction(tx);
				throw new PaymentException(px.getMessage());
		}catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(this.getClass().getName()
					+ "update()", ex);
		} finally {
			// The statement is taken from the result set before closing, so both get released;
			// close errors are only printed.
			if(rst!=null){
				try{
					Statement st=rst.getStatement();
					rst.close();
					if(st!=null) st.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			HibernateSessionFactory.closeSession();
		}

		return result_id.toString();
	}

	

}
