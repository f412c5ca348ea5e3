/*
 * Serializable bean for a customer account: the Long accountId and loginName, role, mode and
 * status Strings, the money values accountBlance and overdraft, confirm and create dates,
 * registration data, editStatus and the ukeyId, ukeyType, ukeyStatus and ukeyDiscount values.
 * UserDownInProc finds an account by login name and copies its accountId into each download
 * record. Every accessor stores or returns the field as it is, with no checks.
 */
package com.cyvario.cnis.cssn.customersystem.account;

/**
 * A customer account (T_NV_ACCOUNT): balance, role, mode, state and the UKey bound to it.
 */
public class TNvAccount implements java.io.Serializable {

    private Long accountId;
    private String loginName;
    private String accountRole;
    private String accountMode;
    /**
     * A Double, so decimal sums can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; nothing here rounds the value or compares it with overdraft.
     */
    private Double accountBlance;
    /**
     * Stored on its own; nothing in this class combines it with the balance.
     */
    private Double overdraft;
    private String accountStatus;
    /**
     * confirmDate and createDate are mutable Dates stored and returned as the same object, so
     * outside changes show up here.
     */
    private java.util.Date confirmDate;
    private java.util.Date createDate;
    /**
     * Held as the String that was set; no comparison against it happens in this class.
     */
    private String confirmCode;
    private String registerType;
    private String registerUser;
    private String adminUser;
    private String editStatus;
    /**
     * A Double whose range is not checked here; any value that is set is kept.
     */
    private Double ukeyDiscount;
    /**
     * ukeyId, ukeyType and ukeyStatus are set independently; nothing keeps ukeyStatus consistent
     * with whether a ukeyId is present.
     */
    private String ukeyId;
    private String ukeyType;
    private String ukeyStatus;

    /**
     * Leaves all fields null, including accountId, which callers should check before unboxing or
     * copying it.
     */
    public TNvAccount() {
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAccountRole() {
        return this.accountRole;
    }

    public void setAccountRole(String accountRole) {
        this.accountRole = accountRole;
    }

    public String getAccountMode() {
        return this.accountMode;
    }

    public void setAccountMode(String accountMode) {
        this.accountMode = accountMode;
    }

    public Double getAccountBlance() {
        return this.accountBlance;
    }

    public void setAccountBlance(Double accountBlance) {
        this.accountBlance = accountBlance;
    }

    public Double getOverdraft() {
        return this.overdraft;
    }

    public void setOverdraft(Double overdraft) {
        this.overdraft = overdraft;
    }

    public String getAccountStatus() {
        return this.accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public java.util.Date getConfirmDate() {
        return this.confirmDate;
    }

    public void setConfirmDate(java.util.Date confirmDate) {
        this.confirmDate = confirmDate;
    }

    public java.util.Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }

    public String getConfirmCode() {
        return this.confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public String getRegisterType() {
        return this.registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRegisterUser() {
        return this.registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }

    public String getAdminUser() {
        return this.adminUser;
    }

    public void setAdminUser(String adminUser) {
        this.adminUser = adminUser;
    }

    public String getEditStatus() {
        return this.editStatus;
    }

    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    public Double getUkeyDiscount() {
        return this.ukeyDiscount;
    }

    public void setUkeyDiscount(Double ukeyDiscount) {
        this.ukeyDiscount = ukeyDiscount;
    }

    public String getUkeyId() {
        return this.ukeyId;
    }

    public void setUkeyId(String ukeyId) {
        this.ukeyId = ukeyId;
    }

    public String getUkeyType() {
        return this.ukeyType;
    }

    public void setUkeyType(String ukeyType) {
        this.ukeyType = ukeyType;
    }

    public String getUkeyStatus() {
        return this.ukeyStatus;
    }

    public void setUkeyStatus(String ukeyStatus) {
        this.ukeyStatus = ukeyStatus;
    }
}
