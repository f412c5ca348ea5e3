/*
 * Mutable, serializable holder for the consumer and fee part of a demo order, read field by field
 * by TAgentOrderBizBean.createOrderDemo. That method binds these values, after the generated order
 * id, to the columns of one consumer row inside the same transaction as the order, so passing a
 * null object there makes the whole order fail and roll back. Fields left null are written as SQL
 * NULL.
 */
package com.cyvario.cnis.cssn.ejb.agentOrder;

/**
 * Customer and fees of a demo order (row of T_AGENT_CONSUMER_DEMO).
 */
public class AgentConsumerDemoData implements java.io.Serializable {

    /**
     * Bound to the EMPLOYEE_ID column of the consumer row.
     */
    private Long employeeId;
    /**
     * The C-prefixed String fields go to the C_NAME through C_TYPE columns in declaration order;
     * their accessors keep the capital C, as in getCName.
     */
    private String CName;
    private String CTele;
    private String CEmail;
    private String CMobile;
    private String CPostcode;
    private String CAddress;
    private String CCompany;
    private String CType;
    /**
     * Seven Float fee fields, bound as they are to COST_FEE through SUM_FEE.
     */
    private Float costFee;
    private Float serviceFee;
    private Float mailFee;
    private Float emsFee;
    private Float urgentFee;
    private Float otherFee;
    /**
     * sumFee is stored as given: neither this class nor createOrderDemo adds up the other fees, so
     * a total of 3.5 for fees of 1.5 and 2.0 appears only if the caller sets it.
     */
    private Float sumFee;

    public Long getEmployeeId() {
        return this.employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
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

    public Float getCostFee() {
        return this.costFee;
    }

    public void setCostFee(Float costFee) {
        this.costFee = costFee;
    }

    public Float getServiceFee() {
        return this.serviceFee;
    }

    public void setServiceFee(Float serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Float getMailFee() {
        return this.mailFee;
    }

    public void setMailFee(Float mailFee) {
        this.mailFee = mailFee;
    }

    public Float getEmsFee() {
        return this.emsFee;
    }

    public void setEmsFee(Float emsFee) {
        this.emsFee = emsFee;
    }

    public Float getUrgentFee() {
        return this.urgentFee;
    }

    public void setUrgentFee(Float urgentFee) {
        this.urgentFee = urgentFee;
    }

    public Float getOtherFee() {
        return this.otherFee;
    }

    public void setOtherFee(Float otherFee) {
        this.otherFee = otherFee;
    }

    public Float getSumFee() {
        return this.sumFee;
    }

    public void setSumFee(Float sumFee) {
        this.sumFee = sumFee;
    }
}
