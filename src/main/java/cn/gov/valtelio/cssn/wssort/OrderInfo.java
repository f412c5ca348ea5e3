/*
 * Carries one order returned by a web service: header values such as ids, dates, status and prices
 * as Strings, plus a Pagination window and an array of OrderItem rows. As with the other beans in
 * this package, it is created empty and filled through its setters, so every field starts out
 * null.
 */
package cn.gov.valtelio.cssn.wssort;

/**
 * One order and its items as the order web service returns it.
 */
public class OrderInfo implements java.io.Serializable {

    private String actualPrice;
    private String confirmDate;
    private String createDate;
    private String finishDate;
    private String loginName;
    private String orderId;
    private String orderStatus;
    private String orderType;
    /**
     * totalPrice and actualPrice are stored separately, and nothing here computes one from the
     * other or from the item prices, so they can disagree with the prices in orderDownItem.
     */
    private String totalPrice;
    /**
     * Null unless it is set, so callers that read page numbers must check it first.
     */
    private Pagination pagination;
    /**
     * The getter and setter pass the same array reference in and out, so changing an element
     * obtained through the getter changes this order. The array may be null when no items were
     * set.
     */
    private OrderItem[] orderDownItem;

    public OrderInfo() {
    }

    public String getActualPrice() {
        return this.actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getConfirmDate() {
        return this.confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFinishDate() {
        return this.finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Pagination getPagination() {
        return this.pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public OrderItem[] getOrderDownItem() {
        return this.orderDownItem;
    }

    public void setOrderDownItem(OrderItem[] orderDownItem) {
        this.orderDownItem = orderDownItem;
    }
}
