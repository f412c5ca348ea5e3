/*
 * Shared constants: two cart names, an order id key, order status codes 0 to 4, a print type code
 * and the marker string that order creation results are compared with.
 */
package com.cyvario.cnis.cssn.astm.util;

public class ASTMConstant {
  public final static String ASTM_CAR_NAME = "ASTM_CAR";
  public final static String DEMO_CAR_NAME = "DEMO_CAR";

  public final static String ASTM_ORDER_ID = "orederId";

  public final static int ORDER_STATUS_PAYMENT = 0;

  /**
   * 自印等待打印状态
   */
  public final static int ORDER_STATUS_PRINTING = 1;
  /**
   * 自印完成状态
   */
  public final static int ORDER_STATUS_PRINTED = 2;
  /**
   * 代印等待打印状态
   */
  public final static int ORDER_STATUS_DELEGATE_PRINTING = 3;
  /**
   * 代印完成状态
   */
  public final static int ORDER_STATUS_DELEGATE_PRINTED = 4;

  public final static int PRINT_TYPE_AMD = 0;

  /**
   * ASTMOperateAgent.createOrder returns 0 exactly when the processor answers with this string.
   */
  public final static String CHECKOUT_ERROR_MESSAGE = "CHECKOUT_ERROR";
}
