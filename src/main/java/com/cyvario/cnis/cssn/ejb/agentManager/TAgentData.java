/*
 * Mutable, serializable value object carrying one agent's fields; each accessor reads or writes
 * its own field directly, with no check, conversion or copy. Every field uses a boxed type, so
 * null stands for a value not set, and a fresh instance has all fields null. Being Serializable
 * lets it travel by value as an argument of a remote call.
 */
package com.cyvario.cnis.cssn.ejb.agentManager;

import java.sql.Timestamp;

/**
 * An agent as AgentAction sends it to TAgentBiz.addAgent (row of T_AGENT).
 */
public class TAgentData implements java.io.Serializable {

    /**
     * Boxed Long, so the id can be null while none is set.
     */
    private Long id;
    private String agentCode;
    private String agentName;
    private String address;
    private String telephone;
    private String mobile;
    private String email;
    private String postCode;
    private Long agreementId;
    /**
     * advancePayment, maxOverdraft, rebate and balance are Float, so amounts carry binary
     * single-precision rounding; a value such as 0.1 is held only approximately.
     */
    private Float advancePayment;
    private Float maxOverdraft;
    private String zone;
    private String opScope;
    private Float rebate;
    /**
     * Named like the BALANCE column of T_AGENT, which addPayTrack in TAgentPayTrackBizBean
     * increments while reading a NULL there as zero.
     */
    private Float balance;
    /**
     * status is a Long code; this class puts no limit on its values.
     */
    private Long status;
    private Timestamp regDate;
    private String register;
    private String logo;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Long getAgreementId() {
        return this.agreementId;
    }

    public void setAgreementId(Long agreementId) {
        this.agreementId = agreementId;
    }

    public Float getAdvancePayment() {
        return this.advancePayment;
    }

    public void setAdvancePayment(Float advancePayment) {
        this.advancePayment = advancePayment;
    }

    public Float getMaxOverdraft() {
        return this.maxOverdraft;
    }

    public void setMaxOverdraft(Float maxOverdraft) {
        this.maxOverdraft = maxOverdraft;
    }

    public String getZone() {
        return this.zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getOpScope() {
        return this.opScope;
    }

    public void setOpScope(String opScope) {
        this.opScope = opScope;
    }

    public Float getRebate() {
        return this.rebate;
    }

    public void setRebate(Float rebate) {
        this.rebate = rebate;
    }

    public Float getBalance() {
        return this.balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    /**
     * Returns the held Timestamp itself, not a copy, so a caller who changes it also changes this
     * object.
     */
    public Timestamp getRegDate() {
        return this.regDate;
    }

    /**
     * Stores the given Timestamp reference as is; later changes to the caller's object show
     * through getRegDate.
     */
    public void setRegDate(Timestamp regDate) {
        this.regDate = regDate;
    }

    public String getRegister() {
        return this.register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
