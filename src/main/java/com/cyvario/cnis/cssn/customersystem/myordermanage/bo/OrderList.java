/*
 * A serializable holder that a caller fills through setters with one page of order rows and the
 * paging figures, tied to the member by accountId and loginName. Nothing here derives or checks a
 * figure: pageTotal and recTotal stay exactly as set, so whoever fills the object must keep them
 * consistent with pageNo and pageSize.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

/**
 * One page of a member's orders with its paging figures.
 */
public class OrderList implements java.io.Serializable {

    private java.util.List list;
    private int pageNo;
    private int pageSize;
    private int pageTotal;
    private int recTotal;
    /**
     * A primitive long, so an unset account id reads as 0 rather than null, unlike the boxed ids
     * of the other beans.
     */
    private long accountId;
    private String loginName;

    public OrderList() {
    }

    public java.util.List getList() {
        return this.list;
    }

    public void setList(java.util.List list) {
        this.list = list;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageTotal() {
        return this.pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getRecTotal() {
        return this.recTotal;
    }

    public void setRecTotal(int recTotal) {
        this.recTotal = recTotal;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
