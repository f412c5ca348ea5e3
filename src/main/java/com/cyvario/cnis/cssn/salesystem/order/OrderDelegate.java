/*
 * Wraps order saving for callers. Each instance builds its own OrderServiceImpl when constructed,
 * and addOrder passes an OrderBean to it. A service failure becomes a DelegateException with the
 * same message, and any other failure becomes a plain Exception with fixed text.
 */
package com.cyvario.cnis.cssn.salesystem.order;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.salesystem.order.service.IOrderService;
import com.cyvario.cnis.cssn.salesystem.order.service.OrderBean;
import com.cyvario.cnis.cssn.salesystem.order.service.OrderServiceImpl;

public class OrderDelegate {
	
	/**
	 * Set only by the constructor; addOrder relies on it being non-null.
	 */
	private IOrderService orderService = null;
	
	public OrderDelegate() throws DelegateException {
        try {
        	if (orderService == null) {
        		orderService = new OrderServiceImpl(); 
        	}
        } catch (ServiceException se) {
            throw new DelegateException(se.getMessage());
        } catch(Exception ex) {
        	throw new DelegateException("OrderDelegate Constructor Exception!");
        }
    }
	
	public static OrderDelegate newInstance() throws DelegateException {
		return new OrderDelegate();
	}
  
	/**
	 * The caller sees only the fixed message for non-service errors; their stack trace goes to
	 * standard error first.
	 */
	public void addOrder(OrderBean ob) throws Exception,DelegateException {
		try {
			orderService.save(ob);
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("OrderDelegate addOrder() Exception!");
		}
	}
}
