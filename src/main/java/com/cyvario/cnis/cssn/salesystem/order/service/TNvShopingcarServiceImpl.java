/*
 * Stores shopping-cart rows, turns them into orders, and maintains user delivery addresses, all
 * through Hibernate sessions from HibernateSessionFactory. Most public methods follow one pattern:
 * take the thread's current session, begin a transaction, do the work, commit, and close the
 * session in finally. On failure they roll back and wrap the error in ServiceException, though
 * PaymentException is re-thrown as itself. Cart rows are matched by account id and login name. The
 * createOrder variants query them by item type, write an order with its items, fee row and
 * delivery or end-user record, then delete the cart rows they consumed. Several of them return the
 * electronic and paper order ids joined by "&". The add method uses getRate and getCurrencyType to
 * reprice IT_BOOK items before matching or inserting a row.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.service.UserService;
import com.cyvario.cnis.cssn.customersystem.user.service.UserServiceImpl;
import com.cyvario.cnis.cssn.encrypt.util.DrmUtils;
import com.cyvario.cnis.cssn.encrypt.util.IsoDownUtil;
import com.cyvario.cnis.cssn.salesystem.entity.service.EntityServiceImpl;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleModePriceKey;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
import com.cyvario.cnis.cssn.shoppingcar.BookOrderItem;
import com.cyvario.cnis.cssn.shoppingcar.MerchandiseCar;
import com.cyvario.cnis.cssn.util.OrderUtil;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 购物车表的增、删、改、查方法
 */
public class TNvShopingcarServiceImpl implements ITNvShopingcarService {

	public TNvShopingcarServiceImpl() throws ServiceException,PermissionException {
		super();
	}

