/*
 * Declares the persistent fields of an agent as an abstract serializable bean: a Long id, contact
 * strings, an agreement id and its validity dates, money amounts as Double, status as Long, and
 * registration data. Being abstract, it is instantiated only through a subclass. The no-argument
 * constructor lets Hibernate create an empty instance and fill it through the setters. Two further
 * constructors fill either a subset of the fields or all of them.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Date;

/**
 * Fields of the agent entity TAgent, mapped to T_AGENT by TAgent.hbm.xml.
 */
public abstract class AbstractTAgent implements java.io.Serializable {

    /**
     * A Long wrapper, so it is null on an unsaved instance; TAgentDAO.findById looks agents up by
     * this value.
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
    private Date agreeEffectDate;
    /**
     * agreeEffectDate and agreeInvalideDate hold mutable java.util.Date objects. The getter and
     * setter share the reference, so changing a returned Date also changes this agent's field.
     */
    private Date agreeInvalideDate;
    /**
     * advancePayment, maxOverdraft, rebate and balance are Double wrappers that may be null, so
     * arithmetic on them needs null checks first. Binary floating point can also leave small
     * rounding errors, for example 0.1 + 0.2 = 0.30000000000000004.
     */
    private Double advancePayment;
    private Double maxOverdraft;
    private String zone;
    private String zoneType;
    private String opScope;
    private Double rebate;
    private Double balance;
    /**
     * A Long code; this class attaches no meaning to its values.
     */
    private Long status;
    private Date regDate;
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

    public Date getAgreeEffectDate() {
        return this.agreeEffectDate;
    }

    public void setAgreeEffectDate(Date agreeEffectDate) {
        this.agreeEffectDate = agreeEffectDate;
    }

    public Date getAgreeInvalideDate() {
        return this.agreeInvalideDate;
    }

    public void setAgreeInvalideDate(Date agreeInvalideDate) {
        this.agreeInvalideDate = agreeInvalideDate;
    }

    public Double getAdvancePayment() {
        return this.advancePayment;
    }

    public void setAdvancePayment(Double advancePayment) {
        this.advancePayment = advancePayment;
    }

    public Double getMaxOverdraft() {
        return this.maxOverdraft;
    }

    public void setMaxOverdraft(Double maxOverdraft) {
        this.maxOverdraft = maxOverdraft;
    }

    public String getZone() {
        return this.zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZoneType() {
        return this.zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public String getOpScope() {
        return this.opScope;
    }

    public void setOpScope(String opScope) {
        this.opScope = opScope;
    }

    public Double getRebate() {
        return this.rebate;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    public Double getBalance() {
        return this.balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Date getRegDate() {
        return this.regDate;
    }

    public void setRegDate(Date regDate) {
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

    /** default constructor */
    public AbstractTAgent() {
    }

    /**
     * Fills fourteen of the twenty-two fields. mobile, agreeEffectDate, agreeInvalideDate,
     * advancePayment, maxOverdraft, zone, zoneType and balance stay null. Several String
     * parameters sit side by side (address, telephone, email, postCode), so swapping two of them
     * still compiles; call sites must follow this exact order.
     */
    public AbstractTAgent(
            Long id,
            String agentCode,
            String agentName,
            String address,
            String telephone,
            String email,
            String postCode,
            Long agreementId,
            String opScope,
            Double rebate,
            Long status,
            Date regDate,
            String register,
            String logo) {
        this.id = id;
        this.agentCode = agentCode;
        this.agentName = agentName;
        this.address = address;
        this.telephone = telephone;
        this.email = email;
        this.postCode = postCode;
        this.agreementId = agreementId;
        this.opScope = opScope;
        this.rebate = rebate;
        this.status = status;
        this.regDate = regDate;
        this.register = register;
        this.logo = logo;
    }

    /**
     * Sets all twenty-two fields in declaration order. Compared with the shorter constructor,
     * mobile comes after telephone, the dates, payment and zone fields come after agreementId, and
     * balance comes after rebate. A call switched from one constructor to the other must have its
     * arguments realigned.
     */
    public AbstractTAgent(
            Long id,
            String agentCode,
            String agentName,
            String address,
            String telephone,
            String mobile,
            String email,
            String postCode,
            Long agreementId,
            Date agreeEffectDate,
            Date agreeInvalideDate,
            Double advancePayment,
            Double maxOverdraft,
            String zone,
            String zoneType,
            String opScope,
            Double rebate,
            Double balance,
            Long status,
            Date regDate,
            String register,
            String logo) {
        this.id = id;
        this.agentCode = agentCode;
        this.agentName = agentName;
        this.address = address;
        this.telephone = telephone;
        this.mobile = mobile;
        this.email = email;
        this.postCode = postCode;
        this.agreementId = agreementId;
        this.agreeEffectDate = agreeEffectDate;
        this.agreeInvalideDate = agreeInvalideDate;
        this.advancePayment = advancePayment;
        this.maxOverdraft = maxOverdraft;
        this.zone = zone;
        this.zoneType = zoneType;
        this.opScope = opScope;
        this.rebate = rebate;
        this.balance = balance;
        this.status = status;
        this.regDate = regDate;
        this.register = register;
        this.logo = logo;
    }
}
