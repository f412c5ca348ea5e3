/*
 * Gives the web layer one entry point to shopping-cart storage and order creation. The constructor
 * creates a TNvShopingcarServiceImpl, and every method forwards its arguments to the same-named
 * service method, returning its result unchanged. Errors are mapped in one fixed way: a
 * ServiceException becomes a DelegateException with the same message, and other failures print a
 * stack trace and become an Exception with fixed text. The order-creating methods, and
 * createUserDeliverinfo, additionally let a PaymentException through as a new PaymentException
 * with the original message.
 */
package com.cyvario.cnis.cssn.salesystem.order;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.salesystem.order.service.ITNvShopingcarService;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvShopingcar;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvShopingcarServiceImpl;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvUserDeliverinfo;
import com.cyvario.cnis.cssn.shoppingcar.MerchandiseCar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TNvShopingCarDegate {

	/**
	 * Set once in the constructor; every cart and order call goes through it.
	 */
	private ITNvShopingcarService IService = null;

	/**
	 * A ServiceException during service creation keeps its message. Any other failure is replaced
	 * by the fixed constructor text.
	 */
	public TNvShopingCarDegate() throws DelegateException {
		try {
			if (IService == null) {
				IService = new TNvShopingcarServiceImpl();
			}
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			throw new DelegateException(
					"TNvShopingCarDegate Constructor Exception!");
		}
	}

	/**
	 * Each call builds a fresh delegate and therefore a fresh service instance.
	 */
	public static TNvShopingCarDegate newInstance() throws DelegateException {
		return new TNvShopingCarDegate();
	}

	/**
	 * Hands the cart item, both maps and a102 to the service together and returns the Long ID it
	 * produces.
	 */
	public Long add(TNvShopingcar mdata,HashMap emap,HashMap rmap,String a102) throws ServiceException,
			Exception {
		Long id = null; // 返回订购ID
		try {
			id = IService.add(mdata,emap,rmap,a102);
			return id;
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate add() Exception!");
		}
	}

	/**
	 * Updates one cart record. A ServiceException from the service reaches the caller as
	 * DelegateException.
	 */
	public void update(TNvShopingcar mdata) throws ServiceException, Exception {
		try {
			IService.update(mdata);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate update() Exception!");
		}
	}

	/**
	 * List form of update; the whole list goes to the service in one call.
	 */
	public void update(List list) throws ServiceException, Exception {
		try {
			IService.update(list);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate update() Exception!");
		}
	}

	/**
	 * Passes the list to the service's quantity update. Non-service errors surface with the same
	 * fixed text as update.
	 */
	public void updateQuantity(List list) throws ServiceException, Exception {
		try {
			IService.updateQuantity(list);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate update() Exception!");
		}
	}

	/**
	 * Removes one cart record by its ID.
	 */
	public void delete(Long id) throws ServiceException, Exception {
		try {
			IService.delete(id);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate delete() Exception!");
		}
	}

	/**
	 * List form of delete; the list is passed through in a single service call.
	 */
	public void delete(List list) throws ServiceException, Exception {
		try {
			IService.delete(list);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate delete() Exception!");
		}
	}

	/**
	 * Removes cart records selected by both the account ID and the login name. Which records match
	 * is decided by the service.
	 */
	public void deleteAll(Long accountid, String loginname)
			throws ServiceException, Exception {
		try {
			IService.deleteAll(accountid, loginname);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate deleteAll() Exception!");
		}
	}

	/**
	 * Returns whatever the service finds for the ID, including null if the service returns null.
	 */
	public TNvShopingcar getById(Long id) throws ServiceException, Exception {
		TNvShopingcar mdata = null;
		try {
			mdata = IService.getById(id);
			return mdata;
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Builds an order from the account's cart with delivery info, end-user info, fee type and
	 * service flag. It returns the service's result string.
	 */
	public String createOrder(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			String Flag_Serv) throws PaymentException, ServiceException,
			Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrder(accountId, loginname, mdata, edata,
					feeType, Flag_Serv);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Same flow as the six-argument createOrder, with an invoice value added.
	 */
	public String createOrder(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			String Flag_Serv, String invoice) throws PaymentException,
			ServiceException, Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrder(accountId, loginname, mdata, edata,
					feeType, Flag_Serv, invoice);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Extends the invoice form with the float asjo and drm_flag, both passed through unchanged.
	 */
	public String createOrderaa(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			String Flag_Serv, String invoice, float asjo,String drm_flag)
			throws PaymentException, ServiceException, Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrderaa(accountId, loginname, mdata,
					edata, feeType, Flag_Serv, invoice, asjo,drm_flag);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}
	
	/**
	 * Adds the ukey ID and the acting Operator to the createOrderaa arguments. Error mapping is
	 * identical.
	 */
	public String createOrderIso(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			String Flag_Serv, String invoice, float asjo,String drm_flag,String ukeyid,Operator operator)
			throws PaymentException, ServiceException, Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrderIso(accountId, loginname, mdata,
					edata, feeType, Flag_Serv, invoice, asjo,drm_flag, ukeyid, operator);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Orders from a MerchandiseCar object instead of a service flag.
	 */
	public String createOrder(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			MerchandiseCar iMerchandiseCar) throws PaymentException,
			ServiceException, Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrder(accountId, loginname, mdata, edata,
					feeType, iMerchandiseCar);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Orders from a caller-supplied item map instead of the stored cart contents. Fee type and
	 * service flag are forwarded as given.
	 */
	public String createOrderByThird(Long accountId, String loginname,
			TNvDeliverinfo mdata, TNvOrderEnduserinfo edata, String feeType,
			String Flag_Serv,Map orderItem) throws PaymentException, ServiceException, Exception {
		String iscreate = null; // 返回订购ID
		try {
			iscreate = IService.createOrderByThird(accountId, loginname, mdata, edata,
					feeType, Flag_Serv,orderItem);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}

	/**
	 * Stores a delivery address for the login and returns the service's Long result. Its errors
	 * map like those of the order methods.
	 */
	public Long createUserDeliverinfo(String loginname,
			TNvUserDeliverinfo mdata) throws PaymentException,
			ServiceException, Exception {
		Long iscreate = null;
		try {
			iscreate = IService.createUserDeliverinfo(loginname, mdata);
			return iscreate;
		} catch (PaymentException px) {
			throw new PaymentException(px.getMessage());
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("TNvShopingCarDegate getById() Exception!");
		}
	}
}