	/**
	 * 新增购物车中的商品
	 * <p>
	 * 图书类商品按汇率和折扣重新计算单价；首先进行数据库查询该商品是否已经存在，如果存在，则数量+1
	 * @param  MData				新增商品所需要的数据内容，不能允许为空
	 * @return 					新增或更新的购物车对象id	
	 */
	public Long add(TNvShopingcar MData,HashMap emap,HashMap rmap,String a102) throws ServiceException {
		// Adds one item to the cart, or bumps an existing matching row. IT_BOOK prices are first
		// multiplied by the buyer's rate and rounded to two decimals. The lookup query is then
		// built per item type. If no row matches, MData is inserted; otherwise the first match
		// gains exactly 1 in quantity, whatever quantity MData carries. The id of the inserted or
		// updated row is returned. Any failure rolls back, and the caller gets a ServiceException.
		Transaction tx = null; 
		Long id = null;
		try {
			Query query = null;
			if(MData.getItemType().equals("IT_ELEC")){
				EntityServiceImpl entityServiceImpl = new EntityServiceImpl();
				
				TNvSaleModePriceKey key = new TNvSaleModePriceKey();
				key.setElecentityId(MData.getEntityId());
				key.setModeId(MData.getElecMode());
				System.out.println("mdata.getEntityId()"+MData.getEntityId()+"         "+"mdata.getElecMode()"+MData.getElecMode());
			}
			if(MData.getItemType().equals("IT_BOOK")){
//				确定购买纸版的书的购物车时,需要将根据RMB的价格通过汇率和折扣重新计算
				
				float rate = getRate(emap,rmap,a102);
				
				// Worked example: a rate of 0.9 and a unit price of 45.0 give 40.5, which
				// getCurrencyType formats as "40.50" and new Double parses back to 40.5, so the
				// stored price has at most two decimals.
				String s_curr = getCurrencyType(rate * MData.getUnitPrice().floatValue());
				MData.setUnitPrice(new Double(s_curr));
			}
			// The session and transaction open only after the book price has been adjusted, so the
			// repricing runs outside the transaction.
			Session session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			//get shopingcar oject whitch need to add
			StringBuffer hsql = new StringBuffer();
			// The "1=1 and " prefix lets each item-type branch below append its first condition
			// without a leading "and". An item type outside the four handled here leaves query
			// null, so query.list() fails and the caller receives a ServiceException.
			hsql.append("from TNvShopingcar o ");
			hsql.append("where 1=1 ");
			hsql.append("and ");
			// Electronic items match on entity id. The account and login filters are added only
			// when those values are present, so a null account id or an empty login name widens
			// the match to more users' rows.
			if(MData.getItemType().equals("IT_ELEC")){
				hsql.append("o.entityId=:entityId");
				if (MData.getAccountId() != null) {
					hsql.append(" and ");
					hsql.append("o.accountId=:accountId");
				}
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName())){
					hsql.append(" and ");
					hsql.append("o.loginName=:loginName");
				}
				query = session.createQuery(hsql.toString());
				query.setLong("entityId",MData.getEntityId().longValue());
				if (MData.getAccountId() != null)
					query.setLong("accountId", MData.getAccountId().longValue());
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName()))
					query.setString("loginName", MData.getLoginName());
				System.out.println("entityId"+MData.getEntityId().longValue()+"    "+"accountId"+MData.getAccountId()+"loginName"+MData.getLoginName());
			}
			// Paper items always filter on all three columns, so accountId must be non-null here
			// or longValue() fails.
			if(MData.getItemType().equals("IT_PAPER")){
				hsql.append("o.entityId=:entityId");
				
				hsql.append(" and ");
				hsql.append("o.accountId=:accountId");
				
				hsql.append(" and ");
				hsql.append("o.loginName=:loginName");
				
				query = session.createQuery(hsql.toString());
				query.setLong("entityId", MData.getEntityId().longValue());
				query.setLong("accountId", MData.getAccountId().longValue());
				query.setString("loginName", MData.getLoginName());
			}
			// Service items are matched on a001 instead of entity id, with the same optional
			// account and login filters as electronic items.
			if(MData.getItemType().equals("IT_SERV")){
				hsql.append("o.a001=:a001 ");
				if (MData.getAccountId() != null) {
					hsql.append(" and ");
					hsql.append("o.accountId=:accountId");
				}
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName())){
					hsql.append(" and ");
					hsql.append("o.loginName=:loginName");
				}
				query = session.createQuery(hsql.toString());
				query.setString("a001", MData.getA001());
				if (MData.getAccountId() != null)
					query.setLong("accountId", MData.getAccountId().longValue());
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName()))
					query.setString("loginName", MData.getLoginName());
			}
			// Book items bind entityId as a string parameter rather than a long; the optional
			// account and login filters behave as for electronic items.
			if(MData.getItemType().equals("IT_BOOK")){
				
				hsql.append("o.entityId=:entityId ");
				
				if (MData.getAccountId() != null) {
					hsql.append(" and ");
					hsql.append("o.accountId=:accountId");
				}
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName())){
					hsql.append(" and ");
					hsql.append("o.loginName=:loginName");
				}
				query = session.createQuery(hsql.toString());
				query.setString("entityId", MData.getEntityId().toString());
				if (MData.getAccountId() != null)
					query.setLong("accountId", MData.getAccountId().longValue());
				if (MData.getLoginName() != null && !"".equals(MData.getLoginName()))
					query.setString("loginName", MData.getLoginName());
			}

			// Several matching rows are possible when the optional filters are left out; only the
			// first one returned is updated.
			List result = query.list();//get TNvShopingcar by hsql
			if(result.isEmpty()){
				//如果没有，则新增第一条记录数据到数据库
				if ((MData.getQuantity() != null && MData.getQuantity().intValue() < 1) || MData.getQuantity() == null)
					MData.setQuantity(new Integer(1));
				// Service items are stored with a unit price of 0 on first insert, whatever price
				// the caller supplied.
				if(MData.getItemType().equals("IT_SERV")){
					MData.setUnitPrice(new Double(0.0));
				}
				// save assigns the generated id to MData, which is why the id is read back from
				// MData right after.
				session.save(MData);
				id = MData.getId();
			}else {
				//如果存在，则进行数量的增加操作
				TNvShopingcar t = (TNvShopingcar)result.iterator().next();
				// The increment is fixed at 1, so adding the same item twice with quantity 5
				// yields quantity 6, not 10.
				t.setQuantity(new Integer(t.getQuantity().intValue()+1));
				session.update(t);
				id = t.getId();
			}
			query = null;
			tx.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "add()",ex);
		} finally { 
			HibernateSessionFactory.closeSession();
		}
		return id;
	}

	/**
	 * 更新单件商品
	 * @param MData   更新商品所需要的数据内容，不能允许为空
	 */
	public void update(TNvShopingcar MData) throws ServiceException {
		// Reattaches the given cart object to a fresh session and writes all of its fields in one
		// transaction; the object must carry an existing id.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(MData);
			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()",ex);
		} finally {
			 HibernateSessionFactory.closeSession();
		 }
	}
	/**
	 * 更新购物车中的多个商品
	 * 
	 * @param list 更新商品所需要的数据内容，不能允许为空
	 */
	public void update(List list) throws ServiceException {
		// Every element must be a TNvShopingcar. All updates share one transaction, so one failing
		// element rolls back every earlier update in the list.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			TNvShopingcar MData = null;
			for (Iterator it = list.iterator(); it.hasNext();) {
				MData = (TNvShopingcar) it.next();
				session.update(MData);
			}
			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()", ex);
		} finally {
			 HibernateSessionFactory.closeSession();
		 }
	}
	/**
	 * 按照购物车提交的商品id逐条更新商品
	 * @param idList  		商品id列表
	 */
	public void updateQuantity(List idList) throws ServiceException {
		// Loads each cart row by its Long id and passes the loaded instance to update inside a
		// single transaction. The values written are the ones already stored, not values supplied
		// by the caller.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try{
			tx = session.beginTransaction();
			TNvShopingcar MData = null;
			Long id = null;
			for(Iterator it = idList.iterator();it.hasNext();){
				id = (Long)it.next();
				MData = (TNvShopingcar)session.get(TNvShopingcar.class,id);
				//执行修改
				session.update(MData);
			}
			//提交事物
			tx.commit();	
		}catch(Exception ex){
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()+"update()",ex);
		}finally{
			HibernateSessionFactory.closeSession();
		}
	}
	

	/**
	 * 删除单个商品
	 * @param  id 单个商品id
	 */
	public void delete(Long id) throws ServiceException {
		// Loads the row by id in the same session before deleting it, so the delete runs against a
		// persistent instance.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			TNvShopingcar 	MData = (TNvShopingcar)session.get(TNvShopingcar.class, id);
			session.delete(MData);
			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "delete()",ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/**
	 * 删除购物车中的多个商品
	 * @param  list 商品id列表
	 */
	public void delete(List list) throws ServiceException {
		// Deletes each listed id in one transaction; a failure on any id rolls back the deletions
		// already made for earlier ids.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			for (Iterator it = list.iterator(); it.hasNext();) {
				Long id = (Long) it.next();
				TNvShopingcar MData = (TNvShopingcar) session.get(TNvShopingcar.class, id);
				session.delete(MData);
			}
			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "delete()",ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}
	
	/**
	 * 按登录名删除该用户购物车中的全部商品
	 * @param  account_id
	 * @param  login_name
	 */
	public void deleteAll(Long account_id,String login_name) throws ServiceException {
		// Only login_name filters the bulk delete, so every cart row for that login is removed
		// whatever its account id. A null or blank login name deletes nothing but still commits.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			if (login_name != null && !"".equals(login_name.trim())){
				session.createQuery("delete from TNvShopingcar where loginName = :login_name")
				.setString("login_name", login_name).executeUpdate();
			}
			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "deleteAll()",ex);
		} finally {
			 HibernateSessionFactory.closeSession();
		 }
	}
	/**
	 * 显示单件产品
	 * 
	 * @param id
	 * 
	 * @return
	 */
	public TNvShopingcar getById(Long id) throws ServiceException {
		// Reads without a transaction and closes the session before returning, so the caller
		// receives a detached object, or null when no row has that id.
		Session session = HibernateSessionFactory.currentSession();
		TNvShopingcar MData = null;
		try {
			MData = (TNvShopingcar)session.get(TNvShopingcar.class, id);
		} catch (Exception ex) {
			throw new ServiceException(getClass().getName() + "getById()",ex);
		} finally {
			 HibernateSessionFactory.closeSession();
		 }
		return MData;
	}
	
	/**
	 * Builds up to two orders from one user's cart. Electronic rows become one electronic order,
	 * but only after payment succeeds for "advance" or when feeType is "remit". All other rows
	 * become one paper order with shipping fees computed from its item total. The return value is
	 * "electronicId&paperId", with either side empty when that order was not created. Everything,
	 * including the account deduction call, runs inside one transaction.
	 */
	public String createOrder(Long accountId,String loginname,TNvDeliverinfo deliverdata,TNvOrderEnduserinfo orderdata,String feeType,String Flag_Serv)throws ServiceException,PaymentException{
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		StringBuffer result_id = new StringBuffer();
		UserService userService = null;
		try{
			
			tx = session.beginTransaction();
			Query query = null;
			StringBuffer hsql = new StringBuffer();
			//生成电子订单
			hsql.append("from TNvShopingcar o where 1 = 1");
			hsql.append(" and ");
			hsql.append("o.accountId=:accountId ");
			hsql.append(" and ");
			hsql.append("o.loginName=:loginName");
			hsql.append(" and ");
			hsql.append("o.itemType=:itemType");
			query = session.createQuery(hsql.toString());
			query.setLong("accountId", accountId.longValue());
			query.setString("loginName", loginname);
			query.setString("itemType", "IT_ELEC");
			List result = query.list();
			if(!result.isEmpty()){
				TNvShopingcar sdata = null;
				// Total is the sum of quantity times unit price in float arithmetic. Example: rows
				// of 2 × 12.5 and 1 × 30.0 give 55.0.
				float totalPrice = 0;
				for(int i=0;i<result.size();i++){
					sdata = (TNvShopingcar)result.get(i);
					float ut = sdata.getQuantity().intValue()*sdata.getUnitPrice().floatValue();
					totalPrice = totalPrice + ut; 
				}
				boolean isDeduct = false;
				// For account payment, the deduction receives this method's session. A false
				// result throws PaymentException, and the catch below rolls the whole transaction
				// back.
				if(feeType.equals("advance")){
					//如果付款方式为账面扣款，则直接调用扣费函数
					userService = new UserServiceImpl();
					isDeduct = userService.Deletemoney("-",session,new Double(totalPrice),accountId.toString());
					if(!isDeduct){
						throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
					}
				}
					// With a feeType other than "advance" or "remit", no electronic order is made
					// and the electronic rows stay in the cart.
					if((isDeduct && feeType.equals("advance")) || (feeType.equals("remit")))
				    {
						//扣款成功或款到通知，则新建订单
						TNvOrder order = new TNvOrder();
						order.setOrderId(OrderUtil.getOrderId());
						order.setAccountId(accountId);
						order.setLoginName(loginname);
						order.setCreateDate(new Date(System.currentTimeMillis()));
						// Account payment marks the order finished at once, while remit leaves it
						// new and unpaid until money arrives.
						if(feeType.equals("advance")){
							order.setOrderStatus("OS_FINISHED");
							order.setOrderMstatus("OMS_FINISHED");
						}
						if(feeType.equals("remit")){
							order.setOrderMstatus("OMS_NEW");
							order.setOrderStatus("OS_UNPAID");
						}
						order.setBespoke("B_WEB");					//电子订单订购方式
						order.setOrderType("OT_STANDARD"); 			//订单种类
						order.setOrderSubType("OST_ST_ELECTRONIC");	//电子订单
						order.setTotalPrice(new Double(totalPrice)); 		//总价格又是价格
						order.setQuotePrice(new Double(totalPrice));
						order.setActualPrice(new Double(totalPrice));
						order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
						
						
						// Only account-paid orders get a confirm date, the confirmer "SYS" and a
						// finish date, because they are complete as soon as they are written.
						if(feeType.equals("advance")){
							order.setConfirmDate(new Date(System.currentTimeMillis()));
							order.setConfirmer("SYS");
							order.setFinishDate(new Date(System.currentTimeMillis()));
						}
						session.save(order);
						// The end-user record is tied to the electronic order only; the paper
						// order below uses deliverdata instead.
						orderdata.setOrderId(order.getOrderId());
						session.save(orderdata);
						
						//生成订单费用
						TNvOrderServFee fdata = new TNvOrderServFee();
						// Electronic orders carry a fee row with every fee at 0, since no shipping
						// applies.
						fdata.setOrderId(order.getOrderId());
						fdata.setCostFee(new Float(0));
						fdata.setOtherFee(new Float(0));
						fdata.setPostFee(new Float(0));
						fdata.setServiceFee(new Float(0));
						fdata.setSpecPostFee(new Float(0));
						fdata.setUrgentFee(new Float(0));
						session.save(fdata);
						
						//获得电子的订单ID
						result_id.append(order.getOrderId());
						//生成一个订单条目
						for (int i = 0; i < result.size(); i++) { 
							// Each electronic cart row is copied field by field into an order item
							// and then deleted, so the cart empties only as items are saved in
							// this transaction.
							sdata = (TNvShopingcar)result.get(i);
							TNvOrderItem orderitem = new TNvOrderItem();
							orderitem.setOrderId(order.getOrderId());
							orderitem.setA001(sdata.getA001());
							orderitem.setA100(sdata.getA100());
							orderitem.setA847(sdata.getA847());
							orderitem.setEntityId(sdata.getEntityId());
							orderitem.setUnitPrice(sdata.getUnitPrice());
							orderitem.setQuantity(sdata.getQuantity());
							orderitem.setItemType(sdata.getItemType());
							
							//据说电子类型的商品一定会有电子订单模式id的
							orderitem.setElecMode(sdata.getElecMode());					//需要在actionform中相应的地方在来改变数据库中的数据
							session.save(orderitem);
							
							//删除这个条目
							session.delete(sdata);
						}
						
					}
				}
			//生成纸版订单
			result_id.append("&");
			// The "&" is appended whether or not an electronic order was made. Example results are
			// "E1&P2", "&P2" with no electronic rows, and "E1&" with no other rows.
			hsql = new StringBuffer();
			//查询非电子商品
			hsql.append("from TNvShopingcar o where 1 = 1");
			hsql.append(" and ");
			hsql.append("o.accountId=:accountId ");
			hsql.append(" and ");
			hsql.append("o.loginName=:loginName");
			hsql.append(" and ");
			// Selects every non-electronic row, covering book, paper and service items alike.
			hsql.append("o.itemType!= :itemType");
			query = session.createQuery(hsql.toString());
			query.setLong("accountId", accountId.longValue());
			query.setString("loginName", loginname);
			query.setString("itemType", "IT_ELEC");
			result = query.list();
			if(!result.isEmpty()){
				TNvShopingcar sdata = null;
				//生成一个订单
				TNvOrder order = new TNvOrder();
				order.setOrderId(OrderUtil.getOrderId());
				order.setAccountId(accountId);
				order.setLoginName(loginname);
				order.setCreateDate(new Date(System.currentTimeMillis()));
				order.setOrderStatus("OS_UNPAID");	//纸质订单
				order.setBespoke("B_WEB");					//纸质订单订购方式
				order.setOrderType("OT_STANDARD"); 			//订单种类
				order.setOrderMstatus("OMS_NEW");
				// Flag_Serv equal to "Y" routes the paper order into the paper flow; any other
				// value, null included, routes it into the book flow.
				if(Flag_Serv != null && "Y".equals(Flag_Serv)){		//Flag_Serv为Y时，说明产品为搜索纸本
					order.setFlowId("OT_STANDARD-OST_ST_PAPER");
					order.setOrderSubType("OST_ST_PAPER");
				}else{
					order.setFlowId("OT_STANDARD-OST_ST_BOOK");
					order.setOrderSubType("OST_ST_BOOK");	//这个是变成了图书，不知到还能不能算纸本订单
				}
				
				
				//获得拼接字符串
				result_id.append(order.getOrderId());
				
				//生成纸版订单条目
				float TotalMoney = 0;
				//可能有标准不知道价格
				String flag=null;
				
				// Each row creates a TNvServiceProduct first, and the generated service product id
				// becomes the order item's entity id, replacing the cart row's entity id.
				for (int i = 0; i < result.size(); i++) {
					int amount=0;
					float price=0;
					sdata = (TNvShopingcar)result.get(i);
					TNvOrderItem orderitem = new TNvOrderItem();
					
					//插入条目时需要插入serviceproduct
					if (sdata.getItemType().equals("IT_SERV") && sdata.getA001() != null && !"".equals(sdata.getA001()) && !"null".equals(sdata.getA001())){//判别serviceproduct的类型，用于检索时判定走哪一个方法
						//完成serviceproduct记录保存
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						// a001 must parse as a Long for service rows. A non-numeric value throws
						// NumberFormatException and rolls back both orders.
						serviceproduct.setStanId(new Long(sdata.getA001()));        //服务条目对应为标准
						session.save(serviceproduct);
						//插入订单条目时将serviceproduct.getServiceProductId()置入
						orderitem.setEntityId(serviceproduct.getServiceProdId());
						orderitem.setLiteType("T_STANDARD");  //serviceproduct记录保存后向OrderItem中插入新的数据
						orderitem.setPrivType("PT_SEARCH");
					}else{  
						//完成serviceproduct记录保存
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						// Book, paper, and service rows without a usable a001 all link their
						// service product by entity id and are typed as books.
						serviceproduct.setEntityId(sdata.getEntityId());            //服务产品表对应关系
						serviceproduct.setOpraType("OT_BOOK");
						session.save(serviceproduct);
						//插入订单条目时将serviceproduct.getServiceProductId()置入
						orderitem.setEntityId(serviceproduct.getServiceProdId());
						orderitem.setLiteType("T_BOOK");  //serviceproduct记录保存后向OrderItem中插入新的数据
						orderitem.setPrivType("PT_SEARCH");
					}		
					// A null unit price or quantity leaves price or amount at 0 for this row.
					if(sdata.getUnitPrice()!=null&&!"".equals(sdata.getUnitPrice())){
						price=sdata.getUnitPrice().floatValue();
					}
					if(sdata.getQuantity()!=null&&!"".equals(sdata.getQuantity())){
						amount=sdata.getQuantity();
					}
					// A zero price still creates the item but sets flag. Example: 2 × 15.0 plus
					// one row priced 0 gives TotalMoney 30.0 with flag "noprice", and the quote
					// and total prices are then left unset on the order.
					if(price!=0){
						TotalMoney=TotalMoney+price*amount;
					}else{
						flag="noprice";
					}
					orderitem.setOrderId(order.getOrderId());
					orderitem.setA001(sdata.getA001());
					orderitem.setA100(sdata.getA100());
					orderitem.setA847(sdata.getA847());
					orderitem.setUnitPrice(sdata.getUnitPrice());				//单价
					orderitem.setQuantity(sdata.getQuantity());					//数量
					orderitem.setItemType(sdata.getItemType());					//条目类型
					orderitem.setElecMode(sdata.getElecMode());					//需要在actionform中相应的地方在来改变数据库中的数据
					session.save(orderitem);
					
					//删除这个条目
					session.delete(sdata);
				}
				//生成订单费用
				TNvOrderServFee fdata = new TNvOrderServFee();
				// Fee fields start at 0; the post-type rules below overwrite only the fields they
				// use.
				fdata.setOrderId(order.getOrderId());
				fdata.setCostFee(new Float(0));
				fdata.setPostFee(new Float(0));
				fdata.setServiceFee(new Float(0));
				fdata.setOtherFee(new Float(0));
				fdata.setUrgentFee(new Float(0));
				System.out.println("========1========="+deliverdata.getUrgentLevel()+"======1=====");
				if("1001".equals(deliverdata.getUrgentLevel())){
					fdata.setUrgentFee(new Float(5));
				}else if("1002".equals(deliverdata.getUrgentLevel())){
					fdata.setUrgentFee(new Float(15));
				}
				
				// For post type 1006, the special post fee is 20% of the goods plus 5, with a
				// floor of 30. Example: TotalMoney 200 gives 40 > 30, so the fee is 45; TotalMoney
				// 100 gives 20, so the fee is 30.
				if("1006".equals(deliverdata.getPostType())){
					if(TotalMoney*0.2>30){
						fdata.setSpecPostFee(new Float(TotalMoney*0.2+5));
					}else{
						fdata.setSpecPostFee(new Float(30));
					}
				}else{
					fdata.setSpecPostFee(new Float(0));
				}
				// For post type 1005, the post fee is 15% plus 5 when 15% exceeds 20, else 25.
				// Example: 200 gives 30 + 5 = 35; 100 gives 15, so the fee is 25.
				if("1005".equals(deliverdata.getPostType())){
					if(TotalMoney*0.15>20){
						fdata.setPostFee(new Float(TotalMoney*0.15+5));
						fdata.setOtherFeeExplain("同城快递");
					}else{
						fdata.setPostFee(new Float(25));
						fdata.setOtherFeeExplain("同城快递");
					}
				}
				// For post type 1007, the other fee is 15% of the goods with a floor of 10.
				// Example: 200 gives 30; 50 gives 7.5, so the fee is 10.
				if("1007".equals(deliverdata.getPostType())){
					if(TotalMoney*0.15>10){
						fdata.setOtherFee(new Float(TotalMoney*0.15));
						fdata.setOtherFeeExplain("挂号印刷品");
					}else{
						fdata.setOtherFee(new Float(10));
						fdata.setOtherFeeExplain("挂号印刷品");
					}
				}
				if(!"1006".equals(deliverdata.getPostType())&&!"1005".equals(deliverdata.getPostType())&&!"1007".equals(deliverdata.getPostType())){
					fdata.setOtherFee(new Float(0));
				}
				// The urgent fee is set to 0 right before the fee row is saved, so the stored row
				// and the quote below carry no urgent charge.
				fdata.setUrgentFee(new Float(0));
				session.save(fdata);
					// Quote equals goods plus other, special post and post fees. Example:
					// TotalMoney 200 with post type 1006 gives 200 + 0 + 45 + 0 = 245, with the
					// total price at 200.
					if(flag==null){
					float all=fdata.getOtherFee().floatValue()+fdata.getSpecPostFee().floatValue()+fdata.getPostFee().floatValue();
					order.setQuotePrice(new Double(TotalMoney+all)); 		//总价格又是价格
					order.setTotalPrice(new Double(TotalMoney));
					}
				// The order is saved after its items and fee row. This works because its id came
				// from OrderUtil before any save, not from the database.
				session.save(order);
				
				//设置deliverdata中的orderid
				deliverdata.setOrderId(order.getOrderId());
				// The delivery record gets the paper order id and is saved only when a paper order
				// exists.
				session.save(deliverdata);
		}
			tx.commit();
		}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
			HibernateSessionFactory.rollbackTransaction(tx);
			// Payment failures are rolled back and re-thrown as PaymentException with the same
			// message, so callers can tell them apart from other failures, which arrive as
			// ServiceException.
			throw new PaymentException(px.getMessage());
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()",ex);
		}finally{
			 HibernateSessionFactory.closeSession();
			 userService = null;
		 }
		return result_id.toString();
	}	
	
	
	/**
	 * 生成订单实体方法
	 * 
	 * 分离电子纸质订单
	 * @param invoice 是否需要发票
	 * @return
	 */
	
	//使用String invoice判断是否需要发票
	public String createOrder(Long accountId,String loginname,TNvDeliverinfo deliverdata,TNvOrderEnduserinfo orderdata,String feeType,String Flag_Serv,String invoice)throws ServiceException,PaymentException{
		// Same two-order flow and return format as the six-argument createOrder, plus an invoice
		// value stored on both orders. It differs in the fee rules: urgent level is not consulted,
		// post type 1005 has a floor of 20 instead of 25, no fee explanation text is set, and the
		// quote adds all six fee fields.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		StringBuffer result_id = new StringBuffer();
		UserService userService = null;
		try{
			
			tx = session.beginTransaction();
			Query query = null;
			StringBuffer hsql = new StringBuffer();
			//生成电子订单
			hsql.append("from TNvShopingcar o where 1 = 1");
			hsql.append(" and ");
			hsql.append("o.accountId=:accountId ");
			hsql.append(" and ");
			hsql.append("o.loginName=:loginName");
			hsql.append(" and ");
			hsql.append("o.itemType=:itemType");
			query = session.createQuery(hsql.toString());
			query.setLong("accountId", accountId.longValue());
			query.setString("loginName", loginname);
			query.setString("itemType", "IT_ELEC");
			List result = query.list();
			if(!result.isEmpty()){
				TNvShopingcar sdata = null;
				float totalPrice = 0;
				for(int i=0;i<result.size();i++){
					sdata = (TNvShopingcar)result.get(i);
					float ut = sdata.getQuantity().intValue()*sdata.getUnitPrice().floatValue();
					totalPrice = totalPrice + ut; 
				}
				boolean isDeduct = false;
				if(feeType.equals("advance")){
					//如果付款方式为账面扣款，则直接调用扣费函数
					userService = new UserServiceImpl();
					isDeduct = userService.Deletemoney("-",session,new Double(totalPrice),accountId.toString());
					if(!isDeduct){
						throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
					}
				}
					if((isDeduct && feeType.equals("advance")) || (feeType.equals("remit")))
				    {
						//扣款成功或款到通知，则新建订单
						TNvOrder order = new TNvOrder();
						order.setOrderId(OrderUtil.getOrderId());
						order.setAccountId(accountId);
						order.setLoginName(loginname);
						order.setCreateDate(new Date(System.currentTimeMillis()));
						if(feeType.equals("advance")){
							order.setOrderStatus("OS_FINISHED");
							order.setOrderMstatus("OMS_FINISHED");
						}
						if(feeType.equals("remit")){
							order.setOrderMstatus("OMS_NEW");
							order.setOrderStatus("OS_UNPAID");
						}
						order.setBespoke("B_WEB");					//电子订单订购方式
						order.setOrderType("OT_STANDARD"); 			//订单种类
						order.setOrderSubType("OST_ST_ELECTRONIC");	//电子订单
						order.setTotalPrice(new Double(totalPrice)); 		//总价格又是价格
						order.setQuotePrice(new Double(totalPrice));
						order.setActualPrice(new Double(totalPrice));
						order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
						
						
						if(feeType.equals("advance")){
							order.setConfirmDate(new Date(System.currentTimeMillis()));
							order.setConfirmer("SYS");
							order.setFinishDate(new Date(System.currentTimeMillis()));
						}
						//判断是否需要发票
						if(invoice!=null&&!"".equals(invoice)&&!"null".equals(invoice)){
							// The invoice is stored only when it is non-null, non-empty and not
							// the literal text "null", which is what a stringified null request
							// value would read.
							order.setInvoice(invoice);
						}
						session.save(order);
						orderdata.setOrderId(order.getOrderId());
						session.save(orderdata);
						
						//生成订单费用
						TNvOrderServFee fdata = new TNvOrderServFee();
						fdata.setOrderId(order.getOrderId());
						fdata.setCostFee(new Float(0));
						fdata.setOtherFee(new Float(0));
						fdata.setPostFee(new Float(0));
						fdata.setServiceFee(new Float(0));
						fdata.setSpecPostFee(new Float(0));
						fdata.setUrgentFee(new Float(0));
						session.save(fdata);
						
						//获得电子的订单ID
						result_id.append(order.getOrderId());
						//生成一个订单条目
						for (int i = 0; i < result.size(); i++) { 
							sdata = (TNvShopingcar)result.get(i);
							TNvOrderItem orderitem = new TNvOrderItem();
							orderitem.setOrderId(order.getOrderId());
							orderitem.setA001(sdata.getA001());
							orderitem.setA100(sdata.getA100());
							orderitem.setA847(sdata.getA847());
							orderitem.setEntityId(sdata.getEntityId());
							orderitem.setUnitPrice(sdata.getUnitPrice());
							orderitem.setQuantity(sdata.getQuantity());
							orderitem.setItemType(sdata.getItemType());
							
							//据说电子类型的商品一定会有电子订单模式id的
							orderitem.setElecMode(sdata.getElecMode());					//需要在actionform中相应的地方在来改变数据库中的数据
							session.save(orderitem);
							
							//删除这个条目
							session.delete(sdata);
						}
						
					}
				}
			//生成纸版订单
			result_id.append("&");
			hsql = new StringBuffer();
			//查询非电子商品
			hsql.append("from TNvShopingcar o where 1 = 1");
			hsql.append(" and ");
			hsql.append("o.accountId=:accountId ");
			hsql.append(" and ");
			hsql.append("o.loginName=:loginName");
			hsql.append(" and ");
			hsql.append("o.itemType!= :itemType");
			query = session.createQuery(hsql.toString());
			query.setLong("accountId", accountId.longValue());
			query.setString("loginName", loginname);
			query.setString("itemType", "IT_ELEC");
			result = query.list();
			// From here the paper order is built exactly as in the six-argument method, row by
			// row, up to the fee rules.
			if(!result.isEmpty()){
				TNvShopingcar sdata = null;
				//生成一个订单
				TNvOrder order = new TNvOrder();
				order.setOrderId(OrderUtil.getOrderId());
				order.setAccountId(accountId);
				order.setLoginName(loginname);
				order.setCreateDate(new Date(System.currentTimeMillis()));
				order.setOrderStatus("OS_UNPAID");	//纸质订单
				order.setBespoke("B_WEB");					//纸质订单订购方式
				order.setOrderType("OT_STANDARD"); 			//订单种类
				order.setOrderMstatus("OMS_NEW");
				if(Flag_Serv != null && "Y".equals(Flag_Serv)){		//Flag_Serv为Y时，说明产品为搜索纸本
					order.setFlowId("OT_STANDARD-OST_ST_PAPER");
					order.setOrderSubType("OST_ST_PAPER");
				}else{
					order.setFlowId("OT_STANDARD-OST_ST_BOOK");
					order.setOrderSubType("OST_ST_BOOK");	//这个是变成了图书，不知到还能不能算纸本订单
				}
				
				
				//获得拼接字符串
				result_id.append(order.getOrderId());
				
				//生成纸版订单条目
				float TotalMoney = 0;
				//可能有标准不知道价格
				String flag=null;
				
				for (int i = 0; i < result.size(); i++) {
					int amount=0;
					float price=0;
					sdata = (TNvShopingcar)result.get(i);
					TNvOrderItem orderitem = new TNvOrderItem();
					
					//插入条目时需要插入serviceproduct
					if (sdata.getItemType().equals("IT_SERV") && sdata.getA001() != null && !"".equals(sdata.getA001()) && !"null".equals(sdata.getA001())){//判别serviceproduct的类型，用于检索时判定走哪一个方法
						//完成serviceproduct记录保存
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						serviceproduct.setStanId(new Long(sdata.getA001()));        //服务条目对应为标准
						session.save(serviceproduct);
						//插入订单条目时将serviceproduct.getServiceProductId()置入
						orderitem.setEntityId(serviceproduct.getServiceProdId());
						orderitem.setLiteType("T_STANDARD");  //serviceproduct记录保存后向OrderItem中插入新的数据
						orderitem.setPrivType("PT_SEARCH");
					}else{  
						//完成serviceproduct记录保存
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						serviceproduct.setEntityId(sdata.getEntityId());            //服务产品表对应关系
						serviceproduct.setOpraType("OT_BOOK");
						session.save(serviceproduct);
						//插入订单条目时将serviceproduct.getServiceProductId()置入
						orderitem.setEntityId(serviceproduct.getServiceProdId());
						orderitem.setLiteType("T_BOOK");  //serviceproduct记录保存后向OrderItem中插入新的数据
						orderitem.setPrivType("PT_SEARCH");
					}		
					if(sdata.getUnitPrice()!=null&&!"".equals(sdata.getUnitPrice())){
						price=sdata.getUnitPrice().floatValue();
					}
					if(sdata.getQuantity()!=null&&!"".equals(sdata.getQuantity())){
						amount=sdata.getQuantity();
					}
					if(price!=0){
						TotalMoney=TotalMoney+price*amount;
					}else{
						flag="noprice";
					}
					orderitem.setOrderId(order.getOrderId());
					orderitem.setA001(sdata.getA001());
					orderitem.setA100(sdata.getA100());
					orderitem.setA847(sdata.getA847());
					orderitem.setUnitPrice(sdata.getUnitPrice());				//单价
					orderitem.setQuantity(sdata.getQuantity());					//数量
					orderitem.setItemType(sdata.getItemType());					//条目类型
					orderitem.setElecMode(sdata.getElecMode());					//需要在actionform中相应的地方在来改变数据库中的数据
					session.save(orderitem);
					
					//删除这个条目
					session.delete(sdata);
				}
				//生成订单费用
				TNvOrderServFee fdata = new TNvOrderServFee();
				fdata.setOrderId(order.getOrderId());
				fdata.setCostFee(new Float(0));
				fdata.setPostFee(new Float(0));
				fdata.setServiceFee(new Float(0));
				fdata.setOtherFee(new Float(0));
				fdata.setUrgentFee(new Float(0));
				System.out.println("=======2=========="+deliverdata.getUrgentLevel()+"===========");
				if("1006".equals(deliverdata.getPostType())){
					if(TotalMoney*0.2>30){
						fdata.setSpecPostFee(new Float(TotalMoney*0.2+5));
					}else{
						fdata.setSpecPostFee(new Float(30));
					}
				}else{
					fdata.setSpecPostFee(new Float(0));
				}
				if("1005".equals(deliverdata.getPostType())){
					// The post-type 1005 floor here is 20. Example: TotalMoney 100 gives 15 ≤ 20,
					// so the post fee is 20, not the 25 used by the six-argument variant.
					if(TotalMoney*0.15>20){
						fdata.setPostFee(new Float(TotalMoney*0.15+5));
					}else{
						fdata.setPostFee(new Float(20));
					}
				}
				if("1007".equals(deliverdata.getPostType())){
					if(TotalMoney*0.15>10){
						fdata.setOtherFee(new Float(TotalMoney*0.15));
					}else{
						fdata.setOtherFee(new Float(10));
					}
				}
				if(!"1006".equals(deliverdata.getPostType())&&!"1005".equals(deliverdata.getPostType())&&!"1007".equals(deliverdata.getPostType())){
					fdata.setOtherFee(new Float(0));
				}
				session.save(fdata);
					if(flag==null){
					// All six fee fields are summed, though the urgent, cost and service fees stay
					// 0 in this method. Example: TotalMoney 50 with post type 1007 gives 50 + 10 =
					// 60.
					float all=fdata.getOtherFee().floatValue()+fdata.getSpecPostFee().floatValue()+fdata.getUrgentFee().floatValue()+fdata.getCostFee().floatValue()+fdata.getPostFee().floatValue()+fdata.getServiceFee().floatValue();
					order.setQuotePrice(new Double(TotalMoney+all)); 		//总价格又是价格
					order.setTotalPrice(new Double(TotalMoney));
					}
				
				//判断是否需要发票
				if(invoice!=null&&!"".equals(invoice)&&!"null".equals(invoice)){
					order.setInvoice(invoice);
				}
				session.save(order);
				
				//设置deliverdata中的orderid
				deliverdata.setOrderId(order.getOrderId());
				session.save(deliverdata);
			}
			tx.commit();
		}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PaymentException(px.getMessage());
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()",ex);
		}finally{
			 HibernateSessionFactory.closeSession();
			 userService = null;
		 }
		return result_id.toString();
	}
	
	
	
	/**
	 * 专门给三方平台提交的搜索纸本订单生成方式
	 * 
	 */
	public String createOrderByThird(Long accountId,String loginname,TNvDeliverinfo deliverdata,TNvOrderEnduserinfo orderdata,String feeType,String Flag_Serv,Map orderItem)throws ServiceException,PaymentException{
		
		// Builds orders for a third-party request without reading the cart. The keys of orderItem
		// are a001 values, and each value is an Integer quantity. Both orders take their item rows
		// from the ResultSet that findProcStanByA001 returns for those keys. The electronic order
		// always has price 0, and the paper order is always created. Both orders are marked with
		// the bespoke value B_THIRD. The return value is "electronicId&paperId".
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		StringBuffer result_id = new StringBuffer();
		UserService userService = null;
		ResultSet rst = null;
		ProcessInfoNewHelp help = new ProcessInfoNewHelp();
		try{
			tx = session.beginTransaction();
			//====================================生成电子订单===============================
			
			
			float totalPrice = 0;//电子订单价格,但是现在没有,所以总价为0
			// Since totalPrice is fixed at 0, account payment deducts 0 and only needs Deletemoney
			// to return true for the electronic order to be written.
			boolean isDeduct = false;
			if(feeType.equals("advance")){
				//如果付款方式为账面扣款，则直接调用扣费函数
				userService = new UserServiceImpl();
				isDeduct = userService.Deletemoney("-",session,new Double(totalPrice),accountId.toString());
				if(!isDeduct){
					throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
				}
			}
				if((isDeduct && feeType.equals("advance")) || (feeType.equals("remit")))
			    {
					
					//扣款成功或款到通知，则新建订单
					TNvOrder order = new TNvOrder();
					order.setOrderId(OrderUtil.getOrderId());
					order.setAccountId(accountId);
					order.setLoginName(loginname);
					// Orders from this path are flagged RW_CUSTOMER, which the cart-based
					// createOrder methods do not set.
					order.setRemainWith("RW_CUSTOMER");
					order.setCreateDate(new Date(System.currentTimeMillis()));
					if(feeType.equals("advance")){
						order.setOrderStatus("OS_FINISHED");
						order.setOrderMstatus("OMS_FINISHED");
					}
					if(feeType.equals("remit")){
						order.setOrderMstatus("OMS_NEW");
						order.setOrderStatus("OS_UNPAID");
					}
					order.setBespoke("B_THIRD");					//电子订单订购方式
					order.setOrderType("OT_STANDARD"); 			//订单种类
					order.setOrderSubType("OST_ST_ELECTRONIC");	//电子订单
					order.setTotalPrice(new Double(totalPrice)); 		//总价格又是价格
					order.setQuotePrice(new Double(totalPrice));
					order.setActualPrice(new Double(totalPrice));
					order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
					
					
					if(feeType.equals("advance")){
						order.setConfirmDate(new Date(System.currentTimeMillis()));
						order.setConfirmer("SYS");
						order.setFinishDate(new Date(System.currentTimeMillis()));
					}
					session.save(order);
					orderdata.setOrderId(order.getOrderId());
					session.save(orderdata);
					
					//生成订单费用
					TNvOrderServFee fdata = new TNvOrderServFee();
					fdata.setOrderId(order.getOrderId());
					fdata.setCostFee(new Float(0));
					fdata.setOtherFee(new Float(0));
					fdata.setPostFee(new Float(0));
					fdata.setServiceFee(new Float(0));
					fdata.setSpecPostFee(new Float(0));
					fdata.setUrgentFee(new Float(0));
					session.save(fdata);
					
					//获得电子的订单ID
					result_id.append(order.getOrderId());
					//生成一个订单条目
					Set set = orderItem.keySet();
					// The a001 keys are copied into an array in the map's iteration order and used
					// as the lookup list for the standard data.
					String[] a001 = (String[])set.toArray(new String[set.size()]);
					//返回查询结果集中的 ResultSet
					rst = help.findProcStanByA001(a001);
					if(rst!=null){
						
						// Every returned standard becomes one electronic IT_SERV item with
						// quantity 1. A null column becomes an empty string rather than null.
						while(rst.next()){
							TNvOrderItem orderitem = new TNvOrderItem();
							orderitem.setOrderId(order.getOrderId());
							orderitem.setA001(rst.getObject("A001")==null?"":rst.getString("A001"));
							orderitem.setA100(rst.getObject("A100")==null?"":rst.getString("A100"));
							orderitem.setA847(rst.getObject("A847")==null?"":rst.getString("A847"));
							orderitem.setQuantity(new Integer(1));
							
							orderitem.setItemType("IT_SERV");
							
							session.save(orderitem);
						}
					}		
				}
			
			//============================生成纸版订单============================
			result_id.append("&");
			//生成一个订单
			TNvOrder order = new TNvOrder();
			// The paper order is created unconditionally, even when the lookup returns no rows, in
			// which case it has no items.
			order.setOrderId(OrderUtil.getOrderId());
			order.setAccountId(accountId);
			order.setLoginName(loginname);
			order.setRemainWith("RW_CUSTOMER");
			order.setCreateDate(new Date(System.currentTimeMillis()));
			order.setOrderStatus("OS_UNPAID");	//纸质订单
			order.setBespoke("B_THIRD");					//纸质订单订购方式
			order.setOrderType("OT_STANDARD"); 			//订单种类
			order.setOrderMstatus("OMS_NEW");
			if(Flag_Serv != null && "Y".equals(Flag_Serv)){		//Flag_Serv为Y时，说明标准为搜索纸本
				order.setFlowId("OT_STANDARD-OST_ST_PAPER");
				order.setOrderSubType("OST_ST_PAPER");
			}else{
				order.setFlowId("OT_STANDARD-OST_ST_BOOK");
				order.setOrderSubType("OST_ST_BOOK");	//这个是变成了图书，不知到还能不能算纸本订单
			}
			
			
			//获得拼接字符串
			result_id.append(order.getOrderId());
			
			//生成纸版订单条目
			float TotalMoney = 0;
			//可能有标准不知道价格
			String flag=null;
			
			Set set = orderItem.keySet();
			// The same standards are looked up again for the paper items; the first ResultSet has
			// already been read to the end by the loop above.
			String[] a001 = (String[])set.toArray(new String[set.size()]);
			//返回查询结果集中的 ResultSet
			rst = help.findProcStanByA001(a001);
			if(rst!=null){
				
				while(rst.next()){
					
					int amount=0;
					float price=0;
					TNvOrderItem orderitem = new TNvOrderItem();
					
					//完成serviceproduct记录保存
					TNvServiceProduct serviceproduct = new TNvServiceProduct();
					// t_a001 is the key used to look up the requested quantity in orderItem. A
					// missing entry falls back to 1, and a value that is not an Integer fails the
					// cast.
					String t_a001 = rst.getObject("A001")==null?"":rst.getString("A001");
					//插入订单条目时将serviceproduct.getServiceProductId()置入
					serviceproduct.setStanId(rst.getObject("A001")==null?new Long(0):new Long(rst.getLong("A001")));        //服务条目对应为标准
					session.save(serviceproduct);
					//设置订单条目
					orderitem.setOrderId(order.getOrderId());
					orderitem.setA001(rst.getObject("A001")==null?"":rst.getString("A001"));
					orderitem.setA100(rst.getObject("A100")==null?"":rst.getString("A100"));
					orderitem.setA847(rst.getObject("A847")==null?"":rst.getString("A847"));
					
					orderitem.setQuantity(orderItem.get(t_a001)==null?new Integer(1):(Integer)orderItem.get(t_a001));//数量
					// Third-party paper items are stored with unit price 0, and TotalMoney is
					// never increased, so the fees below always fall to their minimums.
					orderitem.setUnitPrice(new Double("0"));
					orderitem.setItemType("IT_SERV");//条目类型
					orderitem.setLiteType("T_STANDARD");  //serviceproduct记录保存后向OrderItem中插入新的数据
					orderitem.setPrivType("PT_SEARCH");
					orderitem.setEntityId(serviceproduct.getServiceProdId());
					session.save(orderitem);
				}
				
			}
			//生成订单费用
			TNvOrderServFee fdata = new TNvOrderServFee();
			fdata.setOrderId(order.getOrderId());
			fdata.setCostFee(new Float(0));
			fdata.setPostFee(new Float(0));
			fdata.setServiceFee(new Float(0));
			fdata.setOtherFee(new Float(0));
			fdata.setUrgentFee(new Float(0));
			System.out.println("=====3============"+deliverdata.getUrgentLevel()+"===========");
			if("1001".equals(deliverdata.getUrgentLevel())){
				fdata.setUrgentFee(new Float(5));
			}else if("1002".equals(deliverdata.getUrgentLevel())){
				fdata.setUrgentFee(new Float(15));
			}
			
			// With TotalMoney at 0, post type 1006 yields a special post fee of 30, 1005 yields an
			// other fee of 20, and 1007 yields an other fee of 10.
			if("1006".equals(deliverdata.getPostType())){
				if(TotalMoney*0.2>30){
					fdata.setSpecPostFee(new Float(TotalMoney*0.2+5));
				}else{
					fdata.setSpecPostFee(new Float(30));
				}
			}else{
				fdata.setSpecPostFee(new Float(0));
			}
			// Unlike the cart variants, post type 1005 here writes its charge into the other fee,
			// not the post fee, so it counts in the quote sum below.
			if("1005".equals(deliverdata.getPostType())){
				if(TotalMoney*0.15>20){
					fdata.setOtherFee(new Float(TotalMoney*0.15+5));
					fdata.setOtherFeeExplain("同城快递");
				}else{
					fdata.setOtherFee(new Float(20));
					fdata.setOtherFeeExplain("同城快递");
				}
			}
			if("1007".equals(deliverdata.getPostType())){
				if(TotalMoney*0.15>10){
					fdata.setOtherFee(new Float(TotalMoney*0.15));
					fdata.setOtherFeeExplain("挂号印刷品");
				}else{
					fdata.setOtherFee(new Float(10));
					fdata.setOtherFeeExplain("挂号印刷品");
				}
			}
			if(!"1006".equals(deliverdata.getPostType())&&!"1005".equals(deliverdata.getPostType())&&!"1007".equals(deliverdata.getPostType())){
				fdata.setOtherFee(new Float(0));
			}
			fdata.setUrgentFee(new Float(0));
			session.save(fdata);
				if(flag==null){
				// Quote is the other fee plus the special post fee, because TotalMoney is 0.
				// Example: post type 1006 gives a quote of 30 and a total of 0.
				float all=fdata.getOtherFee().floatValue()+fdata.getSpecPostFee().floatValue();
				order.setQuotePrice(new Double(TotalMoney+all)); 		//总价格又是价格
				order.setTotalPrice(new Double(TotalMoney));
				}
			session.save(order);
			
			//判断deliverdata中是否有用户输入的信息,如果没有就不保存.如果有,就保存
			if(deliverdata!=null&&(deliverdata.getIncepter()!=null)){
				//设置deliverdata中的orderid
				deliverdata.setOrderId(order.getOrderId());
				session.save(deliverdata);
			}
			
			tx.commit();
				
		}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PaymentException(px.getMessage());
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()",ex);
		}finally{
			 HibernateSessionFactory.closeSession();
			 userService = null;
		 }
		return result_id.toString();
	}
	
	
	/**
	 * 按图书购物车生成纸版订单
	 * 
	 * @param MMC 图书购物车
	 * @return
	 */
	public String createOrder(Long accountId,String loginname,TNvDeliverinfo deliverdata,TNvOrderEnduserinfo orderdata,String feeType,MerchandiseCar MMC)throws ServiceException,PaymentException{
		// Builds one book order straight from a MerchandiseCar instead of cart rows. It takes no
		// payment step and produces no "&" separator. The result is the new order id, or an empty
		// string when MMC or its book collection is null. Both the end-user and delivery records
		// are tied to this single order.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		StringBuffer result_id = new StringBuffer();
		UserService userService = null;
		try{
			
			tx = session.beginTransaction();
			//生成纸版订单
			String entityId = null;
			String itemType = null;
			String bookName = null;
			int amount = 0;
			int sum = 0;
			float price = 0;
			float TotalMoney = 0;
			if(MMC != null&&MMC.getBooks()!=null){
				//生成一个订单
				TNvOrder order = new TNvOrder();
				order.setOrderId(OrderUtil.getOrderId());
				order.setAccountId(accountId);
				order.setLoginName(loginname);
				order.setCreateDate(new Date(System.currentTimeMillis()));
				order.setOrderStatus("OS_UNPAID");	//纸质订单
				order.setBespoke("B_WEB");					//纸质订单订购方式
				order.setOrderType("OT_STANDARD"); 			//订单种类
				order.setOrderSubType("OST_ST_BOOK");
				order.setOrderMstatus("OMS_NEW");
				order.setFlowId("OT_STANDARD-OST_ST_BOOK");
				
				//获得拼接字符串
				result_id.append(order.getOrderId());
				
				//生成订单条目
				Collection bookcs = MMC.getBooks();
				if(bookcs!=null){
					Iterator bookIt = bookcs.iterator();
					while(bookIt.hasNext()){
						TNvOrderItem orderitem = new TNvOrderItem();
						// Each BookOrderItem contributes its mark price and quantity. getMercId
						// must parse as a Long for the service product link, otherwise the whole
						// order rolls back.
						BookOrderItem boi = (BookOrderItem)bookIt.next();
						entityId = boi.getMercId();
						price = boi.getMarkPrice();
						amount = boi.getQuantity();
						itemType = boi.getMercType();
						bookName = boi.getMercName();
						sum+=amount;
						// Books with a zero price are still saved as items but add nothing to
						// TotalMoney. Example: 2 × 38.0 plus 1 × 24.0 gives 100.0.
						if(price!=0){
							TotalMoney=TotalMoney+price*amount;
						}
						TNvServiceProduct serviceproduct = new TNvServiceProduct();
						serviceproduct.setEntityId(new Long(entityId));            //服务产品表对应关系
						serviceproduct.setOpraType("OT_BOOK");
						session.save(serviceproduct);
						//	插入订单条目时将serviceproduct.getServiceProductId()置入
						orderitem.setA100(bookName);
						orderitem.setEntityId(serviceproduct.getServiceProdId());
						orderitem.setOrderId(order.getOrderId());
						orderitem.setUnitPrice(new Double(price));
						orderitem.setQuantity(new Integer(amount));
						orderitem.setItemType(itemType);
						orderitem.setLiteType("T_BOOK");  //serviceproduct记录保存后向OrderItem中插入新的数据
						orderitem.setPrivType("PT_SEARCH");
						session.save(orderitem);
					}
				}
				
				//生成订单费用
				TNvOrderServFee fdata = new TNvOrderServFee();
				fdata.setOrderId(order.getOrderId());
				fdata.setCostFee(new Float(0));
				fdata.setPostFee(new Float(0));
				fdata.setServiceFee(new Float(0));
				fdata.setSpecPostFee(new Float(0));
				fdata.setOtherFee(new Float(0));
				fdata.setUrgentFee(new Float(0));
				System.out.println("========4========="+deliverdata.getUrgentLevel()+"===========");
				if("1001".equals(deliverdata.getUrgentLevel())){
					fdata.setUrgentFee(new Float(5));
				}else if("1002".equals(deliverdata.getUrgentLevel())){
					fdata.setUrgentFee(new Float(15));
				}
				// Only post type 1006 sets the special post fee here, and the field keeps its
				// initial 0 otherwise. Example: TotalMoney 100 gives 20, which is under 30, so the
				// fee is 30 and the quote becomes 130.
				if("1006".equals(deliverdata.getPostType())){
					if(TotalMoney*0.2>30){
						fdata.setSpecPostFee(new Float(TotalMoney*0.2+5));
					}else{
						fdata.setSpecPostFee(new Float(30));
					}
				}
				// Post types 1005 and 1007 both write the other fee, with floors of 20 and 10, and
				// that fee is included in the quote.
				if("1005".equals(deliverdata.getPostType())){
					if(TotalMoney*0.15>20){
						fdata.setOtherFee(new Float(TotalMoney*0.15+5));
						fdata.setOtherFeeExplain("同城快递");
					}else{
						fdata.setOtherFee(new Float(20));
						fdata.setOtherFeeExplain("同城快递");
					}
				}
				if("1007".equals(deliverdata.getPostType())){
					if(TotalMoney*0.15>10){
						fdata.setOtherFee(new Float(TotalMoney*0.15));
						fdata.setOtherFeeExplain("挂号印刷品");
					}else{
						fdata.setOtherFee(new Float(10));
						fdata.setOtherFeeExplain("挂号印刷品");
					}
				}
				if(!"1006".equals(deliverdata.getPostType())&&!"1005".equals(deliverdata.getPostType())&&!"1007".equals(deliverdata.getPostType())){
					fdata.setOtherFee(new Float(0));
				}
				fdata.setUrgentFee(new Float(0));
				session.save(fdata);
				// No price check flag is used here, so quote and total prices are always set, even
				// when some books had a zero price.
				float all=fdata.getOtherFee().floatValue()+fdata.getSpecPostFee().floatValue();
				order.setQuotePrice(new Double(TotalMoney+all)); 		//总价格又是价格
				order.setTotalPrice(new Double(TotalMoney));
				session.save(order);
				
				//设置deliverdata中的orderid
				orderdata.setOrderId(order.getOrderId());
				deliverdata.setOrderId(order.getOrderId());
				session.save(orderdata);
				session.save(deliverdata);
		}
			tx.commit();
		}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PaymentException(px.getMessage());
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName() + "update()",ex);
		}finally{
			 HibernateSessionFactory.closeSession();
			 userService = null;
		 }
		return result_id.toString();
	}
