/*
 * Fills the display fields of one order item from a detail table chosen by the item's kind.
 * orderPass reads the kind from the given OrderItemWarp and runs one OrderQuery lookup. The three
 * T_SERVICE_* kinds look up by item id, and the T_ORDER_* kinds look up by order id. Only the
 * first row is read, and its columns are copied into eight generic string slots. The result set
 * and its statement are closed, and then the non-null slots are written back into the same
 * wrapper, which is returned. The rs and iQuery fields are per-instance state that each call
 * overwrites.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.xbean.XException;

import java.sql.ResultSet;

/**
 * 根据订单项的类型查询明细，并把查询结果设置回传入的<code>OrderItemWarp</code>
 *
 * @see OrderQuery
 * @see OrderItemWarp
 */
public class OrderItemAgent {
    /**
     * Holds the result of whichever lookup ran in the current call. It is reset to null after
     * closing, so it is null again once a call finishes normally.
     */
    protected ResultSet rs = null;
    /**
     * Replaced by a new OrderQuery at the start of every orderPass call.
     */
    protected OrderQuery iQuery = null;
    /**
     * 构造函数
     */
    public OrderItemAgent() {
    } /**
     * 输出订单的内容
     * @param iOrderItemWarp 这是传入原有的值对象
     * @return 这是返回的新值对象
         */
    public OrderItemWarp orderPass(OrderItemWarp iOrderItemWarp) throws XException {
        iQuery = new OrderQuery();
        // These slots stay null unless a branch reads a row. A null slot means its setter is
        // skipped, so the wrapper keeps whatever value it already had.
        String name = null;
        String type = null;
        String servType = null;
        String langType = null;
        String pageNum = null;
        String publicStr = null;
        String ulevelId = null;
        String methStr = null;        
        // itemId keys the T_SERVICE_* lookups, and orderId keys the T_ORDER_* lookups.
        String itemId = iOrderItemWarp.getId();
        String orderId = iOrderItemWarp.getOrderId();
        String proId = iOrderItemWarp.getProviderId();
        /**
         * 判断ITEM_KIND属性
         * 如果是T_ORDER_AVAIL_VERIFY，是样本采集
         * 如果是T_ORDER_DELEGATE_GET，是代征代检
         * 如果是T_ORDER_DELEGATE_GET_P，是代征非等同采标产品
         * 如果是T_ORDER_DELEGATE_GET_O，是代征优先采标产品
         * 如果是T_ORDER_INQUIRE_NEW，是垦山垦水
         * 如果是T_ORDER_ISO_IEC，是国际标准替代采用
         * 如果是T_ORDER_DELEGATE_INQUIRE，是代查代检
         * 如果是T_ORDER_DELEGATE_TRANSLATE，是代译代检
         * 如果是T_ORDER_SPECIAL_SUBJECT，是特殊专题
         */
        String kind = iOrderItemWarp.getItemKind();
        // A null kind skips every lookup, so the wrapper comes back unchanged.
        if (kind != null) {
            /**
             * 一般服务要查的表是：T_SERVICE_STAN
             */
            if (kind.equals("T_SERVICE_STAN")) {
                // If the query or a column read throws, the branch stops there. Slots already
                // assigned before the exception are still written to the wrapper.
                try {
                    rs = iQuery.getServiceStanbyItemId(itemId);
                    // Only the first row is used. A null column becomes "", so the setter is then
                    // called with "" instead of being skipped.
                    if (rs != null && rs.next()) {
                        name = rs.getObject("ULEVEL_TITLE") == null ? "" : rs.getObject("ULEVEL_TITLE").toString();
                        type = rs.getObject("STORE_FLAG") == null ? "" : rs.getObject("STORE_FLAG").toString();
                        langType = rs.getObject("LANG_TYPE") == null ? "" : rs.getObject("LANG_TYPE").toString();
                        servType = rs.getObject("SERV_TYPE") == null ? "" : rs.getObject("SERV_TYPE").toString();
                        pageNum = rs.getObject("PAGE_NUM") == null ? "" : rs.getObject("PAGE_NUM").toString();
                        ulevelId = rs.getObject("ULEVEL_ID") == null ? "" : rs.getObject("ULEVEL_ID").toString();                        
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 增值服务查的表是：T_SERVICE_ADDT
             */
            if (kind.equals("T_SERVICE_ADDT")) {
                try {
                    rs = iQuery.getServiceAddtbyItemId(itemId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("ULEVEL_TITLE") == null ? "" : rs.getObject("ULEVEL_TITLE").toString();
                        type = rs.getObject("STORE_FLAG") == null ? "" : rs.getObject("STORE_FLAG").toString();
                        ulevelId = rs.getObject("ULEVEL_ID") == null ? "" : rs.getObject("ULEVEL_ID").toString(); 
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 文献传递查的表是：T_SERVICE_TRAN
             */
            if (kind.equals("T_SERVICE_TRAN")) {
                try {
                    rs = iQuery.getServiceTranbyItemId(itemId);
                    if (rs != null && rs.next()) {
                        type = rs.getObject("STORE_FLAG") == null ? "" : rs.getObject("STORE_FLAG").toString();
                        servType = rs.getObject("SERV_TYPE") == null ? "" : rs.getObject("SERV_TYPE").toString();
                        name = rs.getObject("ULEVEL_TITLE") == null ? "" : rs.getObject("ULEVEL_TITLE").toString();
                        langType = rs.getObject("LANG_TYPE") == null ? "" : rs.getObject("LANG_TYPE").toString();
                        pageNum = rs.getObject("PAGE_NUM") == null ? "" : rs.getObject("PAGE_NUM").toString(); 
                        ulevelId = rs.getObject("ULEVEL_ID") == null ? "" : rs.getObject("ULEVEL_ID").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 样本采集要查的表是：T_ORDER_AVAIL_VERIFY
             */
            if (kind.equals("T_ORDER_AVAIL_VERIFY")) {
                try {
                    rs = iQuery.getAvailDetailbyOrderId(orderId);
                    // Columns land in slots by position, not by meaning: CONTENTS goes to name,
                    // COMMENTS to type, ID to langType and HAS_FILE to servType. Readers of the
                    // wrapper must use this mapping for this kind.
                    if (rs != null && rs.next()) {
                        name = rs.getObject("CONTENTS") == null ? "" : rs.getObject("CONTENTS").toString();
                        type = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                        langType = rs.getObject("ID") == null ? "" : rs.getObject("ID").toString();
                        servType = rs.getObject("HAS_FILE") == null ? "" : rs.getObject("HAS_FILE").toString();                        
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 代征代检要查的表是：T_ORDER_DELEGATE_GET
             */
            if (kind.equals("T_ORDER_DELEGATE_GET") || kind.equals("T_ORDER_DELEGATE_GET_P") || kind.equals("T_ORDER_DELEGATE_GET_O")) {
                // Three kind values share this one lookup and the same column-to-slot mapping.
                try {
                    rs = iQuery.getDelegateGetDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("CONTENTS_D") == null ? "" : rs.getObject("CONTENTS_D").toString();
                        type = rs.getObject("CONTENTS_F") == null ? "" : rs.getObject("CONTENTS_F").toString();
                        langType = rs.getObject("MEDIUM_TYPE") == null ? "" : rs.getObject("MEDIUM_TYPE").toString();
                        servType = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                        pageNum = rs.getObject("ID") == null ? "" : rs.getObject("ID").toString();
                        publicStr = rs.getObject("HAS_FILE") == null ? "" : rs.getObject("HAS_FILE").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 垦山垦水要查的表是：T_ORDER_INQUIRE_NEW
             */
            if (kind.equals("T_ORDER_INQUIRE_NEW")) {
                // This is the only branch that fills all eight slots, including methStr from
                // PROVIDE_METHOD.
                try {
                    rs = iQuery.getInquireNewDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("PURPOSE") == null ? "" : rs.getObject("PURPOSE").toString();
                        type = rs.getObject("NAME") == null ? "" : rs.getObject("NAME").toString();
                        langType = rs.getObject("TASK_CHARACTER") == null ? "" : rs.getObject("TASK_CHARACTER").toString();
                        servType = rs.getObject("KEYWORDS_EN") == null ? "" : rs.getObject("KEYWORDS_EN").toString();
                        pageNum = rs.getObject("KEYWORDS_CN") == null ? "" : rs.getObject("KEYWORDS_CN").toString();
                        ulevelId = rs.getObject("SEARCH_TOOL") == null ? "" : rs.getObject("SEARCH_TOOL").toString();
                        methStr = rs.getObject("PROVIDE_METHOD") == null ? "" : rs.getObject("PROVIDE_METHOD").toString();
                        publicStr = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 国际标准替代采用要查的表是：T_ORDER_ISO_IEC
             */
            if (kind.equals("T_ORDER_ISO_IEC")) {
                try {
                    rs = iQuery.getIsoIecDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("STANDARD_TYPE") == null ? "" : rs.getObject("STANDARD_TYPE").toString();
                        type = rs.getObject("ISO_TC_SC") == null ? "" : rs.getObject("ISO_TC_SC").toString();
                        langType = rs.getObject("IEC_TC_SC") == null ? "" : rs.getObject("IEC_TC_SC").toString();
                        servType = rs.getObject("DESIRE") == null ? "" : rs.getObject("DESIRE").toString();
                        publicStr = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 代查代检要查的表是：T_ORDER_DELEGATE_INQUIRE
             */
            if (kind.equals("T_ORDER_DELEGATE_INQUIRE")) {
                // name is not read here, so it keeps its earlier value on the wrapper.
                try {
                    rs = iQuery.getDelegateInquireDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        type = rs.getObject("NAME") == null ? "" : rs.getObject("NAME").toString();
                        servType = rs.getObject("KEYWORDS_EN") == null ? "" : rs.getObject("KEYWORDS_EN").toString();
                        pageNum = rs.getObject("KEYWORDS_CN") == null ? "" : rs.getObject("KEYWORDS_CN").toString();
                        methStr = rs.getObject("KEYWORDS_RELATION") == null ? "" : rs.getObject("KEYWORDS_RELATION").toString();
                        publicStr = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 代译代检要查的表是：T_ORDER_DELEGATE_TRANSLATE
             */
            if (kind.equals("T_ORDER_DELEGATE_TRANSLATE")) {
                try {
                    rs = iQuery.getDelegateTranslateDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("CTOW") == null ? "" : rs.getObject("CTOW").toString();
                        type = rs.getObject("WTOC") == null ? "" : rs.getObject("WTOC").toString();
                        langType = rs.getObject("MEDIUM_TYPE") == null ? "" : rs.getObject("MEDIUM_TYPE").toString();
                        servType = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                        pageNum = rs.getObject("ID") == null ? "" : rs.getObject("ID").toString();
                        publicStr = rs.getObject("HAS_FILE") == null ? "" : rs.getObject("HAS_FILE").toString();
                    }
                } catch (Exception e) {
                }
            }
            /**
             * 特殊专题要查的表是：T_ORDER_SPECIAL_SUBJECT
             */
            if (kind.equals("T_ORDER_SPECIAL_SUBJECT")) {
                try {
                    rs = iQuery.getSpecialDetailbyOrderId(orderId);
                    if (rs != null && rs.next()) {
                        name = rs.getObject("CONTENT") == null ? "" : rs.getObject("CONTENT").toString();
                        type = rs.getObject("COMMENTS") == null ? "" : rs.getObject("COMMENTS").toString();
                        langType = rs.getObject("ID") == null ? "" : rs.getObject("ID").toString();
                        servType = rs.getObject("HAS_FILE") == null ? "" : rs.getObject("HAS_FILE").toString();
                    }
                } catch (Exception e) {
                }
            }
        }
        // The statement is fetched before rs is closed, because JDBC's getStatement throws on a
        // closed result set. Both are then closed, errors during closing are ignored, and rs is
        // cleared.
        if (rs != null) {
            try {
                java.sql.Statement st = rs.getStatement();
                rs.close();
                if (st != null) {
                    st.close();
                }
            } catch (Exception e) {
            }
            rs = null;
        }
        // Only slots that a branch actually read are applied. For example, after a T_SERVICE_ADDT
        // lookup only name, type and ulevelId change.
        if (name != null) {
            iOrderItemWarp.setName(name);
        }
        if (type != null) {
            iOrderItemWarp.setType(type);
        }
        if (langType != null) {
            iOrderItemWarp.setLangType(langType);
        }
        if (servType != null) {
            iOrderItemWarp.setServType(servType);
        }
        if (pageNum != null) {
            iOrderItemWarp.setPageNum(pageNum);
        }
        if (ulevelId != null) {
            iOrderItemWarp.setUlevelId(ulevelId);
        }
        if (publicStr != null) {
            iOrderItemWarp.setPublicStr(publicStr);
        }
        if (methStr != null) {
            iOrderItemWarp.setMethStr(methStr);
        }
        // The same object that was passed in is returned, updated in place.
        return iOrderItemWarp;
    }
}
