/*
 * Declares the fields of one agent fund movement as an abstract serializable bean. It holds the
 * agent's id plus copies of its code and name, an amount and date, a status code, an order id, and
 * a description, type and total fee. The no-argument constructor serves setter-based filling. The
 * two other constructors never set id, so it stays null until it is set.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Date;

/**
 * Fields of TAgentConsumeTrack, one fund movement of an agent (T_AGENT_CONSUME_TRACK).
 */
public abstract class AbstractTAgentConsumeTrack implements java.io.Serializable {

    private Long id;
    private Long agentId;
    /**
     * agentCode and agentName are independent copies next to agentId; this class does not keep
     * them in step with the agent record.
     */
    private String agentCode;
    private String agentName;
    /**
     * fund and totalFee are separate Double wrappers. Nothing here relates them, and either may be
     * null.
     */
    private Double fund;
    private Date fundDate;
    private Long fundStatus;
    private String orderId;
    private String description;
    private String type;
    private Double totalFee;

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

    public Double getFund() {
        return this.fund;
    }

    public void setFund(Double fund) {
        this.fund = fund;
    }

    public Date getFundDate() {
        return this.fundDate;
    }

    public void setFundDate(Date fundDate) {
        this.fundDate = fundDate;
    }

    public Long getFundStatus() {
        return this.fundStatus;
    }

    public void setFundStatus(Long fundStatus) {
        this.fundStatus = fundStatus;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getTotalFee() {
        return this.totalFee;
    }

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    /** default constructor */
    public AbstractTAgentConsumeTrack() {
    }

    /**
     * Fills the seven core fields; description, type, totalFee and id stay null.
     */
    public AbstractTAgentConsumeTrack(
            Long agentId,
            String agentCode,
            String agentName,
            Double fund,
            Date fundDate,
            Long fundStatus,
            String orderId) {
        this.agentId = agentId;
        this.agentCode = agentCode;
        this.agentName = agentName;
        this.fund = fund;
        this.fundDate = fundDate;
        this.fundStatus = fundStatus;
        this.orderId = orderId;
    }

    /**
     * Sets the same fields as the shorter constructor, plus description, type and totalFee in that
     * order after orderId; id is still left unset.
     */
    public AbstractTAgentConsumeTrack(
            Long agentId,
            String agentCode,
            String agentName,
            Double fund,
            Date fundDate,
            Long fundStatus,
            String orderId,
            String description,
            String type,
            Double totalFee) {
        this.agentId = agentId;
        this.agentCode = agentCode;
        this.agentName = agentName;
        this.fund = fund;
        this.fundDate = fundDate;
        this.fundStatus = fundStatus;
        this.orderId = orderId;
        this.description = description;
        this.type = type;
        this.totalFee = totalFee;
    }
}
