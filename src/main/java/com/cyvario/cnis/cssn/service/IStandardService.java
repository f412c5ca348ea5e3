/*
 * Declares two list lookups taking the same four strings, one for standard updates and one for
 * withdrawal notices, both failing with ServiceException.
 */
package com.cyvario.cnis.cssn.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

import java.util.List;

public interface IStandardService {
   /*获取update标准信息*/
   public List getStandardUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException;
   /*获取update标准作废信息*/
   public List getStockAvisoUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException;
}
