/*
 * Single-operation contract that saves an OrderBean and may fail with ServiceException.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

public interface IOrderService {

	public void save(OrderBean order) throws ServiceException;
}
