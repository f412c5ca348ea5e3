package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.shoppingcar.MerchandiseCar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart entries are keyed by a Long id, while orders are identified by a String order number
 * returned from the createOrder variants, which can also fail with PaymentException. The list
 * overloads take raw Lists and HashMaps, so the element types are not checked by the compiler, and
 * update and delete are told apart only by argument type.
 */
public interface ITNvShopingcarService {

    /**
     * 加入购物车
     */
    Long add(TNvShopingcar shopingcar,HashMap otherdata,HashMap productPriceInfo,String account) throws ServiceException;

    /**
     * 更新购物车
     */
    void update(TNvShopingcar shopingcar) throws ServiceException;
    //批量更新购物车
    void update(List shopingcars)throws ServiceException;
    //批量更新数量
    void updateQuantity(List shopingcars)throws ServiceException;
    /**
     * 根据Id删除购物车
     */
    void delete(Long id) throws ServiceException;
    /**
     * Takes an order id, not a cart entry id as delete(Long) does. Both are Long, so passing the
     * wrong kind still compiles.
     */
    void deleteOrderById(Long orderId)throws ServiceException;
    /**
     * 批量删除购物车
     */
    void delete(List ids) throws ServiceException;
    /**
     * 根据orderId更新配送信息
     */
    void updateOrderById(TNvUserDeliverinfo deinfo)throws ServiceException;
    /**
     * 根据用户account全部删除购物车中的内容
     * */
    void deleteAll(Long shangPinId,String account)throws ServiceException;
    /**
     * 根据Id获得购物车
     */
    TNvShopingcar getById(Long id) throws ServiceException;

    /**
     * 产生订单
     *
     * @param yongHuId Long 用户ID
     * @param yongHuBM String 用户编码
     * @param xuanZeDDPeiSongXX TNvDeliverinfo 订单选择的配送信息
     * @param youXiaoQi TNvOrderEnduserinfo 有效期信息
     * @param orderType String 订单类型
     * @throws ServiceException 异常
     * @return String 订单号
     */
    String createOrder(Long yongHuId, String yongHuBM, TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi, String orderType,String orderid)throws ServiceException, PaymentException;
    /**
   * 产生订单
   *
   * @param yongHuId Long 用户ID
   * @param yongHuBM String 用户编码
   * @param xuanZeDDPeiSongXX TNvDeliverinfo 订单选择的配送信息
   * @param youXiaoQi TNvOrderEnduserinfo 有效期信息
   * @param orderType String 订单类型
   * @param payment String 支付代码
   * @throws ServiceException 异常
   * @return String 订单号
   */
    String createOrder(Long yongHuId, String yongHuBM, TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi, String orderType,String orderid,String payment)throws ServiceException, PaymentException;
    /**
     * 产生标准订单
     *
     * @param yongHuId Long 用户ID
     * @param yongHuBM String 用户编码
     * @param xuanZeDDPeiSongXX TNvDeliverinfo 订单选择的配送信息
     * @param youXiaoQi TNvOrderEnduserinfo 有效期信息
     * @param orderType String 订单类型
     * @throws ServiceException 异常
     * @return String 订单号
     */
     String createOrderaa(Long yongHuId, String yongHuBM, TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi, String orderType,String orderid,String invoice,float price,String standardXX)throws ServiceException, PaymentException;
     /**
      * Takes the same inputs as createOrderaa plus a base URL and the acting Operator, and returns
      * the order number.
      */
     String createOrderIso(Long yongHuId, String yongHuBM, TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi, String orderType,String orderid,String invoice,float price,String standardXX,String baseUrl,Operator oper)throws ServiceException, PaymentException;
    /**
     * 为第三方系统生成订单
     *
     * @param yongKaZHanghu String 用户编码
     * @param xuanZeDDPeiSongXX TNvDeliverinfo 订单选择的配送信息
     * @param youXiaoQi TNvOrderEnduserinfo 有效期信息
     * @param account String 第三方系统用户自定义编码
     * @param gouWuCheMc String 第三方系统购物车名称
     * @throws ServiceException 异常
     * @return String 订单号
     */
    String createOrderByThird(Long yongHuId,String yongKaZHanghu,TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi,String account,String gouWuCheMc,Map otherDataMap)throws ServiceException, PaymentException;

    /**
     * 为第三方系统生成订单,已判定过是否在商品表或者商品包中
     *
     * @param yongKaZHanghu String 第三方系统用户自定义编码
     * @param xuanZeDDPeiSongXX TNvDeliverinfo 订单选择的配送信息
     * @param youXiaoQi TNvOrderEnduserinfo 有效期信息
     * @param account String 第三方系统用户自定义编码
     * @param merchandiseCar MerchandiseCar  购物车商品信息实体
     * @throws ServiceException 异常
     * @return String 订单号
     */
    String createOrder(Long yongHuId,String yongKaZHanghu,TNvDeliverinfo xuanZeDDPeiSongXX,TNvOrderEnduserinfo youXiaoQi,String account,MerchandiseCar merchandiseCar)throws ServiceException, PaymentException;

    /**
     * 生成订单配送信息
     *
     * @param orderid String 订单id
     * @param userDeliverinfo TNvUserDeliverinfo 用户配送地址信息
     * @throws ServiceException 异常
     * @return Long 订单配送表id
     */
    Long createUserDeliverinfo(String orderid, TNvUserDeliverinfo userDeliverinfo)throws ServiceException, PaymentException;

}
