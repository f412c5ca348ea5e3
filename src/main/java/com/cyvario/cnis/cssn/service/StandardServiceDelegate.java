/*
 * Fronts StandardServiceImpl for callers: each delegate builds its own implementation and forwards
 * both list lookups to it unchanged. A ServiceException from the implementation comes back as a
 * DelegateException with the same message. Any other exception is printed and replaced by one that
 * carries only a fixed text.
 */
package com.cyvario.cnis.cssn.service;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;

import java.util.List;

public class StandardServiceDelegate {
   private IStandardService IService = null;

   public StandardServiceDelegate() throws DelegateException {
      try {
         // The field is always null here because each delegate is new, so every delegate creates
         // its own implementation.
         if (IService == null) {
            IService = new StandardServiceImpl();
         }
      }
      catch (ServiceException se) {
         throw new DelegateException(se.getMessage());
      }
      catch (Exception ex) {
         throw new DelegateException("StandardServiceDelegate Constructor Exception!");
      }
   }

   public static StandardServiceDelegate newInstance() throws DelegateException {
      return new StandardServiceDelegate();
   }
   
   public List getStandardUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException, Exception {
      List list = null;
      try {
         list = IService.getStandardUpdateList(orgcode,loginname,pwd,updateDate);
      }
      catch (ServiceException se) {
         throw new DelegateException(se.getMessage());
      }
      catch (Exception ex) {
         // The exception is printed here because the replacement thrown next carries only a fixed
         // message and no cause.
         ex.printStackTrace();
         throw new Exception("StandardServiceDelegate getStandardUpdateList() Exception!");
      }
      return list;
   }
   
   public List getStockAvisoUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException, Exception {
      List list = null;
      try {
         list = IService.getStockAvisoUpdateList(orgcode,loginname,pwd,updateDate);
      }
      catch (ServiceException se) {
         throw new DelegateException(se.getMessage());
      }
      catch (Exception ex) {
         ex.printStackTrace();
         throw new Exception("StandardServiceDelegate getStockAvisoUpdateList() Exception!");
      }
      return list;
   }
}
