/*
 * Static facade that sends order operations to an ASTMProcessor bean. The constructor looks up the
 * home interface once through ServiceLocator and keeps it in a static field that every method
 * shares. Each method constructs an agent only to trigger that lookup while the field is still
 * null, then creates a processor from the home and forwards its arguments. Exceptions from the
 * lookup or the processor are rethrown to the caller; createOrder also prints the stack trace
 * first.
 */
package com.cyvario.cnis.cssn.astm.util;

import com.cyvario.cnis.cssn.ejb.astm.ASTMProcessor;
import com.cyvario.cnis.cssn.ejb.astm.ASTMProcessorHome;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.util.ArrayList;
import java.util.Date;

public class ASTMOperateAgent {
  /**
   * Set only by the constructor; while it is null, every method repeats the lookup before use.
   */
  private static ASTMProcessorHome processorHome = null;

  /**
   * Called for its side effect of filling processorHome, and callers discard the instance; a
   * failed lookup leaves the field null and passes the exception on.
   */
  public ASTMOperateAgent() throws Exception {
    try {
      processorHome = (ASTMProcessorHome)
          ServiceLocator.getInstance().getHome("ASTMProcessor",
              ASTMProcessorHome.class);
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 创建订单
   * @param orderWrap OrderWrap
   * @param checkWithAccount boolean
   * @param operator String
   * @return int
   */
  public static int createOrder(OrderWrap orderWrap, boolean checkWithAccount,
                                 String operator
                                ) throws
      Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        e.printStackTrace();
        throw e;
      }
    }

    try {
      // A new processor is created on every call; no method keeps one between calls.
      ASTMProcessor processor = processorHome.create();

      Long accountId = orderWrap.getUserId();
      orderWrap.setUserId(accountId);
      // Each order gets the server's current time as its date, replacing any date the caller set.
      orderWrap.setOrderDate(new Date());
      String result = processor.createOrder(orderWrap, checkWithAccount,
                                            operator);
      // Maps the reply to a flag: exactly CHECKOUT_ERROR gives 0 and any other string gives 1; a
      // null reply would throw NullPointerException inside the try, which is printed and rethrown.
      if (result.equals(ASTMConstant.CHECKOUT_ERROR_MESSAGE)) {
        return 0;
      }
      else {
        return 1;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * 创建订单
   * @param orderWrap OrderWrap
   * @param operator String
   * @return String
   */
  public static String createDelegateOrder(OrderWrap orderWrap,
                                           String operator
                                           ) throws
      Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();
      Long accountId = orderWrap.getUserId();
      orderWrap.setUserId(accountId);
      orderWrap.setOrderDate(new Date());
      // Unlike createOrder, the account check is always off and the reply string is returned
      // unchanged, so a CHECKOUT_ERROR reply reaches the caller as text.
      return processor.createOrder(orderWrap, false,
                                             operator);
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 删除订单
   * @param orderId String
   */
  public static void deleteOrderById(String orderId) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();
      processor.deleteOrder(orderId);

    }
    catch (Exception e) {
      throw e;
    }

  }

  /**
   * 打印订单中的项目
   * @param itemId Long
   */
  public static boolean printItem(Long itemId) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();

      // The processor's boolean is returned as is; this agent adds no checks on the item id.
      return processor.printItem(itemId);

    }
    catch (Exception e) {
      throw e;
    }

  }

  /**
   *
   * @param itemIds ArrayList
   */
  public static void rePrintItem(ArrayList itemIds) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();
      processor.rePrintItem(itemIds);

    }
    catch (Exception e) {
      throw e;
    }

  }

  /**
   *
   * @param orderIds ArrayList
   */
  public static boolean confirmItem(ArrayList orderIds) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();

      return processor.confirmItem(orderIds);

    }
    catch (Exception e) {
      throw e;
    }

  }

  /**
   * 终止打印任务
   * @param orderId String
   */
  public static boolean signOrderSucc(String orderId) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();

      return processor.signOrderSucc(orderId);

    }
    catch (Exception e) {
      throw e;
    }

  }

  /**
   *
   * @param itemId Long
   */
  public static boolean signItemSucc(Long itemId) throws Exception {
    if (processorHome == null) {
      try {
        new ASTMOperateAgent();
      }
      catch (Exception e) {
        throw e;
      }
    }

    try {
      ASTMProcessor processor = processorHome.create();

      return processor.signItemSucc(itemId);

    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * Runs confirmItem with an empty list and swallows any exception, so a failure produces no
   * output.
   */
  public static void main(String[] args) {
    try {
      confirmItem(new ArrayList());
    } catch (Exception ex) {
    }
  }

}
