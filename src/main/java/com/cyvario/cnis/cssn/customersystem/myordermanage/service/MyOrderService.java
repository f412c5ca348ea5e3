/*
 * Loads a customer's orders for display: paged order lists, single orders and items, and, for one
 * order, an OrderObject assembled from the order, its owner, service fee, end-user and delivery
 * details, the detail records of its service sub-type, and its item list. The lookups delegate to
 * one IOrderDAO that the constructor creates for each instance. Paged searches first set page
 * number and size on that DAO and then run the query, so those calls must stay in that order. DAO
 * ServiceExceptions are rethrown as MyOrderServiceExcption with their message, while other
 * failures in the simple lookups are printed and rethrown as a plain Exception. A static switch,
 * shared by all instances, decides whether generated download URLs pass through TbsEncode.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.service;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.TbsEncode;
import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderList;
import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderObject;
import com.cyvario.cnis.cssn.customersystem.myordermanage.exception.MyOrderServiceExcption;
import com.cyvario.cnis.cssn.customersystem.myordermanage.service.dao.IOrderDAO;
import com.cyvario.cnis.cssn.customersystem.myordermanage.service.dao.hibernate.OrderHibernateDAO;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvElectronicEntity;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleMode;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerify;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerifyFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGet;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGetFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateInquire;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTransFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTranslate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderInquireNew;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderIsoIec;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderPush;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubject;
import com.cyvario.cnis.cssn.salesystem.order.service.VNvOrderitemsInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 我的订单服务类
 */
public class MyOrderService {

  // Dao类
  private IOrderDAO myOrderDao = null;
  /**
   * Class-wide rather than per instance, so setting it changes URL generation for every service
   * object; it starts false, which leaves download URLs unencoded.
   */
  private static boolean encodeSwitch = false;

  /**
   * 构造函数
   * 
   * @throws MyOrderServiceExcption
   */
  public MyOrderService() throws MyOrderServiceExcption {
    // Runs once per instance, so each service owns a separate DAO and therefore separate paging
    // settings. A ServiceException is rethrown carrying only its message text; any other failure
    // becomes a fixed message.
    try {
      if (myOrderDao == null)
        myOrderDao = new OrderHibernateDAO();
    } catch (ServiceException se) {
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      throw new MyOrderServiceExcption("Service Constructor Exception!");
    }
  }
  
  /**
   * Equivalent to calling the constructor; each call yields a new service with its own DAO.
   */
  public static MyOrderService newInstance() throws MyOrderServiceExcption {
	    return new MyOrderService();
  }  

  /**
   * 由登录用户Id查询该用户的OrderList
   * 
   * @param _accountId
   *            账号ID
   * @param iPageNo
   *            页号
   * @param iPageSize
   *            记录条数
   * @param ORDER_MSTATUS
   *            订单主状态类型
   *            
   * @return 订单列表
   * @throws Exception
   */
  public OrderList searchOrderListByAccountId(long _accountId, int iPageNo, int iPageSize, String ORDER_MSTATUS) throws Exception,
      MyOrderServiceExcption {
    try {
      // The DAO query takes no paging arguments, so page number and size must be set on the DAO
      // before the search that reads them.
      myOrderDao.setPageno(iPageNo);
      myOrderDao.setPagesize(iPageSize);

      return myOrderDao.searchOrderByAccountId(_accountId,ORDER_MSTATUS);
    } catch (ServiceException se) {
      // This clause comes before the general one because MyOrderServiceExcption is itself a
      // ServiceException: DAO service errors keep that type family and their message, while any
      // other exception has its stack trace printed and becomes a plain Exception.
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new Exception("MyOrderService searchOrderListByAccountId() Exception!");
    }
  }
  
  
  /**
   * 由登录名查询该用户的OrderList
   * @param _accountId
   * @param loginName
   * @param iPageNo
   * @param iPageSize
   * @param ORDER_MSTATUS
   * @throws Exception
   * @throws MyOrderServiceExcption
   */
  public OrderList searchOrderListByLoginName(long _accountId, String loginName, int iPageNo, int iPageSize, String ORDER_MSTATUS) throws Exception,
      MyOrderServiceExcption {
    try {
      // Same paging contract as the account-ID search: both setters run before the query.
      myOrderDao.setPageno(iPageNo);
      myOrderDao.setPagesize(iPageSize);

      // Both the account ID and the login name are passed to the DAO, together with the
      // main-status filter.
      return myOrderDao.searchOrderByLoginName(_accountId,loginName,ORDER_MSTATUS);
    } catch (ServiceException se) {
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new Exception("MyOrderService searchOrderListByAccountId() Exception!");
    }

  }  
  /**
   * 由OrderType,及该用户的Accountid,查找全部商品以及各个订单的状态信息。
   * 
   * @param _orderType
   * @param _accountId
   * @param iPageNo
   * @param iPageSize
   */
  public OrderList searchEachOrderListByAccountId(String _orderType, long _accountId, int iPageNo, int iPageSize)
      throws Exception, MyOrderServiceExcption {
    try {
      // The paging values are set first here as well, because the DAO query below receives only
      // the order type and account ID.
      myOrderDao.setPageno(iPageNo);
      myOrderDao.setPagesize(iPageSize);

      return myOrderDao.searchEachOrderByAccountId(_orderType, _accountId);
    } catch (ServiceException se) {
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();      
      throw new Exception("MyOrderService searchOrderListByAccountId() Exception!");
    }

  }

