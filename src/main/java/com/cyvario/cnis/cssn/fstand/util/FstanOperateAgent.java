package com.cyvario.cnis.cssn.fstand.util;

import com.cyvario.cnis.cssn.ejb.fstand.TFstanController;
import com.cyvario.cnis.cssn.ejb.fstand.TFstanControllerHome;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.util.ArrayList;
import java.util.Date;

/**
 * Static wrappers around the TFstanController bean. Every call looks up the home again and creates
 * a new controller, and exceptions reach the caller unchanged.
 */
public class FstanOperateAgent {

    /**
     * Reassigned by every lookup and shared by all callers, so it holds only the most recently
     * fetched home.
     */
    private static TFstanControllerHome tfch = null;

    public FstanOperateAgent() throws Exception {
    }

    /**
     * 获得标准服务Home
     * @return TFstanControllerHome
     * @throws Exception
     */
    private static TFstanControllerHome getTFstanControllerHome() throws
            Exception {
        try {
            tfch =
                (TFstanControllerHome) ServiceLocator.getInstance().getHome(
                    "TFstanController", TFstanControllerHome.class);
            return tfch;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *
     * @param ow TFstanOrderWrap 订单包装类
     * @param checkWithAccount boolean 是否与账号资金相关联
     * @param userType String 用户类型
     * @param operator String 操作员的id
     * @return int 0：失败，1：创建成功
     * @throws Exception
     */
    public static int createOrder(TFstanOrderWrap ow, boolean checkWithAccount,
                                  String userType,
                                  String operator) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            Long accountId = ow.getUserId();
            ow.setUserId(accountId);
            // The order date is stamped with the current time here, replacing any date already on
            // the wrapper before it is sent.
            ow.setOrderDate(new Date());
            // Any exception from the controller propagates, so the 0/1 result reflects only the
            // returned string.
            String result = tfc.createOrder(ow, checkWithAccount, userType,
                                            operator);
            // Only the exact string "CHECKOUT_ERROR" maps to 0, and every other result counts as
            // created. A null result throws NullPointerException.
            if (!result.equals("CHECKOUT_ERROR")) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *
     * @param orderId String 订单的ID
     * @return boolean 删除订单是否成功
     * @throws Exception
     */
    public static boolean deleteOrder(String orderId) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.deleteOrder(orderId);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 打印标签调用，更改itemId对应的item的状态
     * @param itemId Long 待打印子订单的Id
     * @return boolean 是否更改成功
     * @throws Exception
     */
    public static boolean printItem(Long itemId) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.printItem(itemId);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 补打标签调用
     * @param itemIds ArrayList 待补打子订单的Id集合
     * @return boolean 是否更改成功
     * @throws Exception
     */
    public static boolean rePrintItem(ArrayList itemIds) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.rePrintItem(itemIds);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 标签回收确认调用
     * @param orderIds ArrayList 订单id集合
     * @return boolean 是否更改成功
     * @throws Exception
     */
    public static boolean confirmItem(ArrayList orderIds) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.confirmItem(orderIds);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 通知订单递送成功
     * @param orderId String 订单的Id
     * @return boolean 是否更改成功
     * @throws Exception
     */
    public static boolean signOrderSucc(String orderId) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.signOrderSucc(orderId);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 通知子订单递送成功
     * @param itemId Long 子订单的Id
     * @return boolean 是否更改成功
     * @throws Exception
     */
    public static boolean signItemSucc(Long itemId) throws Exception {
        try {
            tfch = getTFstanControllerHome();
            TFstanController tfc = tfch.create();
            return tfc.signItemSucc(itemId);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void main(String[] eerv) {

    }

}
