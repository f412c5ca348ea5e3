/*
 * Shared constants for the trade code: item type codes, shipping method labels, electronic item
 * subtypes, service code strings, organization and member contact fields, and a few codes and
 * settings. In the code shown, only ITEM_TYPE_IT_SERV and ITEM_TYPE_IT_BOOK are read, both by
 * TradeQuery to narrow shopping cart lookups to one item type. The values are compared against
 * data, so changing one changes which stored rows match.
 */
package com.cyvario.cnis.cssn.salesystem.trade;

/**
 * <p>Title: CssnProject</p>
 * <p>Description: this class include all required constants.</p>
 *
 */

public class NvOrderConstant {

  //上架台标准商品类型
  public final static String ITEM_TYPE_IT_PAPER = "IT_PAPER";//纸质商品
  public final static String ITEM_TYPE_IT_ELEC = "IT_ELEC";//电子全文
  /**
   * TradeQuery.getNVShopingCarServiceByAccountID matches cart rows against this exact string.
   */
  public final static String ITEM_TYPE_IT_SERV = "IT_SERV";//服务
  /**
   * TradeQuery.getNVShopingCarBookByAccountID matches cart rows against this exact string.
   */
  public final static String ITEM_TYPE_IT_BOOK = "IT_BOOK";//成品图书

  //快递方式
  public final static String SHOPPING_TYPE_1005 = "同城快递";
  public final static String SHOPPING_TYPE_1007 = "挂号印刷品";

  //电子商品类型
  public final static String NV_ORDERITEM_LITE_TYPE_T_STANDARD = "T_STANDARD";
  public final static String NV_ORDERITEM_LITE_TYPE_T_STANDARD_DRAFT = "T_STANDARD_DRAFT";
  public final static String NV_ORDERITEM_LITE_TYPE_T_MAGAZINE = "T_MAGAZINE";
  public final static String NV_ORDERITEM_LITE_TYPE_T_TECH_LAW = "T_TECH_LAW";
  public final static String NV_ORDERITEM_LITE_TYPE_STDIHS = "STDIHS";
  public final static String NV_ORDERITEM_LITE_TYPE_T_BOOK = "T_BOOK";
  //数据包中标准专有电子商品类型
  public final static String NV_ORDER_ITEM_PRIV_TYPE_PT_SEARCH = "PT_SEARCH";
  public final static String NV_ORDER_ITEM_PRIV_TYPE_PT_MANU = "PT_MANU";

  public final static String NV_DRIVERNUM = "DRIVERNUM"; //部门提货号

  public final static String ISLOG = "1";

  //查新
  public final static String InkingSearchIsoCode = "WS02";
  public final static String HighLevelSearchIsoCode = "WS03";
  //电子全文
  public final static String GetElecInfoIsoCode= "WS04";
  public final static String DrmFileDownIsoCode= "WS06";
  public final static String DrmRegisterCode= "WS05";
  public final static String GetProcStanByUpdateDateForIsoCode= "WS01";
  
  public final static String organization = "示例机构";
  public final static String organizationTel = "000-00000000";
  public final static String organizationUrl = "http://www.sample.example";
  public final static String member = "";
  public final static String memberContact = "";
  public final static String memberTel = "";
  public final static String memberEmail = "";
  public final static int endMonth=1;
  public final static String orgCode="01";
  public final static String channelNum="01";
}