  /**
   * 得到订单详细信息
   * 
   * @param _orderId
   *            订单号
   * @return 该订单信息
   * @throws Exception
   */
  public TNvOrder searchOrderItemsByOrderId(String _orderId) throws Exception, MyOrderServiceExcption {
    try {
      // Unpaged lookup by order ID; its error handling mirrors the list searches.
      return myOrderDao.getOrderItemByOrderId(_orderId);
    } catch (ServiceException se) {
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();      
      throw new Exception("MyOrderService searchOrderItemsByOrderId() Exception!");
    }
  }

  /**
   * 
   * 由itemId获取订单项的信息
   * 
   * @param _itemId
   */
  public TNvOrderItem getOrderItemInfoByItemId(int _itemId) throws Exception, MyOrderServiceExcption {
    try {
      // Single-item lookup by numeric item ID, with the same two-level exception mapping.
      return myOrderDao.getOrderItemInfoByItemId(_itemId);
    } catch (ServiceException se) {
      throw new MyOrderServiceExcption(se.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();      
      throw new Exception("MyOrderService searchOrderItemsByOrderId() Exception!");
    }
  }

  /**
   * 得到订单对象
   * 
   * @param _orderId
   *            订单Id
   */
  public OrderObject getOrderObject(String _orderId) throws Exception, MyOrderServiceExcption {
    // The whole assembly shares one catch clause, so any failure, including a NullPointerException
    // from a missing order, sub-type or sale mode, surfaces as MyOrderServiceExcption carrying
    // that exception's message.
    try {
		DecimalFormat format = new DecimalFormat("#####.00");
        OrderObject _orderObject = new OrderObject();

		//订单信息
		TNvOrder _order = myOrderDao.getOrderItemInfoByOrderId(_orderId);
		// The order is fetched first because the user lookup on the next step needs its login
		// name; a null order would fail at that call.
		_orderObject.set_order(_order);
		
		//用户信息
		User _user = myOrderDao.getUserByLoginName(_order.getLoginName());
		_orderObject.set_user(_user);
		
		//订单服务费
		TNvOrderServFee _servFee = myOrderDao.getServFeeByOrderId(_orderId);
		_orderObject.set_orderServFee(_servFee);
		// The same fee record feeds both the fee field and the total-fee setter.
		_orderObject.setTotalOrderServFee(_servFee);
		
		//最终用户信息
		TNvOrderEnduserinfo _endUserInfo = myOrderDao.getEnduserinfoByOrderId(_orderId);
		// The end-user and delivery records are loaded for every order type, before the
		// service-specific branch.
		_orderObject.set_endUserInfo(_endUserInfo);
		
		//地址信息
		TNvDeliverinfo _deliverInfo = myOrderDao.getDeliverinfoByOrderId(_orderId);
		_orderObject.set_deliverInfo(_deliverInfo);
		
		//服务订单信息
		if(_order.getOrderType().equals("OT_SERVICE")){
			_orderObject.setServiceFlag("OT_SERVICE");
			//代查
			if(_order.getOrderSubType().equals("OST_SE_DELEGATE_INQUIRE")){
				// Each branch fetches its records by the same order ID and stores them on the
				// result, leaving the fields of other sub-types unset.
				TNvOrderDelegateInquire _delegateInquire = myOrderDao.getDelegateInquireByOrderId(_orderId);
				_orderObject.set_delegateInquire(_delegateInquire);
			}
			
			//代译
			if(_order.getOrderSubType().equals("OST_SE_DELEGATE_TRANSLATE")){
				// Translation, availability-verification, special-subject and delegate-get orders
				// each load a main record plus a separate file record.
				TNvOrderDelegateTranslate _delegateTranslate = myOrderDao.getDelegateTranslateByOrderId(_orderId);
				TNvOrderDelegateTransFile _delegateTransFile = myOrderDao.getDelegateTransFileByOrderId(_orderId);
				_orderObject.set_delegateTranslate(_delegateTranslate);
				_orderObject.set_delegateTransFile(_delegateTransFile);
			}
			
			//可获校验
			if(_order.getOrderSubType().equals("OST_SE_AVAIL_VERIFY")){
				TNvOrderAvailVerify _availVerify = myOrderDao.getAvailVerifyByOrderId(_orderId);
				TNvOrderAvailVerifyFile _availVerifyFile = myOrderDao.getAvailVerifyFileByOrderId(_orderId);
				_orderObject.set_availVerify(_availVerify);
				_orderObject.set_availVerifyFile(_availVerifyFile);
			}
			
			//查新
			if(_order.getOrderSubType().equals("OST_SE_INQUIRE_NEW")){
				TNvOrderInquireNew _inquireNew = myOrderDao.getInquireNewByOrderId(_orderId);
				_orderObject.set_inquireNew(_inquireNew);
			}	
			
			//专题情报
			if(_order.getOrderSubType().equals("OST_SE_SPECIAL_SUBJECT")){
				TNvOrderSpecialSubject _specialSubject = myOrderDao.getSpecialSubjectByOrderId(_orderId);
				TNvOrderSpecialSubFile _specialSubFile = myOrderDao.getSpecialSubFileByOrderId(_orderId);
				_orderObject.set_specialSubject(_specialSubject);
				_orderObject.set_specialSubFile(_specialSubFile);
			}
			
			//ISO/IEC
			if(_order.getOrderSubType().equals("OST_SE_ISO_IEC")){
				TNvOrderIsoIec _isoIec = myOrderDao.getIsoIecByOrderId(_orderId);
				_orderObject.set_isoIec(_isoIec);
			}
			
			//代查代收服务
			if(_order.getOrderSubType().equals("OST_SE_DELEGATE_GET")){
				TNvOrderDelegateGet _delegateGet = myOrderDao.getDelegateGetByOrderId(_orderId);
				TNvOrderDelegateGetFile _delegateGetFile = myOrderDao.getDelegateGetFileByOrderId(_orderId);
				_orderObject.setDelegateGet(_delegateGet);
				_orderObject.setDelegateGetFile(_delegateGetFile);
			}
			
			//推送服务
			if(_order.getOrderSubType().equals("OST_SE_PUSH_SET")){
				TNvOrderPush _delegatePush = myOrderDao.getDelegatePushByOrderId(_orderId);
				_orderObject.set_push(_delegatePush);
			}
		}
		
		//获得订单所购买的商品
		List itemList = null;
		// itemList stays null when the order has no item list; the merge step is then skipped and
		// null is stored in the result.
		if (_order.get_orderItems()!=null){
		  itemList = _order.get_orderItems();		  
		}
		
		if (itemList != null) {
			// The order's own list is iterated here, and any extra entries are collected in nlist
			// and added only after the loop, so the list is never changed while its iterator is in
			// use.
			Iterator it = itemList.iterator();
			VNvOrderitemsInfo _VNvOrderitemsInfo = null;
			StringBuffer url = null;
		 	int i = 0;
		 	List nlist = new ArrayList();
		 	while (it.hasNext()) {
		 		// Each element is cast to VNvOrderitemsInfo, so the item list must hold only that
		 		// type, or a ClassCastException aborts the whole assembly through the outer catch.
		 		_VNvOrderitemsInfo = (VNvOrderitemsInfo) it.next();
		  //标准
		    if("OST_ST_ELECTRONIC".equals(_order.getOrderSubType())) {
			Iterator itRedLine = null;
			// The enclosing branch tests the order's sub-type, not the item's, so for an
			// electronic standard order every item with an entity ID gets a sale-mode lookup by
			// its electronic mode. Items without an entity ID keep no mode name.
			if (_VNvOrderitemsInfo.getEntityId() != null) {
				// A null sale mode would throw at getModeName and abort the assembly through the
				// outer catch.
				TNvSaleMode _saleModeEntity = myOrderDao.getSaleModeByModeId(_VNvOrderitemsInfo.getElecMode());
			    String modeName = _saleModeEntity.getModeName();
			    _VNvOrderitemsInfo.setModeName(modeName);
			    //红线版文件
				if("EET_REDLINE".equals(_VNvOrderitemsInfo.getElecentityType())) {
			    	//获取赠品文件
			    	VNvOrderitemsInfo redItem = null;
			    	StringBuffer urlRed = null;
			    	if (itRedLine != null){
			    		while (itRedLine.hasNext()) {
			    			//获取数据
			    			redItem = new VNvOrderitemsInfo();
			    			redItem.setModeName("赠品");
			    			redItem.setA100(_VNvOrderitemsInfo.getA100());
			    			redItem.setUnitPrice(new Double(0));
			    			redItem.setItemType("IT_ELEC");
			    			TNvElectronicEntity _redLineElecEntity = (TNvElectronicEntity) itRedLine.next();
			    			redItem.setElecentityId(_redLineElecEntity.getElecentityId());
			    			redItem.setLanguage(_redLineElecEntity.getLanguage());
			    			redItem.setPageformat(_redLineElecEntity.getPageformat());
			    			redItem.setPagenumber(new Long((_redLineElecEntity.getPagenumber()==null)?0:_redLineElecEntity.getPagenumber().intValue()));
			    			redItem.setFilesize(_redLineElecEntity.getFilesize());
			    			redItem.setElecentityType(_redLineElecEntity.getElecentityType());
			    			url = new StringBuffer();
			    			if(_order.getConfirmDate() != null) {
			    				url.append(_order.getConfirmDate().toString().substring(0, 10));
			    			}
			    			
			    			urlRed = new StringBuffer();
			    			urlRed.append("fp=ASTM/");
			    			//文件名称
			    			urlRed.append(_VNvOrderitemsInfo.getFilename() + "&st=授权用户：");
			    			urlRed.append(_endUserInfo.getEnduserName() + "，购买日期：");
			    			if(_order.getConfirmDate() != null) {
			    				urlRed.append(_order.getConfirmDate().toString().substring(0, 10));
			    			}
			    			urlRed.append("，订单：" + _VNvOrderitemsInfo.getOrderId());
			    			urlRed.append("&bt=" + _order.getAccountId() + "&ap=" + _saleModeEntity.getAllowprint() + "&ac=" + _saleModeEntity.getAllowcopy() + "&Days=" + _saleModeEntity.getExpireDays());
			    			if(encodeSwitch) redItem.setDownloadUrl(TbsEncode.EncodeParameter(urlRed.toString().trim()));
			    			else redItem.setDownloadUrl(urlRed.toString().trim());
			    			
			    			if (_order.getConfirmDate() != null) {
			    			    if (IsOvertime(_order.getConfirmDate(), _saleModeEntity.getExpireDays())) {
			    			        redItem.setIsDownload("true");
			    			    }
			    			    else {
			    			        redItem.setIsDownload("false");
			    			    }
			    			}
			    			else {
			    			    redItem.setIsDownload("false");
			    			}
			    			nlist.add(redItem);
			    		}
			    	}
				}
			}
		    } else if("OT_ELEC".equals(_VNvOrderitemsInfo.getOpraType())) {
		    	//TODO 其他文件处理赠品
				url = new StringBuffer();
		    	
		    }
		    i++;
		  }
		  // Collected entries are placed after all purchased items, in the order they were
		  // gathered.
		  if(nlist != null){
		  	for (i = 0; i < nlist.size(); i++){
		  		itemList.add((VNvOrderitemsInfo)nlist.get(i));
		  	}
		  }
		}
		// Stores the same list object returned by get_orderItems(), now with any appended entries,
		// or null when there was none.
		_orderObject.setItemList(itemList);
		
		return _orderObject;
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MyOrderServiceExcption(ex.getMessage());
    }

  }

  /**
   * 下载时间是否仍在有效期内
   * @param confirmDate 开始日期
   * @param expireDays  有效天数，为0时按7天计
   * @return true 表示仍在有效期内
   */
  private boolean IsOvertime(Date confirmDate, Short expireDays) {
      // expireDays is unboxed for this comparison, so a null Short throws NullPointerException.
      if (expireDays == 0)
          expireDays = Short.valueOf("7");
      // Whole elapsed days: the millisecond difference is divided by 86,400,000 in long
      // arithmetic, then 0.5 is added and the Double is cut back to long. For example, 6 days 20
      // hours gives 6, then 6.5, then 6, which is below 7, so the window is open; 7 days 2 hours
      // gives 7, so it is closed.
      long minDate = new Double( (new Date(System.currentTimeMillis()).getTime() - confirmDate.getTime()) / (24*60*60*1000) + 0.5).longValue();
      // The comparison is strict: once the day count reaches expireDays the window is closed. A
      // confirm date in the future gives a negative count and therefore counts as open.
      if (minDate < expireDays)
          return true;
      else 
          return false;
  }
  /**
 * @return the encodeSwitch
 */
public static boolean isEncodeSwitch() {
	// Static read of the class-wide switch, so no instance is needed to check it.
	return encodeSwitch;
}
/**
 * @param encodeSwitch the encodeSwitch to set
 */
public static void setEncodeSwitch(boolean encodeSwitch) {
	// Writes the class-wide switch, so every existing and future instance uses the new value on
	// its next getOrderObject call.
	MyOrderService.encodeSwitch = encodeSwitch;
}

}
