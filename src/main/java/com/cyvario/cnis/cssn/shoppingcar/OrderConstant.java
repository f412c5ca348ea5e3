/*
 * Shared codes for the cart. The two int values tell book entries from service entries, and the
 * strings name service kinds, sub-item kinds, languages and service product operation types.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public class OrderConstant {

    /**
     * MerchandiseCar.addItem compares getItemType against these two values to pick the book or
     * service map.
     */
    public static final int ORDER_ITEM_BOOK = 0;
	
	public static final int ORDER_ITEM_SERVICE = 1;
	
	/*标准服务*/
	public static final String SERVICE_ITEM_STANDARD = "T_STANDARD";
	/*标准草案*/
	public static final String SERVICE_ITEM_DRAFT = "T_STANDARD_DRAFT";
	/*年月刊*/
	public static final String SERVICE_ITEM_MAGAZINE = "T_MAGAZINE";
	/*技术法规服务*/
	public static final String SERVICE_ITEM_LAW = "T_TECH_LAW";
	/*电工委标准*/
	public static final String SERVICE_ITEM_ELEC = "STDIHS";
	
	/**
	 * These three must equal the strings the sub-item classes return from getItemType, since
	 * ServiceOrderItem.addSubItem compares them to choose a map.
	 */
	public static final String SUB_SERVICE_ITEM_STANDARD = "STANDARD";
	
	public static final String SUB_SERVICE_ITEM_TRANSLATION = "TRANSLATION";
	
	public static final String SUB_SERVICE_ITEM_ADDTION = "ADDTION";
	
	/*中文*/
	public static final String LANGUAGE_TYPE_CHI = "CHI";
	/*英文*/
	public static final String LANGUAGE_TYPE_ENG = "ENG";
	/*法文*/
	public static final String LANGUAGE_TYPE_FRA = "FRA";
	/*日文*/
	public static final String LANGUAGE_TYPE_JAP = "JAP";
	
	
    /*电子检索*/
    public static final String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_ELEC = "OT_ELEC";
    
    /*复印*/
    public static final String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_PRINTING = "OT_PRINTING";
    /*复制*/
    public static final String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_COPY = "OT_COPY";
    /*标准*/
    public static final String NV_SERVICE_PRODUCT_OPRA_TYPE_OT_BOOK = "OT_BOOK";
}
