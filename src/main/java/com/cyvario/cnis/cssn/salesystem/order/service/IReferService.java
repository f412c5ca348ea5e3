/*
 * Declares one method per kind of request that stores an order together with its detail record, an
 * optional file record and delivery info, and returns the order id as a String. ReferServiceImpl
 * implements each method in a single Hibernate transaction.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

public interface IReferService {
	public String addTNvOrderPushCount(TNvOrder morder,TNvOrderPush push,TNvDeliverinfo mdeliver) throws ServiceException;
	public String addTNvOrderAvailVerify(TNvOrder morder,TNvOrderAvailVerify mdata,TNvOrderAvailVerifyFile mFile,TNvDeliverinfo mdeliver)throws ServiceException;
	public String addTNvOrderSpecialSubject(TNvOrder morder,TNvOrderSpecialSubject mdata,TNvOrderSpecialSubFile mFile,TNvDeliverinfo mdeliver)throws ServiceException;
	public String addTNvOrderDelegateTranslate(TNvOrder morder,TNvOrderDelegateTranslate mdata,TNvOrderDelegateTransFile mFile,TNvDeliverinfo mdeliver)throws ServiceException;
	/**
	 * In ReferServiceImpl this method and the next two have no null checks, so callers must pass
	 * all three arguments.
	 */
	public String addTNvOrderInquireNew(TNvOrder morder,TNvOrderInquireNew mdata,TNvDeliverinfo mdeliver) throws ServiceException;
	public String addTNvOrderIsoIec(TNvOrder morder,TNvOrderIsoIec mdata,TNvDeliverinfo mdeliver) throws ServiceException;
	public String addTNvOrderDelegateInquire(TNvOrder morder,TNvOrderDelegateInquire mdata,TNvDeliverinfo mdeliver) throws ServiceException;
	public String addTNvOrderDelegateGet(TNvOrder morder,TNvOrderDelegateGet mdata,TNvOrderDelegateGetFile mfile,TNvDeliverinfo mdeliver) throws ServiceException;
	public String addTNvOrderReplacebuySet(TNvOrder morder,TNvOrderReplacebuy mdata,TNvDeliverinfo mdeliver) throws ServiceException;

}
