/*
 * Declares a lookup of a sale mode price by its composite key and a lookup of an edition by its
 * id.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

public interface IEntityService {
   public TNvSaleModePrice getElecByPrimaryKey(TNvSaleModePriceKey id) throws ServiceException;
   public TNvOeditionEntity getBookByPrimaryKey(Long id)throws ServiceException;
}
