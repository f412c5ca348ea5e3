/*
 * Declares the read operations that load a customer's orders and the records tied to one order:
 * delivery, end user, fees, sale mode, and the delegate, inquiry and subject request records.
 * Every lookup in the upper block declares MyOrderServiceExcption, while the paging setters and
 * the two list queries at the end declare no checked exception. Keys are not uniform: some lookups
 * take the order id as a String, others as a long, and one takes an int item id. Callers must
 * convert to the type each method declares.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.service.dao;

import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderList;
import com.cyvario.cnis.cssn.customersystem.myordermanage.exception.MyOrderServiceExcption;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvElectronicEntity;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvOeditionEntity;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleMode;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleModePrice;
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
import com.cyvario.cnis.cssn.salesystem.order.service.TNvServiceProduct;

import java.util.List;

public interface IOrderDAO {

	/**
	 * Lists the orders of one account filtered by a status string; searchEachOrderByAccountId
	 * takes the same two values in the reverse order.
	 */
	public OrderList searchOrderByAccountId(long accountId , String status)
			throws MyOrderServiceExcption;

	/**
	 * Narrows the account search to one login name under that account, with the same status
	 * filter.
	 */
	public OrderList searchOrderByLoginName(long accountId , String loginName , String status)
			throws MyOrderServiceExcption;

	public OrderList searchEachOrderByAccountId(String status, long accountId)
			throws MyOrderServiceExcption;

	/**
	 * Returns a whole TNvOrder keyed by the String order id, the same return type as
	 * getOrderItemInfoByOrderId.
	 */
	public TNvOrder getOrderItemByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public User getUserByLoginName(String loginName)
			throws MyOrderServiceExcption;

	/**
	 * The item key here is an int, while the electronic lookup just below takes its key as a long.
	 */
	public TNvOrderItem getOrderItemInfoByItemId(int orderItemId)
			throws MyOrderServiceExcption;

	public TNvElectronicEntity getElectronicByOrderId(long orderItemId)
			throws MyOrderServiceExcption;

	public TNvOeditionEntity getOeditionByOrderId(long orderId)
			throws MyOrderServiceExcption;

	public TNvServiceProduct getServiceByOrderId(long orderId)
			throws MyOrderServiceExcption;

	public TNvOrderServFee getServFeeByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvDeliverinfo getDeliverinfoByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderEnduserinfo getEnduserinfoByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderIsoIec getIsoIecByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderDelegateInquire getDelegateInquireByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderInquireNew getInquireNewByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderAvailVerify getAvailVerifyByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderAvailVerifyFile getAvailVerifyFileByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderDelegateTranslate getDelegateTranslateByOrderId(
			String orderId) throws MyOrderServiceExcption;

	public TNvOrderDelegateTransFile getDelegateTransFileByOrderId(
			String orderId) throws MyOrderServiceExcption;

	public TNvOrderSpecialSubject getSpecialSubjectByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderSpecialSubFile getSpecialSubFileByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderDelegateGet getDelegateGetByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderDelegateGetFile getDelegateGetFileByOrderId(String orderId)
			throws MyOrderServiceExcption;

	/**
	 * Price lookup keyed by a long order id; the sale mode record itself comes from
	 * getSaleModeByModeId, which is keyed by mode id instead.
	 */
	public TNvSaleModePrice getSaleModePriceByOrderId(long orderId)
			throws MyOrderServiceExcption;

	public TNvSaleMode getSaleModeByModeId(long modeId)
			throws MyOrderServiceExcption;

	/**
	 * Returns a raw List with no declared element type, so callers must cast each element to
	 * whatever the implementation puts in it.
	 */
	public List  getRedLineElecByBinding(long bindingId)
			throws MyOrderServiceExcption;

	public TNvOrder getOrderItemInfoByOrderId(String orderId)
			throws MyOrderServiceExcption;

	public TNvOrderPush getDelegatePushByOrderId(String orderId)
			throws MyOrderServiceExcption;

	/*
	 * Paging parameters
	 */
	public void setPagesize(int pagesize);

	/**
	 * Page number, page size and record total reach the DAO through these setters, not through the
	 * query signatures, so they are state of the implementing object rather than of a single call.
	 */
	public void setPageno(int pageno);

	public void setRectotal(int rectotal);

	/**
	 * Paged order search that, unlike the setters above, receives its paging as a Pagination
	 * argument; it filters by a list of login names, an order id, a status, and begin and end
	 * dates passed as strings, and returns a raw List.
	 */
	public List findorderlistInfo(List loginnames, String orderId, String orderStauts, String beginDate, String endDate, cn.gov.valtelio.cssn.wssort.Pagination pag);

	/**
	 * Download list for a login name and an app login name within a date range given as strings;
	 * like findorderlistInfo it returns a raw List and declares no checked exception.
	 */
	public List getUserDownList(String loginname, String apploginname, String status, String beginDate, String endDate);

}