/**
 * 获取"实际销售价格"的汇率
 * @return
 */
	private float getRate(HashMap emap,HashMap rmap,String a102){
		//默认汇率为1
		float rate =1F;

		// Rate selection: an entry for a102 in emap wins and supplies its TNvAgentRela discount
		// rate. Otherwise an entry in rmap supplies a Float. Otherwise the rate stays 1. Example:
		// emap without the key and rmap mapping it to 0.85 gives 0.85.
		if(emap!=null && emap.containsKey(a102)){

			TNvAgentRela data = (TNvAgentRela)emap.get(a102);
			rate = data.getDiscountRate();

		}else if (rmap!=null && rmap.containsKey(a102)){

			rate = ((Float)rmap.get(a102)).floatValue();

		}
		return rate;
	}
	
/**
 * 保留两位小数
 * @return
 */
	private String  getCurrencyType(float price){
		// The pattern has no grouping, keeps exactly two decimals, and drops a leading zero:
		// 1234.5 gives "1234.50" and 0.456 gives ".46". Both still parse with new Double.
		DecimalFormat df1 = new DecimalFormat("###.00");
		return df1.format(price);
	}
	/**
	 * 添加新用户时,向用户表中加入地址信息
	 * 
	 */
	public Long createUserDeliverinfo(String loginname,TNvUserDeliverinfo data)throws ServiceException,PaymentException{
		// Saves a new address record in its own transaction and returns the generated id that save
		// reports, cast to Long.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		
		Long id = null;
		
		try {
			tx = session.beginTransaction();
			id = (Long)session.save(data);
			System.out.println("添加用户时的id"+id);
			tx.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "createUserDeliverinfo()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	public void delet(Long id)throws ServiceException {
		
	}
	
	/**
	 * 删除地址信息的方法
	 * 
	 * 
	 */
	public void deleteOrderById(Long id)
			throws ServiceException {
		// Deletes an address row by id with a bulk HQL statement. A null id commits without
		// deleting, and a missing id deletes nothing.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			if (id != null)
				session.createQuery(
						"delete from TNvUserDeliverinfo where id = :id")
						.setLong("id", id.longValue()).executeUpdate();

			tx.commit();
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "deleteOrderById()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}

	}
	
	/**
	 * 修改用户地址信息的方法
	 * 
	 * 
	 */
	public void updateOrderById(TNvUserDeliverinfo orderData)
			throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			
			if (orderData != null){
				// Loads the stored address by the given id and copies nine contact fields onto it;
				// login name and id stay as stored. An id with no row makes session.get return
				// null, so the copy fails and surfaces as ServiceException.
				TNvUserDeliverinfo orderData2 = (TNvUserDeliverinfo) session.get(
						TNvUserDeliverinfo.class, orderData.getId());
				orderData2.setAddress(orderData.getAddress());
				orderData2.setIncepter(orderData.getIncepter());
				orderData2.setDorg_name(orderData.getDorg_name());
				orderData2.setProvince(orderData.getProvince());
				orderData2.setCity(orderData.getCity());
				orderData2.setPostcode(orderData.getPostcode());
				orderData2.setTelephone(orderData.getTelephone());
				orderData2.setCellphone(orderData.getCellphone());
				orderData2.setEmail(orderData.getEmail());
				session.update(orderData2);
				}
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "updateOrderById()", e);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}
	
	/**
	 * 新增用户地址信息的方法
	 * 
	 * 
	 */
	public void addastmUserdeliver(TNvUserDeliverinfo orderData)
			throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			
			// Copies the ten contact fields, including login name, into a new instance and saves
			// it. The commit sits inside this null check, so a null argument saves nothing and
			// issues no commit.
			if (orderData != null){
				TNvUserDeliverinfo orderData2 = new TNvUserDeliverinfo();
				orderData2.setAddress(orderData.getAddress());
				orderData2.setIncepter(orderData.getIncepter());
				orderData2.setDorg_name(orderData.getDorg_name());
				orderData2.setProvince(orderData.getProvince());
				orderData2.setCity(orderData.getCity());
				orderData2.setPostcode(orderData.getPostcode());
				orderData2.setTelephone(orderData.getTelephone());
				orderData2.setCellphone(orderData.getCellphone());
				orderData2.setEmail(orderData.getEmail());
				orderData2.setLoginName(orderData.getLoginName());
				Long id = null;
				id = (Long)session.save(orderData2);
				session.save(orderData2);
				tx.commit();
				}
		} catch (Exception e) {
			e.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addastmUserdeliver()", e);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}
	
	
	/**
	 * 生成电子订单
	 * 
	 * @param invoice 是否需要发票
	 * @param asjo 折扣
	 * @return
	 */
	
	//使用String invoice判断是否需要发票
	public String createOrderaa(Long accountId,
								String loginname,
								TNvDeliverinfo deliverdata,
								TNvOrderEnduserinfo orderdata,
								String feeType,
								String Flag_Serv,
								String invoice,
								float asjo,
								String drm_flag /*DRM标志（数字版权类型）*/)
										throws ServiceException,PaymentException{
	// Creates only the electronic order, applying a discount factor asjo. The account is charged
	// and the order totals use totalPrice × asjo, while the quote keeps the undiscounted sum.
	// Items get a fixed electronic mode and title fields from the cart rows. The return is "&"
	// plus the order id, or an empty string when no order was made.
	Session session = HibernateSessionFactory.currentSession();
	Transaction tx = null;
	StringBuffer result_id = new StringBuffer();
	UserService userService = null;
	try{
		
		tx = session.beginTransaction();
		Query query = null;
		StringBuffer hsql = new StringBuffer();
		//生成电子订单
		hsql.append("from TNvShopingcar o where 1 = 1");
		hsql.append(" and ");
		hsql.append("o.accountId=:accountId ");
		hsql.append(" and ");
		hsql.append("o.loginName=:loginName");
		hsql.append(" and ");
		hsql.append("o.itemType=:itemType");
		query = session.createQuery(hsql.toString());
		query.setLong("accountId", accountId.longValue());
		query.setString("loginName", loginname);
		query.setString("itemType", "IT_ELEC");
		List result = query.list();
		if(!result.isEmpty()){
			TNvShopingcar sdata = null;
			float totalPrice = 0;
			//数量×单价
			for(int i=0;i<result.size();i++){
				sdata = (TNvShopingcar)result.get(i);
				// The product is computed in float, widened to double and narrowed back, so the
				// float sum matches that of the other createOrder methods.
				double going = sdata.getQuantity().intValue()*sdata.getUnitPrice().floatValue();
				 float ut =(float)going;
				totalPrice = totalPrice + ut; 
			}
			boolean isDeduct = false;
			if(feeType.equals("advance")){
				//如果付款方式为账面扣款，则直接调用扣费函数
				userService = new UserServiceImpl();
				// Example: a cart total of 100.0 with asjo 0.8 deducts 80.0; the order's total and
				// actual price become 80.0 and its quote stays 100.0.
				isDeduct = userService.Deletemoney("-",session,new Double(totalPrice*asjo),accountId.toString());
				if(!isDeduct){
					throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
				}
			}
			if((isDeduct && feeType.equals("advance")) || (feeType.equals("remit")))
			{
				//扣款成功或款到通知，则新建订单
				TNvOrder order = new TNvOrder();
				order.setOrderId(OrderUtil.getOrderId());
				order.setAccountId(accountId);
				order.setLoginName(loginname);
				order.setCreateDate(new Date(System.currentTimeMillis()));
				if(feeType.equals("advance")){
					order.setOrderStatus("OS_FINISHED");
					order.setOrderMstatus("OMS_FINISHED");
				}
				if(feeType.equals("remit")){
					order.setOrderMstatus("OMS_NEW");
					order.setOrderStatus("OS_UNPAID");
				}
				// A non-empty drm_flag marks the order as placed from the web; a null or empty
				// flag marks it B_UKEY.
				if(drm_flag!=null&&!"".equals(drm_flag)){
					order.setBespoke("B_WEB");					//电子订单订购方式
				}else{
					order.setBespoke("B_UKEY");
				}
				order.setOrderType("OT_STANDARD"); 			//订单种类
				order.setOrderSubType("OST_ST_ELECTRONIC");	//电子订单
				order.setTotalPrice(new Double(totalPrice*asjo)); 		//总价格又是价格
				order.setQuotePrice(new Double(totalPrice));
				order.setActualPrice(new Double(totalPrice*asjo));
				order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
				
				
				if(feeType.equals("advance")){
					order.setConfirmDate(new Date(System.currentTimeMillis()));
					order.setConfirmer("SYS");
					order.setFinishDate(new Date(System.currentTimeMillis()));
				}
				//判断是否需要发票
				if(invoice!=null&&!"".equals(invoice)&&!"null".equals(invoice)){
					order.setInvoice(invoice);
				}
				session.save(order);
				orderdata.setOrderId(order.getOrderId());
				// "&" is written before the order id here, so the returned text reads "&id" rather
				// than the "electronic&paper" form of the other variants.
				result_id.append("&");
				//生成一个订单条目
				for (int i = 0; i < result.size(); i++) { 
					sdata = (TNvShopingcar)result.get(i);
					TNvOrderItem orderitem = new TNvOrderItem();
					orderitem.setOrderId(order.getOrderId());
					orderitem.setA001(sdata.getA001());
					orderitem.setA100(sdata.getA100());
					orderitem.setA847(sdata.getA847());
					orderitem.setEntityId(sdata.getEntityId());
					orderitem.setUnitPrice(sdata.getUnitPrice());
					orderitem.setQuantity(sdata.getQuantity());
					orderitem.setItemType(sdata.getItemType());
					orderitem.setElecMode(new Long(202));
					
					// Pages goes through toString and Integer.valueOf, so every electronic row
					// must have a non-null integral page count or the whole order rolls back.
					orderitem.setPages(Integer.valueOf(sdata.getPages().toString()));
					
					// The item's A104 field takes the cart row's A102 value.
					orderitem.setA104(sdata.getA102());
					orderitem.setEngTitle(sdata.getEngTitle());
					orderitem.setChiTitle(sdata.getEntityName());
					orderitem.setItemType(sdata.getItemType());
					orderitem.setLiteType("T_STANDARD");
					orderitem.setPrivType("PT_SEARCH");
					
					// The deal price is the unit price times the discount. Example: 50.0 × 0.8
					// gives 40.0.
					orderitem.setDealprice(new Double(sdata.getUnitPrice().floatValue()*asjo));

					session.save(orderitem);	
					//删除这个条目
					session.delete(sdata);
				}
				//获得电子的订单ID
				result_id.append(order.getOrderId());
				
			}
		}
		tx.commit();
	}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
		HibernateSessionFactory.rollbackTransaction(tx);
		throw new PaymentException(px.getMessage());
	}catch(Exception ex){
		ex.printStackTrace();
		HibernateSessionFactory.rollbackTransaction(tx);
		throw new ServiceException(getClass().getName() + "update()",ex);
	}finally{
		 HibernateSessionFactory.closeSession();
		 userService = null;
	 }
	return result_id.toString();
}	

