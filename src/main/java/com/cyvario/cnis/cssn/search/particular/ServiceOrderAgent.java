/*
 * Builds a service order from a shopping-cart order wrap and submits it to the shoppingCarBiz EJB.
 * Both methods copy the customer and delivery fields into one TOrderData, with status "new" and
 * the current time as its begin date. They then walk every ServiceOrderItem and flatten its three
 * optional sub-item maps (standard, translation and processing) into one list of two-entry maps.
 * Each map pairs a TOrderItemData under "item" with its detail record under "itemInfo". The header
 * and the list go into the EJB-side OrderWrap, and a bean created from the home looked up by name
 * receives them through addShoppingCar. process1 returns the order id that call yields and process
 * returns nothing; each failure is rethrown as a ServiceProcessException.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.ejb.shoppingCar.TOrderData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TOrderItemData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceAddtData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceStanData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceTranData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBiz;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBizHome;
import com.cyvario.cnis.cssn.search.error.ServiceProcessException;
import com.cyvario.cnis.cssn.shoppingcar.AddtServiceSubItem;
import com.cyvario.cnis.cssn.shoppingcar.OrderAgent;
import com.cyvario.cnis.cssn.shoppingcar.OrderWrap;
import com.cyvario.cnis.cssn.shoppingcar.ServiceOrderItem;
import com.cyvario.cnis.cssn.shoppingcar.StanServiceSubItem;
import com.cyvario.cnis.cssn.shoppingcar.TranServiceSubItem;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.CreateException;

/**
 * <b>概述：</b>中心的服务项订单处理类。<br>
 */
