/*
 * Collects the string codes, and one numeric code, that order and account records carry, grouped
 * by the field they fill. Interface fields are implicitly public, static and final. Each String
 * here is a compile-time constant copied into every class that uses it, so changing a value means
 * rebuilding those classes. AstmOrderImpl reads the item type, lite type and privilege type codes
 * when it saves order items. The one Long, 202, is an object, so compare it with equals rather
 * than ==.
 */
package com.cyvario.cnis.cssn.astm.service;

/**
 * 会员相关值域
 */
public interface AstmConstantInfo {

	// -------------------------------------------------------
	public final static String CUSTOMER_DEFAULT_PASSWORD = "000000";

	// -------------------------------------------------------

	/** 系统状态 */
	// 审核中
	public final static String NV_ACCOUNT_STATUS_AS_NEW = "AS_NEW";
	// 已确认
	public final static String NV_ACCOUNT_STATUS_AS_CONFIRMED = "AS_CONFIRMED";
	// 锁定
	public final static String NV_ACCOUNT_STATUS_AS_LOCKED = "AS_LOCKED";

	/** 系统配置 */
	// 默认企业主账号
	public final static String NV_CONFIGURATION_DEFAULT_WEBUSER_MASTER = "DEFAULT_WEBUSER_MASTER";

	/** 订单状态 */
	public final static String NV_ORDER_STATUS_OS_UNPAID = "OS_UNPAID";
	public final static String NV_ORDER_STATUS_OS_QUOTE = "OS_QUOTE";
	public final static String NV_ORDER_STATUS_OS_PAID = "OS_PAID";
	public final static String NV_ORDER_STATUS_OS_FINISHED = "OS_FINISHED";

	public final static String NV_ORDER_BESPOKE_B_WEB = "B_WEB";
	public final static String NV_ORDER_BESPOKE_B_SERV = "B_SERV";
	
	/** 订单类型 */
	public final static String NV_ORDER_TYPE_OT_STANDARD = "OT_STANDARD";
	public final static String NV_ORDER_TYPE_OT_SERVICE = "OT_SERVICE";
	public final static String NV_ORDER_TYPE_OT_CUSTOMER_FEE = "OT_CUSTOMER_FEE";

	/** 电子方式 */
	public final static Long NV_ORDER_ELEC_MODE = new Long("202");

	/** 订单子类型 */
	public final static String NV_ORDER_SUB_TYPE_OST_ST_PAPER = "OST_ST_PAPER";
	public final static String NV_ORDER_SUB_TYPE_OST_ST_ELECTRONIC = "OST_ST_ELECTRONIC";
	
	public final static String NV_ORDER_SUB_TYPE_OST_SE_DELEGATE_INQUIRE = "OST_SE_DELEGATE_INQUIRE";
	public final static String NV_ORDER_SUB_TYPE_OST_SE_DELEGATE_TRANSLATE = "OST_SE_DELEGATE_TRANSLATE";
	/**
	 * The name repeats OST but the value has it once, so stored data holds OST_SE_AVAIL_VERIFY.
	 */
	public final static String NV_ORDER_SUB_TYPE_OST_OST_SE_AVAIL_VERIFY = "OST_SE_AVAIL_VERIFY";
    public final static String NV_ORDER_SUB_TYPE_OST_SE_INQUIRE_NEW = "OST_SE_INQUIRE_NEW";
    public final static String NV_ORDER_SUB_TYPE_OST_SE_SPECIAL_SUBJECT = "OST_SE_SPECIAL_SUBJECT";
    public final static String NV_ORDER_SUB_TYPE_OST_SE_ISO_IEC = "OST_SE_ISO_IEC";
    public final static String NV_ORDER_SUB_TYPE_OST_SE_DELEGATE_GET = "OST_SE_DELEGATE_GET";

	// 订单子项类型
	public final static String NV_ORDER_ITEM_TYPE_IT_PAPER = "IT_PAPER";
	/**
	 * IT_ELEC is the item type AstmOrderImpl.createOrder gives every order item it saves.
	 */
	public final static String NV_ORDER_ITEM_TYPE_IT_ELEC = "IT_ELEC";
	public final static String NV_ORDER_ITEM_TYPE_IT_SERV = "IT_SERV";

	/** 用户可见类型 */
	// 单人用户
	public final static String NV_ACCOUNT_MODE_AM_SINGLE = "AM_SINGLE";
	// 多人用户
	public final static String NV_ACCOUNT_MODE_AM_MULTIPLE = "AM_MULTIPLE";

	/** 注册类型 */
	// 自主注册
	public final static String NV_ACCOUNT_REGISTER_TYPE_RT_SELF = "RT_SELF";
	// 客服注册
	public final static String NV_ACCOUNT_REGISTER_TYPE_RT_SERV = "RT_SERV";

	/** 机构操作类型 */
	public final static String NV_ACCOUNT_ORGANIZATION_OPER_TYPE_OT_ENTERPRISE = "OT_ENTERPRISE";
	/**
	 * The OT_ prefix is shared with the order type and service operation codes, so the prefix
	 * alone does not tell these groups apart.
	 */
	public final static String NV_ACCOUNT_ORGANIZATION_OPER_TYPE_OT_AGENT = "OT_AGENT";

