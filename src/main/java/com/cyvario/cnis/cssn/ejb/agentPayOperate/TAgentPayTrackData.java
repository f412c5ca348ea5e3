/*
 * Holds one agent payment record as a serializable value, so it can be passed by value across
 * remote calls. Every field is a nullable wrapper or reference, so a field never set reads back as
 * null. Each getter and setter only reads or writes its own field, with no checks or conversions.
 */
package com.cyvario.cnis.cssn.ejb.agentPayOperate;

import java.sql.Timestamp;

/**
 * One payment received from an agent (row of T_AGENT_PAY_TRACK).
 */
public class TAgentPayTrackData implements java.io.Serializable {

    /**
     * agentId, agentCode and agentName are each stored as given; nothing here keeps them
     * consistent with one another.
     */
    private Long agentId;
    private String agentCode;
    private String agentName;
    /**
     * A Float wrapper, so a missing amount is null and distinct from zero.
     */
    private Float fund;
    /**
     * A Timestamp, so the time of day is kept along with the date.
     */
    private Timestamp fundDate;
    private Long fundStatus;
    private String operator;
    private String checkNo;
    private String invoiceNo;
    private Long payMode;

    public Long getAgentId() {
        return this.agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getAgentCode() {
        return this.agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentName() {
        return this.agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Float getFund() {
        return this.fund;
    }

    public void setFund(Float fund) {
        this.fund = fund;
    }

    public Timestamp getFundDate() {
        return this.fundDate;
    }

    public void setFundDate(Timestamp fundDate) {
        this.fundDate = fundDate;
    }

    public Long getFundStatus() {
        return this.fundStatus;
    }

    public void setFundStatus(Long fundStatus) {
        this.fundStatus = fundStatus;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCheckNo() {
        return this.checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Long getPayMode() {
        return this.payMode;
    }

    public void setPayMode(Long payMode) {
        this.payMode = payMode;
    }
}