public class ServiceOrderAgent implements OrderAgent {
	/**
	 * The class keeps no fields, so each call works only on its own locals and one instance can be
	 * reused for many orders.
	 */
	public ServiceOrderAgent() throws ServiceProcessException {}
	/**
	 * OrderAgent entry point. It runs the same mapping and submission as process1 but keeps no
	 * result from addShoppingCar.
	 */
	public void process ( OrderWrap order ) throws Exception {
		try {
			ServiceLocator mEjbLocator = ServiceLocator.getInstance();
			// The home lookup comes before any mapping, so a failed lookup ends the call before
			// any order data is built.
			shoppingCarBizHome mBizHome = (shoppingCarBizHome)mEjbLocator.getHome("shoppingCarBiz" ,shoppingCarBizHome.class );//获取ejb对象。
			TOrderData mTOrderData = new TOrderData();
			mTOrderData.setAddress(order.getAddress());
			mTOrderData.setBargain(order.getBargain());
			mTOrderData.setOosHandle(order.getOosHandle());
			mTOrderData.setRemark(order.getRemark());
			mTOrderData.setSendMode(order.getSendMode());
			// Every order submitted through this class starts in the "new" status, whatever the
			// wrap holds.
			mTOrderData.setStatus("new");
			mTOrderData.setPriority(order.getPriority());
			mTOrderData.setPayMode(order.getPayMode());
			mTOrderData.setContact(order.getContact());
			// The customer id is copied only when it is positive; for 0 or a negative id the field
			// is left unset.
			if(order.getCustomerId() > 0)
			mTOrderData.setCustomerId(new Long(order.getCustomerId()));
			mTOrderData.setCustomerName(order.getCustomerName());
			Timestamp _tempDate;
			// The begin date is this server's clock at submission, not a value taken from the
			// order.
			long temp = System.currentTimeMillis();
			_tempDate = new Timestamp(temp);
			mTOrderData.setBeginDate(_tempDate);
			mTOrderData.setTel(order.getTel());
			mTOrderData.setMobilePhone(order.getCellphone());
			mTOrderData.setEmail(order.getEmail());
			mTOrderData.setFax(order.getFax());
			mTOrderData.setZipCode(order.getZipCode());
			mTOrderData.setPayMode(order.getPayMode());
			// Holds one entry per sub-item across all items. Its order follows HashMap iteration,
			// so it need not match the order in which items were added.
			ArrayList _tempArrarList = new ArrayList();
			// Fully qualified because the imported OrderWrap is the cart-side parameter type; this
			// one is the EJB's transfer type.
			com.cyvario.cnis.cssn.ejb.shoppingCar.OrderWrap _tempOrderWrap = new com.cyvario.cnis.cssn.ejb.shoppingCar.OrderWrap();
			ServiceOrderItem soi;
			/**订单明细表**/
			TOrderItemData mTOrderItemData;
			/**服务项目之普通服务表**/
			TServiceStanData mTServiceStanData;
			/**服务项目之加工服务表**/
			TServiceAddtData mTServiceAddtData;
			/**服务项目之翻译服务表**/
			TServiceTranData mTServiceTranData;
			// Each value is cast to ServiceOrderItem, so a value of any other type raises
			// ClassCastException, which the last catch turns into the generic error.
			Collection items = order.getItems().values();
			for(Iterator itemIt = items.iterator();itemIt.hasNext();){
				soi = (ServiceOrderItem)itemIt.next();
				/**订单明细表与服务项目之详细信息组成一个HashMap对象**/
				HashMap stanHm = soi.getStanServ();
				// A null map skips this service kind and an empty map adds nothing. Example: an
				// item with 2 standard, 1 translation and no processing sub-items adds 3 entries.
				if(stanHm != null){/**说明普通服务项存在**/
					for(Iterator stanIt = stanHm.values().iterator();stanIt.hasNext();){
						StanServiceSubItem sssi = (StanServiceSubItem)stanIt.next();
						mTOrderItemData = new TOrderItemData();
						// Only standard sub-items carry a price; translation and processing line
						// records are built without one.
						mTOrderItemData.setPrice(new Float(sssi.getServPrice()));
						mTOrderItemData.setItemKind("T_SERVICE_STAN");//服务项目之普通服务说明类型
						mTOrderItemData.setMediumType(sssi.getItemType());
						mTOrderItemData.setQuantity(new Long(sssi.getQuantity()));
						mTServiceStanData = new TServiceStanData();
						mTServiceStanData.setPageNum(sssi.getPageNum());
						mTServiceStanData.setServType(sssi.getServType());
						// Standard detail takes its level id from the sub-item itself, while
						// translation and processing take it from the parent item's getMercId.
						mTServiceStanData.setUlevelId(sssi.getULevelId());
						mTServiceStanData.setUlevelTitle(soi.getMercName());
						mTServiceStanData.setUlevelType(soi.getMercType());
						mTServiceStanData.setLangType(sssi.getLangType());
						// The fixed keys "item" and "itemInfo" are the only way an entry's
						// consumer can tell the line record from its detail record.
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceStanData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
				HashMap tranHm = soi.getTranServ();
				if(tranHm != null){/**说明翻译服务项存在**/
					for(Iterator tranIt = tranHm.values().iterator();tranIt.hasNext();){
						TranServiceSubItem tssi = (TranServiceSubItem)tranIt.next();
						mTOrderItemData = new TOrderItemData();
						// The item kind tells which detail type sits under "itemInfo": here
						// TServiceTranData.
						mTOrderItemData.setItemKind("T_SERVICE_TRAN");
						mTOrderItemData.setMediumType(tssi.getItemType());
						mTOrderItemData.setQuantity(new Long(tssi.getQuantity()));
						mTServiceTranData = new TServiceTranData();
						mTServiceTranData.setLangType(tssi.getLangType());
						mTServiceTranData.setPageNum(tssi.getPageNum());
						mTServiceTranData.setServType(tssi.getServType());
						// The level id, title and type all come from the parent item, so every
						// translation sub-item of one item shares them.
						mTServiceTranData.setUlevelId(soi.getMercId());
						mTServiceTranData.setUlevelTitle(soi.getMercName());
						mTServiceTranData.setUlevelType(soi.getMercType());
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceTranData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
				HashMap addtHm = soi.getAddtServ();
				if(addtHm != null){/**说明加工服务项存在**/
					for(Iterator addtIt = addtHm.values().iterator();addtIt.hasNext();){
						AddtServiceSubItem assi = (AddtServiceSubItem)addtIt.next();
						mTOrderItemData = new TOrderItemData();
						mTOrderItemData.setItemKind("T_SERVICE_ADDT");
						mTOrderItemData.setMediumType(assi.getItemType());
						mTOrderItemData.setQuantity(new Long(assi.getQuantity()));
						// Processing detail records a modification code and title in place of the
						// page count and language used by the other two kinds.
						mTServiceAddtData = new TServiceAddtData();						
						mTServiceAddtData.setModiCode(assi.getModiCode());
						mTServiceAddtData.setModiTitle(assi.getModiTitle());
						mTServiceAddtData.setUlevelId(soi.getMercId());
						mTServiceAddtData.setUlevelTitle(soi.getMercName());
						mTServiceAddtData.setUlevelType(soi.getMercType());
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceAddtData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
			}
			_tempOrderWrap.setTOrderData(mTOrderData);
			_tempOrderWrap.setItems(_tempArrarList);
			// The bean is created only after the whole list is built, so a mapping error never
			// reaches the EJB.
			shoppingCarBiz mBiz = mBizHome.create();
			/** @todo 获取返回的订单号,添加相应处理 */
			mBiz.addShoppingCar(_tempOrderWrap);
		} catch (CreateException ce) {
			// Raised by create() when the bean instance cannot be made.
			throw new ServiceProcessException("建立订单处理服务对象出错!");
		} catch (RemoteException re) {
			// Raised by the remote calls to create() or addShoppingCar.
			throw new ServiceProcessException("建立订单处理服务时发生远程错误!");
		} catch (Exception e) {
			// Catches every other failure, such as a null items map or a failed cast, under one
			// generic message.
			throw new ServiceProcessException("建立订单处理服务时发生错误!");
		}
	}
	/**
	 * Same mapping and submission as process, but hands back the id string that addShoppingCar
	 * returns. A failure throws instead, so reaching the return means the call completed.
	 */
	public String process1( OrderWrap order ) throws Exception {
		try {
			ServiceLocator mEjbLocator = ServiceLocator.getInstance();
			shoppingCarBizHome mBizHome = (shoppingCarBizHome)mEjbLocator.getHome("shoppingCarBiz" ,shoppingCarBizHome.class );//获取ejb对象。
			String orderId = null;
			TOrderData mTOrderData = new TOrderData();
			mTOrderData.setAddress(order.getAddress());
			mTOrderData.setBargain(order.getBargain());
			mTOrderData.setOosHandle(order.getOosHandle());
			mTOrderData.setRemark(order.getRemark());
			mTOrderData.setSendMode(order.getSendMode());
			mTOrderData.setStatus("new");
			mTOrderData.setPriority(order.getPriority());
			mTOrderData.setPayMode(order.getPayMode());
			mTOrderData.setContact(order.getContact());
			if(order.getCustomerId() > 0)
			mTOrderData.setCustomerId(new Long(order.getCustomerId()));
			mTOrderData.setCustomerName(order.getCustomerName());
			Timestamp _tempDate;
			long temp = System.currentTimeMillis();
			_tempDate = new Timestamp(temp);
			mTOrderData.setBeginDate(_tempDate);
			mTOrderData.setTel(order.getTel());
			mTOrderData.setMobilePhone(order.getCellphone());
			mTOrderData.setEmail(order.getEmail());
			mTOrderData.setFax(order.getFax());
			mTOrderData.setZipCode(order.getZipCode());
			mTOrderData.setPayMode(order.getPayMode());
			ArrayList _tempArrarList = new ArrayList();
			// Built from scratch here as in process; nothing is shared between the two methods.
			com.cyvario.cnis.cssn.ejb.shoppingCar.OrderWrap _tempOrderWrap = new com.cyvario.cnis.cssn.ejb.shoppingCar.OrderWrap();
			ServiceOrderItem soi;
			TOrderItemData mTOrderItemData;
			TServiceStanData mTServiceStanData;
			TServiceAddtData mTServiceAddtData;
			TServiceTranData mTServiceTranData;
			Collection items = order.getItems().values();
			for(Iterator itemIt = items.iterator();itemIt.hasNext();){
				soi = (ServiceOrderItem)itemIt.next();
				/**订单明细表与服务项目详细信息组成一个HashMap对象**/
				HashMap stanHm = soi.getStanServ();
				if(stanHm != null){/**说明普通服务项存在**/
					for(Iterator stanIt = stanHm.values().iterator();stanIt.hasNext();){
						StanServiceSubItem sssi = (StanServiceSubItem)stanIt.next();
						mTOrderItemData = new TOrderItemData();
						mTOrderItemData.setPrice(new Float(sssi.getServPrice()));
						mTOrderItemData.setItemKind("T_SERVICE_STAN");
						mTOrderItemData.setMediumType(sssi.getItemType());
						mTOrderItemData.setQuantity(new Long(sssi.getQuantity()));
						mTServiceStanData = new TServiceStanData();
						mTServiceStanData.setPageNum(sssi.getPageNum());
						mTServiceStanData.setServType(sssi.getServType());
						mTServiceStanData.setUlevelId(sssi.getULevelId());
						mTServiceStanData.setUlevelTitle(soi.getMercName());
						mTServiceStanData.setUlevelType(soi.getMercType());
						mTServiceStanData.setLangType(sssi.getLangType());
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceStanData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
				HashMap tranHm = soi.getTranServ();
				if(tranHm != null){/**说明翻译服务项存在**/
					for(Iterator tranIt = tranHm.values().iterator();tranIt.hasNext();){
						TranServiceSubItem tssi = (TranServiceSubItem)tranIt.next();
						mTOrderItemData = new TOrderItemData();
						mTOrderItemData.setItemKind("T_SERVICE_TRAN");
						mTOrderItemData.setMediumType(tssi.getItemType());
						mTOrderItemData.setQuantity(new Long(tssi.getQuantity()));
						mTServiceTranData = new TServiceTranData();
						mTServiceTranData.setLangType(tssi.getLangType());
						mTServiceTranData.setPageNum(tssi.getPageNum());
						mTServiceTranData.setServType(tssi.getServType());
						mTServiceTranData.setUlevelId(soi.getMercId());
						mTServiceTranData.setUlevelTitle(soi.getMercName());
						mTServiceTranData.setUlevelType(soi.getMercType());
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceTranData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
				HashMap addtHm = soi.getAddtServ();
				if(addtHm != null){/**说明加工服务项存在**/
					for(Iterator addtIt = addtHm.values().iterator();addtIt.hasNext();){
						AddtServiceSubItem assi = (AddtServiceSubItem)addtIt.next();
						mTOrderItemData = new TOrderItemData();
						mTOrderItemData.setItemKind("T_SERVICE_ADDT");
						mTOrderItemData.setMediumType(assi.getItemType());
						mTOrderItemData.setQuantity(new Long(assi.getQuantity()));
						mTServiceAddtData = new TServiceAddtData();						
						mTServiceAddtData.setModiCode(assi.getModiCode());
						mTServiceAddtData.setModiTitle(assi.getModiTitle());
						mTServiceAddtData.setUlevelId(soi.getMercId());
						mTServiceAddtData.setUlevelTitle(soi.getMercName());
						mTServiceAddtData.setUlevelType(soi.getMercType());
						HashMap _tempHasmMap = new HashMap();
						_tempHasmMap.put("item", mTOrderItemData);
						_tempHasmMap.put("itemInfo", mTServiceAddtData);
						_tempArrarList.add(_tempHasmMap);
					}
				}
			}
			_tempOrderWrap.setTOrderData(mTOrderData);
			_tempOrderWrap.setItems(_tempArrarList);
			shoppingCarBiz mBiz = mBizHome.create();
			// The returned id is passed straight to the caller with no checks.
			orderId = mBiz.addShoppingCar(_tempOrderWrap);
			return orderId;
		} catch (CreateException ce) {
			throw new ServiceProcessException("建立订单处理服务对象出错!");
		} catch (RemoteException re) {
			throw new ServiceProcessException("建立订单处理服务时发生远程错误!");
		} catch (Exception e) {
			throw new ServiceProcessException("建立订单处理服务时发生错误!");
		}
	}
}
