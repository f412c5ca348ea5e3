/*
 * Contract for saving one TNvStandardUsed record, with failures reported as ServiceException.
 */
package com.cyvario.cnis.cssn.search.search.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

public interface IOrderService {


    /**
     * 保存订单信息
     * @param _o
     */
    public void save(TNvStandardUsed _o) throws ServiceException;
    
}
