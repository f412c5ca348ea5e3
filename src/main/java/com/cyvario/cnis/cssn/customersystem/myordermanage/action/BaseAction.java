/*
 * Shared base for the order-management Struts actions, giving subclasses a MyOrderService lookup
 * and a settable record-count value.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.action;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.customersystem.myordermanage.exception.MyOrderServiceExcption;
import com.cyvario.cnis.cssn.customersystem.myordermanage.service.MyOrderService;

import org.apache.struts.action.Action;

public abstract class BaseAction extends Action
{
  /**
   * Starts at 0 until setPageRecordCount is called.
   */
  private int PageRecordCount = 0;
  /**
   * get MyOrderService Instance
    * @return MyOrderService Instance
    * @throws Exception MyOrderServiceExcption
    */
  protected MyOrderService getOrderService() throws Exception {
    try {
      return MyOrderService.newInstance();
    } catch (ServiceException se) {
        throw new MyOrderServiceExcption(se.getMessage());
      }
      catch (Exception e) {
          throw new Exception("BaseAction getOrderService() Exception!");
    }
  }

  public int getPageRecordCount() {
    return this.PageRecordCount;
  }

  public void setPageRecordCount(int pageRecordCount) {
    this.PageRecordCount = pageRecordCount;
  }
}
