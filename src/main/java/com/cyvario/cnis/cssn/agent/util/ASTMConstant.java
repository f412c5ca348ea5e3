/*
 * Shared constants for the agent module: cart names, the order id key, order status codes 0 to 4,
 * a print type, fund-check states, a checkout error key, a default password and the default
 * administrator id.
 */
package com.cyvario.cnis.cssn.agent.util;

public class ASTMConstant {

    public static final String ASTM_CAR_NAME = "ASTM_CAR";
    public static final String DEMO_CAR_NAME = "DEMO_CAR";
    //订单编号
    public static final String ASTM_ORDER_ID = "orederId" ;
    
    //订单状态
    public static final int ORDER_STATUS_PAYMENT = 0 ;  //付款未确认
    
    /**
     * Status codes follow the order's progress, from 0 (payment unconfirmed) through 2 (printed),
     * with 3 and 4 for delegated printing.
     */
    public static final int ORDER_STATUS_PRINTING = 1; //付款已确认(打印未完成)
    public static final int ORDER_STATUS_PRINTED = 2;  //打印完成

    public static final int ORDER_STATUS_DELEGATE_PRINTING=3;//委托打印(未完成)
    public static final int ORDER_STATUS_DELEGATE_PRINTED=4;//委托打印（已完成)
    
    //打印类型
    public static final int PRINT_TYPE_AMD = 0; //ASTM Member Discount
    
    //到款确认状态
    public static final Long FUND_STATUS_UNCHECKED = new Long(0);
    public static final Long FUND_STATUS_CHECKED = new Long(1);
    
    public static final String CHECKOUT_ERROR_MESSAGE = "CHECKOUT_ERROR";
    
    //密码
    public static final String NEW_PASSWORD = "111111";
    //管理员默认的Id
    public static final long AGENT_ADMIN=1;
}
