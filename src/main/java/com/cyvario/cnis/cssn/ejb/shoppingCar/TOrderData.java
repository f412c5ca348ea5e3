/*
 * Serializable bean of a customer order header: customer, contact and delivery details, payment
 * and sending modes, priority, remark, status and a begin timestamp. Every field is an object type
 * with a plain getter and setter and no checks, so null stands for an unset value and setters
 * store references as given. OrderWrap holds one of these as the header of its item rows.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

/**
 * One row of T_ORDER, as the shoppingCarBiz bean reads and writes it.
 */
public class TOrderData implements java.io.Serializable {
    /**
     * A boxed Long, so an order not yet given an id holds null rather than 0.
     */
    private Long id;
    private Long customerId;
    private String customerName;
    private String contact;
    private String address;
    private String zipCode;
    private String tel;
    private String mobilePhone;
    private String email;
    private String fax;
    private String payMode;
    private String sendMode;
    private String priority;
    private String oosHandle;
    private String bargain;
    private String remark;
    /**
     * Status, pay mode, send mode, priority and the other codes are free Strings; any value, null
     * included, is accepted.
     */
    private String status;
    /**
     * java.sql.Timestamp keeps the time of day and fractions of a second, unlike the java.sql.Date
     * fields of the news beans.
     */
    private java.sql.Timestamp beginDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getSendMode() {
        return sendMode;
    }

    public void setSendMode(String sendMode) {
        this.sendMode = sendMode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getOosHandle() {
        return oosHandle;
    }

    public void setOosHandle(String oosHandle) {
        this.oosHandle = oosHandle;
    }

    public String getBargain() {
        return bargain;
    }

    public void setBargain(String bargain) {
        this.bargain = bargain;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.sql.Timestamp getBeginDate() {
        return beginDate;
    }

    /**
     * Stores the caller's Timestamp itself; Timestamp is mutable, so a later setTime on that
     * object also changes this order's beginDate, and getBeginDate hands out the same object.
     */
    public void setBeginDate(java.sql.Timestamp beginDate) {
        this.beginDate = beginDate;
    }

}