	/** 会员费 */
	public final static String NV_ACCOUNT_MEMBER_FEE_STATUS_IS_PLAIN = "IS_PLAIN";
	public final static String NV_ACCOUNT_MEMBER_FEE_STATUS_IS_PAYED = "IS_PAYED";
	public final static String NV_ACCOUNT_MEMBER_FEE_STATUS_IS_EFFECTED = "IS_EFFECTED";
	public final static String NV_ACCOUNT_MEMBER_FEE_STATUS_IS_DISCARD = "IS_DISCARD";

	// 会员订单子项特权类型
	public final static String NV_ORDER_ITEM_PRIV_TYPE_PT_SEARCH = "PT_SEARCH";
	/**
	 * PT_SEARCH is the privilege type AstmOrderImpl.createOrder sets on every saved item.
	 */
	public final static String NV_ORDER_ITEM_PRIV_TYPE_PT_MANU = "PT_MANU";

	// --------------------------SERVICE_PRODUCT-----------------------
	/** 服务操作参数 */
	public final static String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_ELEC = "OT_ELEC";
	public final static String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_PRINTING = "OT_PRINTING";
	public final static String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_COPY = "OT_COPY";

	// ---------------------------ORDERITEM-LITE------------------------
	// 需要有这几种类型的payType是标准订单电子标准子项的类型
	public final static String NV_ORDERITEM_LITE_TYPE_T_STANDARD = "T_STANDARD";
	// 需要有这几种类型的payType是标准订单纸质标准子项的类型
	public final static String NV_ORDERITEM_LITE_TYPE_T_STANDARD_DRAFT = "T_STANDARD_DRAFT";
	// 需要有这几种类型的payType是标准订单电子期刊子项的类型
	public final static String NV_ORDERITEM_LITE_TYPE_T_MAGAZINE = "T_MAGAZINE";
	// 需要有这几种类型的payType是标准订单科技法律文献子项的类型
	public final static String NV_ORDERITEM_LITE_TYPE_T_TECH_LAW = "T_TECH_LAW";
	// 需要有这几种类型的payType是标准订单引进标准子项的类型
	public final static String NV_ORDERITEM_LITE_TYPE_STDIHS = "STDIHS";

	// --------------------------NV_ORDER----------------------------
	/** OrderMStatus */
	public final static String NV_ORDER_ORDERMSTATUS_OMS_NEW = "OMS_NEW";
	/**
	 * These OMS_ order statuses form a set apart from the OS_ statuses above, and no string
	 * appears in both.
	 */
	public final static String NV_ORDER_ORDERMSTATUS_OMS_DISPATCHING = "OMS_DISPATCHING";
	public final static String NV_ORDER_ORDERMSTATUS_OMS_TRANSACTING = "OMS_TRANSACTING";
	public final static String NV_ORDER_ORDERMSTATUS_OMS_FINISHED = "OMS_FINISHED";
	public final static String NV_ORDER_ORDERMSTATUS_OMS_DISUSED = "OMS_DISUSED";

	/** AssignStatus */
	public final static String NV_ORDER_CONSIGN_ASSIGNSTATUS_AS_UNCONFIRMED = "AS_UNCONFIRMED";
	/**
	 * This is the same string as NV_ACCOUNT_STATUS_AS_CONFIRMED, so the value alone cannot show
	 * whether an account status or an assign status was stored; compare it only with fields of the
	 * right kind.
	 */
	public final static String NV_ORDER_CONSIGN_ASSIGNSTATUS_AS_CONFIRMED = "AS_CONFIRMED";

	/** relevant BySendAndRemain:对应配送方式 */
	public final static String NV_ORDER_REMAINWITH_RW_CUSTOMER = "RW_CUSTOMER";
	public final static String NV_ORDER_REMAINWITH_RW_RANDOM = "RW_RANDOM";

	// -----------------------------SERVICE-FLOWID----------------------
	/** 服务流程流水号 */
	public final static String SERVICE_FLOWID_OT_STANDARD_OST_ST_PAPER = "OT_STANDARD-OST_ST_PAPER";
	/**
	 * Each flow id joins an order type and a sub type with a hyphen: OT_STANDARD and
	 * OST_ST_ELECTRONIC give OT_STANDARD-OST_ST_ELECTRONIC, so an id built from those constants
	 * matches only with that separator.
	 */
	public final static String SERVICE_FLOWID_OT_STANDARD_OST_ST_ELECTRONIC = "OT_STANDARD-OST_ST_ELECTRONIC";
	public final static String SERVICE_FLOWID_OT_SERVICE_COMMON_SERVICE = "OT_SERVICE-COMMON_SERVICE";
	/**
	 * Unlike the ids above, this one has no hyphen and no sub type part, so it cannot be split
	 * back into a type and a sub type.
	 */
	public final static String SERVICE_FLOWID_OT_CUSTOMER_FEE_SERVICE = "OT_CUSTOMER_FEE_SERVICE";
}
