package com.cyvario.cnis.cssn.order.util;

import com.cyvario.cnis.cssn.util.RemoteConnection;

/**
 * Order status values and request parameter keys. ORDER_STATUS_ACCEPT_QUOTE and PARAM_ACCEPT_QUOTE
 * share the text "acceptQuote", so a raw value alone does not show which one was meant.
 * QUERY_STATUS_QUOTING differs from ORDER_STATUS_QUOTING only by case, so case-sensitive
 * comparisons treat the two as different.
 */
public class OrderConstant {
	/* 订单状态 new */
	public static final String ORDER_STATUS_NEW = "new";

	/* 订单状态 waitQuotation */
	public static final String ORDER_STATUS_WAIT_QUOTATION = "waitQuotation";

	/* 订单状态 quoting */
	public static final String ORDER_STATUS_QUOTING = "quoting";

	/* 订单状态 acceptQuote */
	public static final String ORDER_STATUS_ACCEPT_QUOTE = "acceptQuote";

	/* 订单状态 refuseQuote */
	public static final String ORDER_STATUS_REFUSE_QUOTE = "refuseQuote";

	/* 订单状态 processing */
	public static final String ORDER_STATUS_PROCESSING = "processing";

	/* 订单状态 pause */
	public static final String ORDER_STATUS_PAUSE = "pause";

	/* 订单状态 completed */
	public static final String ORDER_STATUS_COMPLETED = "completed";

    /**order satus refuseOrder*/
    public static final String ORDER_STATUS_REFUSE_ORDER = "refuseOrder";

    /**param valid order*/
    public static final String PARAM_VALID_ORDER = "isValid";

    /**param accept quote*/
    public static final String PARAM_ACCEPT_QUOTE = "acceptQuote";

    /**param STATUS*/
    public static final String PARAM_STATUS = "STATUS";

	/* User Id */
	public final static String USER_ID = new RemoteConnection().getUserId();

	/* Password */
	public final static String PASSWORD = new RemoteConnection().getPassword();

	/**
	 * query status quoting.
	 */
	public final static String QUERY_STATUS_QUOTING = "QUOTING";

	/**
	 * page transfers order id.
	 */
	public final static String TRANSFERS_PAGE_ORDER_ID = "ORDER_ID";

	/* 报价选用 */
	public static final String QUOTATION_SELECTED = "1";

	/* 报价没使用 */
	public static final String QUOTATION_UNSELECTED = "0";

}
