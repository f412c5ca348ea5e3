package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * 第三方订单的订单项。
 */
public class ThiOrderItemData implements Serializable {

}