/**
 * 生成电子订单，并登记版权信息、向ISO中心发送订单信息
 * 
 * @param invoice 是否需要发票
 * @param asjo 折扣
 * @return
 */

//使用String invoice判断是否需要发票
	public String createOrderIso(Long accountId,
						String loginname,
						TNvDeliverinfo deliverdata,
						TNvOrderEnduserinfo orderdata,
						String feeType,
						String Flag_Serv,
						String invoice,
						float asjo,
						String drm_flag/*DRM标志（数字版权类型）*/,
						String ukeyid/*KEY的id*/,
						Operator operator/*对象属性*/)
					throws ServiceException,PaymentException{
	Session session = HibernateSessionFactory.currentSession();
	Transaction tx = null;
	StringBuffer result_id = new StringBuffer();
	UserService userService = null;
	try{
	
	tx = session.beginTransaction();
	Query query = null;
	StringBuffer hsql = new StringBuffer();
	//生成电子订单
	hsql.append("from TNvShopingcar o where 1 = 1");
	hsql.append(" and ");
	hsql.append("o.accountId=:accountId ");
	hsql.append(" and ");
	hsql.append("o.loginName=:loginName");
	hsql.append(" and ");
	hsql.append("o.itemType=:itemType");
	query = session.createQuery(hsql.toString());
	query.setLong("accountId", accountId.longValue());
	query.setString("loginName", loginname);
	query.setString("itemType", "IT_ELEC");
	List result = query.list();
	if(!result.isEmpty()){
	TNvShopingcar sdata = null;
	float totalPrice = 0;
	//数量×单价
	for(int i=0;i<result.size();i++){
		sdata = (TNvShopingcar)result.get(i);
		double going = sdata.getQuantity().intValue()*sdata.getUnitPrice().floatValue();
		 float ut =(float)going;
		totalPrice = totalPrice + ut; 
	}
	boolean isDeduct = false;
	if(feeType.equals("advance")){
		//如果付款方式为账面扣款，则直接调用扣费函数
		userService = new UserServiceImpl();
			isDeduct = userService.Deletemoney("-",session,new Double(totalPrice*asjo),accountId.toString());
			if(!isDeduct){
				throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
			}
		}
			if((isDeduct && feeType.equals("advance")) || (feeType.equals("remit")))
			{
					//扣款成功或款到通知，则新建订单
					TNvOrder order = new TNvOrder();
					String orderIso = "00000000";
					order.setOrderId("0101"+OrderUtil.getOrderId());//获取流水号
				
					order.setAccountId(accountId);
					order.setLoginName(loginname);
					order.setCreateDate(new Date(System.currentTimeMillis()));
					
					if(feeType.equals("advance")){
						order.setOrderStatus("OS_FINISHED");
						order.setOrderMstatus("OMS_FINISHED");
					}
					if(feeType.equals("remit")){
						order.setOrderMstatus("OMS_NEW");
						order.setOrderStatus("OS_UNPAID");
					}
				if(drm_flag!=null&&!"".equals(drm_flag)){
					order.setBespoke("B_WEB");					//电子订单订购方式
				}else{
					order.setBespoke("B_UKEY");
				}
					order.setOrderType("OT_STANDARD"); 			//订单种类
					order.setOrderSubType("OST_ST_ELECTRONIC");	//电子订单
					order.setTotalPrice(new Double(totalPrice*asjo)); 		//总价格又是价格
					order.setQuotePrice(new Double(totalPrice));
					order.setActualPrice(new Double(totalPrice*asjo));
					order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
					
					
					if(feeType.equals("advance")){
						order.setConfirmDate(new Date(System.currentTimeMillis()));
						order.setConfirmer("SYS");
						order.setFinishDate(new Date(System.currentTimeMillis()));
					}
					//判断是否需要发票
					if(invoice!=null&&!"".equals(invoice)&&!"null".equals(invoice)){
						order.setInvoice(invoice);
					}
					session.save(order);
					orderdata.setOrderId(order.getOrderId());
					
					result_id.append("&");
					//产生iso主表
					DrmUtils drm = new DrmUtils();
					//获取机构信息
					DrmOrgCode orgInfo = null;
					String orgName = null;
					String orgTel = null;
					String orgUrl = null;
					// The organisation data comes from DrmUtils in the current session; without
					// it, the name, phone and URL elements are written as empty text.
					orgInfo =  drm.existedOrgInfoCurrentSess("01",session);
					if(orgInfo!=null){
						orgName = orgInfo.getOrgName();
						orgTel = orgInfo.getPhone();
						orgUrl = orgInfo.getRemark();							
					}
					//建立xml document
					Document document = DocumentHelper.createDocument();
					//根ELEMENT
					Element BusiInfo = document.addElement("BusiInfo");
					// The element order in BusiInfo and order is fixed here, and the text of each
					// element is filled in after all of them are added.
					Element firstChild = BusiInfo.addElement("orderFrom");
					firstChild.addText("cnis");
					Element orderChild = BusiInfo.addElement("order");

					Element orderCode=orderChild.addElement("orderCode");
					Element orderDate=orderChild.addElement("orderDate");
					Element organization=orderChild.addElement("organization");
					Element organizationTel = orderChild.addElement("organizationTel");
					Element organizationUrl = orderChild.addElement("organizationUrl");
					Element member = orderChild.addElement("member");
					Element memberContact = orderChild.addElement("memberContact");
					Element memberTel = orderChild.addElement("memberTel");
					Element memberEmail = orderChild.addElement("memberEmail");
					Element endDate = orderChild.addElement("endDate");
					Element standards = orderChild.addElement("standards");
					Element standard = null;
					orderCode.addText(order.getOrderId());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String orderDateStr = sdf.format(new Date());
					orderDate.addText(orderDateStr);
					organization.addText(orgName == null ? "" : orgName);
					organizationTel.addText(orgTel == null ? "" : orgTel);
					organizationUrl.addText(orgUrl == null ? "" : orgUrl);
					member.addText(operator.getOrgName()==null? "":operator.getOrgName());
					// The contact name falls back to the operator's login name when no real name
					// is set.
					memberContact.addText(operator.getRealName()!=null ? operator.getRealName(): operator.getLoginName());
					memberTel.addText(operator.getTelephone() == null ? "":operator.getTelephone());
					memberEmail.addText(operator.getEmail() == null ? "":operator.getEmail());
				
					//截止日期：当年二月的当前日
					Calendar c = new GregorianCalendar();
					// End date is February of the current year on today's day of month, clamped to
					// February's length, with the current time kept. The day is set to 1 before
					// the month changes, so that a day such as 30 cannot roll the date into March.
					int curDay = c.get(Calendar.DAY_OF_MONTH);
					c.set(Calendar.DAY_OF_MONTH, 1);
					c.set(c.MONTH, c.FEBRUARY);
					c.set(Calendar.DAY_OF_MONTH, Math.min(curDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
					String endDateStr = sdf.format(c.getTime());
					endDate.addText(endDateStr);
					//标准信息记录集合
					Element standard_code=null;//a100
					Element santard_originator=null;
					String a100Str = "";
					String a001Str = "";
					String a104Str = "";
					//生成一个订单条目
					for (int i = 0; i < result.size(); i++) { 
					
						standard = standards.addElement("standard");
						sdata = (TNvShopingcar)result.get(i);
						TNvOrderItem orderitem = new TNvOrderItem();
						orderitem.setOrderId(order.getOrderId());
						orderitem.setA001(sdata.getA001());
						orderitem.setA100(sdata.getA100());
						orderitem.setA847(sdata.getA847());
						orderitem.setEntityId(sdata.getEntityId());
						orderitem.setUnitPrice(sdata.getUnitPrice());
						orderitem.setQuantity(sdata.getQuantity());
						orderitem.setItemType(sdata.getItemType());
						orderitem.setElecMode(new Long(202));
					
						orderitem.setPages(Integer.valueOf(sdata.getPages().toString()));
					
						orderitem.setA104(sdata.getA102());
						orderitem.setEngTitle(sdata.getEngTitle());
						orderitem.setChiTitle(sdata.getEntityName());
						orderitem.setItemType(sdata.getItemType());
						orderitem.setLiteType("T_STANDARD");
						orderitem.setPrivType("PT_SEARCH");
						
						orderitem.setDealprice(new Double(sdata.getUnitPrice().floatValue()*asjo));
					
	    			session.save(orderitem);	
	    			//删除这个条目
					session.delete(sdata);
					
					// With several rows, each value is followed by ";", as in "X;Y;". With one
					// row, the bare value is used, as in "X".
					if(result.size()>1){
						a100Str +=sdata.getA100()+";";
						a001Str +=sdata.getA001()+";";
						a104Str +=sdata.getA102()+";";
					}else{
						a100Str =sdata.getA100();
						a001Str =sdata.getA001();
						a104Str =sdata.getA102();
					}
					// The language is looked up per a001 on the same thread's session. When no
					// DrmProductStandard row exists, the standard_language element gets "EN".
					DrmProductStandard dps = findIsoLanguage(sdata.getA001());
						//standard sub action
					standard_code = standard.addElement("standard_code");
					standard_code.addText(sdata.getA100());
					
					santard_originator = standard.addElement("standard_originator");
					// The standard_originator element carries the cart row's A102 value, the same
					// value stored as the item's A104.
					santard_originator.addText(sdata.getA102());
					
					if(dps!=null){
						santard_originator = standard.addElement("standard_language");
						santard_originator.addText(dps.getLanguage());
						}else{
						santard_originator = standard.addElement("standard_language");
						santard_originator.addText("EN");
					}
				}
					//注册版权信息
					String recordId = drm.SaveRecordCurrentSess("01",orgName,operator.getLoginName(),operator.getOrgName(),order.getOrderId(),orderDateStr,a100Str,a001Str,endDateStr,session,"cnis",a104Str);
					// A non-empty record id only triggers a console message; an empty one does not
					// stop the order.
					if(recordId!=null&&!"".equals(recordId)){
						System.out.println("版权注册成功！");
					}
										
					IsoDownUtil isoSendInfo = new IsoDownUtil();
					
					//返回是否顺利存放到数据库
					String isoInfo = isoSendInfo.sendIsoCenterInfo(document.asXML());
					
					// The DRM records are read after the send, and all of them get the same
					// status: "success" only when the send returned exactly "success", otherwise
					// "fail", including a null reply.
					List<DrmRecord> drmrecord = drm.existedDrmRecordCurrentSess(order.getOrderId(),session);
					DrmRecord drecord = null;
					if(isoInfo!=null&&"success".equals(isoInfo)){
						if(drmrecord!=null&&drmrecord.size()>0){
							for(int i=0;i<drmrecord.size();i++){
								drecord = drmrecord.get(i);
								drecord.setCallStatus("success");	
								session.update(drecord);
							}
						}
					}else{
						if(drmrecord!=null&&drmrecord.size()>0){
							for(int i=0;i<drmrecord.size();i++){
								drecord = drmrecord.get(i);
								drecord.setCallStatus("fail");	
								session.update(drecord);
							}
						}
					}
					
					System.out.println(document.asXML());
				
					// The return mirrors createOrderaa: "&" followed by the prefixed order id, or
					// an empty string when no order was written.
					result_id.append(order.getOrderId());
			}
		}
	tx.commit();
	}catch(PaymentException px){			//抛出扣费失败异常，告诉前台订购失败
	HibernateSessionFactory.rollbackTransaction(tx);
	throw new PaymentException(px.getMessage());
	}catch(Exception ex){
	ex.printStackTrace();
	HibernateSessionFactory.rollbackTransaction(tx);
	throw new ServiceException(getClass().getName() + "update()",ex);
	}finally{
	 HibernateSessionFactory.closeSession();
	 userService = null;
 }
return result_id.toString();
}	

/**
 * Reads the product standard for an a001 from the current session and does not close it.
 * uniqueResult gives null when none matches and throws when more than one row matches.
 */
public DrmProductStandard findIsoLanguage(String a001){
	Session session = HibernateSessionFactory.currentSession();
	Query query = session.createQuery("from DrmProductStandard d where 1 = 1 and  d.a001=:a001");
	query.setString("a001", a001);
	return (DrmProductStandard) query.uniqueResult();
}

	/**
	 * 扣费
	 * @param accountid
	 * @param session
	 * @param useCheck
	 * @param money
	 * @throws Exception
	 */
	
	public boolean koufei(String accountid, Session  session ,boolean useCheck, double money) throws Exception {
		
			// Deducts money only when useCheck is true. A false useCheck returns false without
			// touching the account, and a failed deduction throws PaymentException, which is
			// logged and re-thrown.
			UserService userService = null;
	       boolean isDeduct = false;
	       
		try {
			if(useCheck){
				userService = new UserServiceImpl();
				 isDeduct = userService.Deletemoney("-",session,money,accountid);
				if(!isDeduct){
					throw new PaymentException("Payment Exception");		//扣款失败，则抛出异常，订购失败
				}
			}
			return isDeduct;
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} 
	
	}

	public static void main(String[] args) throws Exception{
		DecimalFormat  df = new DecimalFormat("0.00");
		double agio2= 0.45;
		double totalunitprice = 49.5;
		// Example: 0.45 passes through Float, giving about 0.4499999881, and times 49.5 gives
		// about 22.2749994, which the "0.00" format prints as 22.27.
		totalunitprice=totalunitprice*Float.parseFloat(String.valueOf(agio2));
		System.out.println(Float.parseFloat(String.valueOf(agio2).toString()));
		System.out.print(df.format(totalunitprice));
	}
	
}
