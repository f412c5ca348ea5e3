/*
 * Declares the customer details and fee breakdown of one agent order as an abstract serializable
 * bean with nineteen fields. The customer fields carry a C prefix. The fees are Double wrappers
 * except mailFee, which is a Long. The no-argument constructor leaves every field null for
 * setter-based filling, and two other constructors set either five key fields or all nineteen.
 */
package com.cyvario.cnis.cssn.agent.order.service;

/**
 * Fields of TAgentConsumer, the customer and fees of one agent order (T_AGENT_CONSUMER, keyed by orderId).
 */
public abstract class AbstractTAgentConsumer implements java.io.Serializable {

    private Long employeeId;
    private String orderId;
    /**
     * getCName maps to the bean property CName, not cName, because JavaBeans decapitalization
     * keeps a name whose first two letters are capitals. The same holds for CTele, CEmail and the
     * other C fields, so mappings and expressions must use the capitalized form.
     */
    private String CName;
    private String CTele;
    private String CEmail;
    private String CMobile;
    private String CPostcode;
    private String CAddress;
    private String CCompany;
    private String CType;
    private Double costFee;
    private Double serviceFee;
    /**
     * mailFee is a Long while the other fees are Double. Adding it to them widens it to double,
     * for example 10L + 2.5 = 12.5, and a null value throws NullPointerException when unboxed.
     */
    private Long mailFee;
    private Double emsFee;
    private Double urgentFee;
    private Double otherFee;
    /**
     * sumFee and chargeFee are set independently. No code here derives them from the individual
     * fees, so any total must be computed and set by the caller.
     */
    private Double sumFee;
    private Double chargeFee;
    private String type;

    public Long getEmployeeId() {
        return this.employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCName() {
        return this.CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCTele() {
        return this.CTele;
    }

    public void setCTele(String CTele) {
        this.CTele = CTele;
    }

    public String getCEmail() {
        return this.CEmail;
    }

    public void setCEmail(String CEmail) {
        this.CEmail = CEmail;
    }

    public String getCMobile() {
        return this.CMobile;
    }

    public void setCMobile(String CMobile) {
        this.CMobile = CMobile;
    }

    public String getCPostcode() {
        return this.CPostcode;
    }

    public void setCPostcode(String CPostcode) {
        this.CPostcode = CPostcode;
    }

    public String getCAddress() {
        return this.CAddress;
    }

    public void setCAddress(String CAddress) {
        this.CAddress = CAddress;
    }

    public String getCCompany() {
        return this.CCompany;
    }

    public void setCCompany(String CCompany) {
        this.CCompany = CCompany;
    }

    public String getCType() {
        return this.CType;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }

    public Double getCostFee() {
        return this.costFee;
    }

    public void setCostFee(Double costFee) {
        this.costFee = costFee;
    }

    public Double getServiceFee() {
        return this.serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Long getMailFee() {
        return this.mailFee;
    }

    public void setMailFee(Long mailFee) {
        this.mailFee = mailFee;
    }

    public Double getEmsFee() {
        return this.emsFee;
    }

    public void setEmsFee(Double emsFee) {
        this.emsFee = emsFee;
    }

    public Double getUrgentFee() {
        return this.urgentFee;
    }

    public void setUrgentFee(Double urgentFee) {
        this.urgentFee = urgentFee;
    }

    public Double getOtherFee() {
        return this.otherFee;
    }

    public void setOtherFee(Double otherFee) {
        this.otherFee = otherFee;
    }

    public Double getSumFee() {
        return this.sumFee;
    }

    public void setSumFee(Double sumFee) {
        this.sumFee = sumFee;
    }

    public Double getChargeFee() {
        return this.chargeFee;
    }

    public void setChargeFee(Double chargeFee) {
        this.chargeFee = chargeFee;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** default constructor */
    public AbstractTAgentConsumer() {
    }

    /**
     * Sets only employeeId, orderId, CName, CCompany and sumFee; the other contact fields, the
     * other fees, chargeFee and type stay null.
     */
    public AbstractTAgentConsumer(
            Long employeeId,
            String orderId,
            String CName,
            String CCompany,
            Double sumFee) {
        this.employeeId = employeeId;
        this.orderId = orderId;
        this.CName = CName;
        this.CCompany = CCompany;
        this.sumFee = sumFee;
    }

    /**
     * Sets all nineteen fields in declaration order. Many neighbouring parameters share a type:
     * eight Strings follow orderId, and the fees are seven Doubles with one Long among them.
     * Swapped arguments therefore compile without any error.
     */
    public AbstractTAgentConsumer(
            Long employeeId,
            String orderId,
            String CName,
            String CTele,
            String CEmail,
            String CMobile,
            String CPostcode,
            String CAddress,
            String CCompany,
            String CType,
            Double costFee,
            Double serviceFee,
            Long mailFee,
            Double emsFee,
            Double urgentFee,
            Double otherFee,
            Double sumFee,
            Double chargeFee,
            String type) {
        this.employeeId = employeeId;
        this.orderId = orderId;
        this.CName = CName;
        this.CTele = CTele;
        this.CEmail = CEmail;
        this.CMobile = CMobile;
        this.CPostcode = CPostcode;
        this.CAddress = CAddress;
        this.CCompany = CCompany;
        this.CType = CType;
        this.costFee = costFee;
        this.serviceFee = serviceFee;
        this.mailFee = mailFee;
        this.emsFee = emsFee;
        this.urgentFee = urgentFee;
        this.otherFee = otherFee;
        this.sumFee = sumFee;
        this.chargeFee = chargeFee;
        this.type = type;
    }
}
