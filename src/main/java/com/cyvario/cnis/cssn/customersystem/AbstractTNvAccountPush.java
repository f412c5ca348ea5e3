/*
 * Abstract serializable base for one push batch sent to a member: batchNo, loginname, the
 * recipient's userName and userEmail, pushTitle, pushDate, pushType, pushStatus, description and
 * itemCount. Only subclasses can be instantiated. The three constructors set no fields, only
 * batchNo and loginname, or all ten fields, and every setter stores its value without checks.
 */
package com.cyvario.cnis.cssn.customersystem;

/**
 * One push (mail) batch sent to a member (T_NV_ACCOUNT_PUSH).
 */
public abstract class AbstractTNvAccountPush implements java.io.Serializable {

    /**
     * batchNo and loginname are the only values the two-argument constructor asks for; every other
     * field stays null until it is set.
     */
    private String batchNo;
    private String loginname;
    private String userName;
    private String userEmail;
    private String pushTitle;
    /**
     * The Date is stored and returned as the same mutable object, so changing it outside also
     * changes this batch.
     */
    private java.util.Date pushDate;
    private String pushType;
    private String pushStatus;
    private String description;
    /**
     * Stored as given; nothing here counts the items to derive it.
     */
    private Long itemCount;

    /**
     * Leaves every field null, so Hibernate can create the object and fill it through the setters.
     */
    public AbstractTNvAccountPush() {
    }

    public AbstractTNvAccountPush(String batchNo, String loginname) {
        this.batchNo = batchNo;
        this.loginname = loginname;
    }

    /**
     * Arguments are assigned in this exact order; eight of the ten are Strings, so two swapped
     * String arguments still compile and quietly land in the wrong fields.
     */
    public AbstractTNvAccountPush(String batchNo, String loginname, String userName, String userEmail, String pushTitle, java.util.Date pushDate, String pushType, String pushStatus, String description, Long itemCount) {
        this.batchNo = batchNo;
        this.loginname = loginname;
        this.userName = userName;
        this.userEmail = userEmail;
        this.pushTitle = pushTitle;
        this.pushDate = pushDate;
        this.pushType = pushType;
        this.pushStatus = pushStatus;
        this.description = description;
        this.itemCount = itemCount;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getLoginname() {
        return this.loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPushTitle() {
        return this.pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public java.util.Date getPushDate() {
        return this.pushDate;
    }

    public void setPushDate(java.util.Date pushDate) {
        this.pushDate = pushDate;
    }

    public String getPushType() {
        return this.pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushStatus() {
        return this.pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }
}
