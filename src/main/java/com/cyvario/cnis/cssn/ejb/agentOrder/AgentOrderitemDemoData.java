/*
 * Mutable, serializable holder of one item of a demo order; it has no order id field, because
 * createOrderDemo supplies the parent's generated id and a sequence value for the item's own ID
 * when inserting it.
 */
package com.cyvario.cnis.cssn.ejb.agentOrder;

/**
 * One standard of a demo order (row of T_AGENT_ORDERITEM_DEMO).
 */
public class AgentOrderitemDemoData implements java.io.Serializable {

    private Long agentId;
    private Long agentEmployeeId;
    private String astmId;
    private String chTitle;
    private String enTitle;
    private Long pageCount;
    /**
     * unitPrice is a Float, so prices carry single-precision rounding.
     */
    private Float unitPrice;
    /**
     * Bound to PRINT_TIMES; checkAllItemIsPrintedDemo does not read it.
     */
    private Long printTimes;
    /**
     * Goes to the item's ORDER_STATUS, where 0 or NULL counts as not printed for
     * checkAllItemIsPrintedDemo, so leaving it null marks the item unprinted.
     */
    private Long orderStatus;

    public Long getAgentId() {
        return this.agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public Long getAgentEmployeeId() {
        return this.agentEmployeeId;
    }

    public void setAgentEmployeeId(Long agentEmployeeId) {
        this.agentEmployeeId = agentEmployeeId;
    }

    public String getAstmId() {
        return this.astmId;
    }

    public void setAstmId(String astmId) {
        this.astmId = astmId;
    }

    public String getChTitle() {
        return this.chTitle;
    }

    public void setChTitle(String chTitle) {
        this.chTitle = chTitle;
    }

    public String getEnTitle() {
        return this.enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public Long getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(Long pageCount) {
        this.pageCount = pageCount;
    }

    public Float getUnitPrice() {
        return this.unitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Long getPrintTimes() {
        return this.printTimes;
    }

    public void setPrintTimes(Long printTimes) {
        this.printTimes = printTimes;
    }

    public Long getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(Long orderStatus) {
        this.orderStatus = orderStatus;
    }
}
