/*
 * Computes an order fee from a page count and a one-letter account type through a lazily created
 * shared instance, rounding the sum by formatting it to text and parsing it back.
 */
package com.cyvario.cnis.cssn.fstand.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 *
 * <p>Title: 计算封装类</p>
 */
public class CalculateUtil {

    private static CalculateUtil cu = null;

    private CalculateUtil() {
    }

    /**
     * 获得CalculateUtil实例
     * @return CalculateUtil的实例
     */
    public static CalculateUtil getInstance() {
        if (cu == null) {
            cu = new CalculateUtil();
        }
        return cu;
    }

    /**
     * 计算费用
     * @param pageCount 页数
     * @param accountType 账号类型
     * @return double 费用总计
     *
     */
    public double calculateFee(long pageCount, String accountType) {
        double stanCost = 0;
        double serviceCost = 0;
        // Per page, A and B cost 1.5, C costs 1.7 and D costs 2.0; any other type yields 0. For 10
        // pages of type C: 5 + 12 = 17.0.
        if (accountType.equals("A")) {
            stanCost = pageCount * 0.5;
            serviceCost = pageCount * 1;
        } else if (accountType.equals("B")) {
            stanCost = pageCount * 0.5;
            serviceCost = pageCount * 1;
        } else if (accountType.equals("C")) {
            stanCost = pageCount * 0.5;
            serviceCost = pageCount * 1.2;
        } else if (accountType.equals("D")) {
            stanCost = pageCount * 0.5;
            serviceCost = pageCount * 1.5;
        }
        // The default NumberFormat keeps at most three fraction digits, which rounds the sum;
        // Locale.US gives the dot that parseDouble needs.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // 不使用千位分隔符，否则下面无法解析
        nf.setGroupingUsed(false);
        String numStr = nf.format(stanCost + serviceCost);
        return Double.parseDouble(numStr);
    }

    public static void main(String[] argc) {
         CalculateUtil.getInstance();
    }

}
