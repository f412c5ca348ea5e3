/*
 * Mutable, serializable holder of one checkout track; TAgentPayTrackBizBean.createBill inserts all
 * eighteen fields as one T_AGENT_CHECKOUT_TRACK row, and settleAccount later updates that row by
 * id from only five of them. Every field is boxed and starts null; a null is written as SQL NULL
 * on insert but leaves the column unchanged in settleAccount.
 */
package com.cyvario.cnis.cssn.ejb.agentPayOperate;

import java.sql.Timestamp;

/**
 * One checkout (bill) of an agent account (row of T_AGENT_CHECKOUT_TRACK).
 */
public class TAgentCheckoutTrackData implements java.io.Serializable {

    /**
     * When null, createBill draws the id from SEQ_T_AGENT_CHECKOUT_TRACK; settleAccount needs it
     * set, since a null id matches no row and raises an error.
     */
    private Long id;
    private Long agentId;
    private String agentCode;
    private String agentName;
    private String billName;
    /**
     * With checkEndDate this bounds which pay and consume tracks createBill marks: those dated
     * after the start and up to and including the end; a null bound leaves that side open.
     */
    private Timestamp checkStartDate;
    private Timestamp checkEndDate;
    /**
     * The fee, count and balance fields are Float, so amounts carry single-precision rounding;
     * createBill stores them as given without computing any of them.
     */
    private Float consumeTotalFee;
    private Float payTotalFee;
    private Float djCount;
    /**
     * realCount is one of the five fields settleAccount can overwrite, together with status,
     * opDate, operator and description.
     */
    private Float realCount;
    private Float lastBalance;
    private Float checkBalance;
    private Timestamp opDate;
    private String operator;
    private String description;
    private Long status;
    private String type;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getBillName() {
        return this.billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    /**
     * Returns the stored Timestamp itself, not a copy.
     */
    public Timestamp getCheckStartDate() {
        return this.checkStartDate;
    }

    public void setCheckStartDate(Timestamp checkStartDate) {
        this.checkStartDate = checkStartDate;
    }

    public Timestamp getCheckEndDate() {
        return this.checkEndDate;
    }

    public void setCheckEndDate(Timestamp checkEndDate) {
        this.checkEndDate = checkEndDate;
    }

    public Float getConsumeTotalFee() {
        return this.consumeTotalFee;
    }

    public void setConsumeTotalFee(Float consumeTotalFee) {
        this.consumeTotalFee = consumeTotalFee;
    }

    public Float getPayTotalFee() {
        return this.payTotalFee;
    }

    public void setPayTotalFee(Float payTotalFee) {
        this.payTotalFee = payTotalFee;
    }

    public Float getDjCount() {
        return this.djCount;
    }

    public void setDjCount(Float djCount) {
        this.djCount = djCount;
    }

    public Float getRealCount() {
        return this.realCount;
    }

    public void setRealCount(Float realCount) {
        this.realCount = realCount;
    }

    public Float getLastBalance() {
        return this.lastBalance;
    }

    public void setLastBalance(Float lastBalance) {
        this.lastBalance = lastBalance;
    }

    public Float getCheckBalance() {
        return this.checkBalance;
    }

    public void setCheckBalance(Float checkBalance) {
        this.checkBalance = checkBalance;
    }

    public Timestamp getOpDate() {
        return this.opDate;
    }

    public void setOpDate(Timestamp opDate) {
        this.opDate = opDate;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    /**
     * type is a free String; nothing in this class limits its values.
     */
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
