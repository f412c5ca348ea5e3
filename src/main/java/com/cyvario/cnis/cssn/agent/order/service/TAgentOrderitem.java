/*
 * Serializable bean for one line of an agent order, with its own Long id, the String orderId and
 * the agentId and agentEmployeeId values stored on the row itself. It also holds descriptive data
 * (titles, page count, unit price), print data (printTimes, printDate) and the elecMode and
 * electronId strings. Nothing in the class links it to a TAgentOrder object, so the stored ids are
 * kept in step only by whoever sets them.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Date;

/**
 * One standard of an agent order (T_AGENT_ORDERITEM).
 */
public class TAgentOrderitem implements java.io.Serializable {

    private Long id;
    /**
     * A String, matching the type of TAgentOrder.orderId, while this row's own id is a Long.
     */
    private String orderId;
    private Long agentId;
    private Long agentEmployeeId;
    private String astmId;
    /**
     * a100, a104 and a847 are plain Strings stored as given, with no format checks.
     */
    private String a100;
    private String a104;
    private String a847;
    private Long entityId;
    private String liteType;
    private String chTitle;
    private String enTitle;
    /**
     * pageCount and unitPrice are kept separately; no line total is derived from them here.
     */
    private Long pageCount;
    private Double unitPrice;
    /**
     * A Long that stays null until set, so readers must not unbox it without checking.
     */
    private Long printTimes;
    /**
     * Per-item status, separate from TAgentOrder.orderStatus; nothing here keeps the two in step.
     */
    private Long orderStatus;
    private Date printDate;
    /**
     * elecMode and electronId are free Strings set independently of each other.
     */
    private String elecMode;
    private String electronId;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getA100() {
        return this.a100;
    }

    public void setA100(String a100) {
        this.a100 = a100;
    }

    public String getA104() {
        return this.a104;
    }

    public void setA104(String a104) {
        this.a104 = a104;
    }

    public String getA847() {
        return this.a847;
    }

    public void setA847(String a847) {
        this.a847 = a847;
    }

    public Long getEntityId() {
        return this.entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getLiteType() {
        return this.liteType;
    }

    public void setLiteType(String liteType) {
        this.liteType = liteType;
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

    public Double getUnitPrice() {
        return this.unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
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

    public Date getPrintDate() {
        return this.printDate;
    }

    public void setPrintDate(Date printDate) {
        this.printDate = printDate;
    }

    public String getElecMode() {
        return this.elecMode;
    }

    public void setElecMode(String elecMode) {
        this.elecMode = elecMode;
    }

    public String getElectronId() {
        return this.electronId;
    }

    public void setElectronId(String electronId) {
        this.electronId = electronId;
    }

    /** default constructor */
    public TAgentOrderitem() {
    }

}
