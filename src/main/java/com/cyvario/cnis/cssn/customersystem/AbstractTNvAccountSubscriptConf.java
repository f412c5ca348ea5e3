/*
 * Serializable data holder for one login's subscription settings: three count limits, a push email
 * and status, a description, an end date and an id. Concrete subclasses supply the type to
 * instantiate, and all state is plain fields read and written through getters and setters.
 */
package com.cyvario.cnis.cssn.customersystem;

import java.io.Serializable;

public abstract class AbstractTNvAccountSubscriptConf implements Serializable {

    /** identifier field */
    private Long id;

    /** persistent field */
    private String loginname;

    /** nullable persistent field */
    private Long a102Limit;

    /** nullable persistent field */
    private Long icsLimit;

    /** nullable persistent field */
    private Long totalLimit;

    /** nullable persistent field */
    private String pushEmail;

    /** nullable persistent field */
    private String pushStatus;

    /** nullable persistent field */
    private String description;

    /** nullable persistent field */
    private java.util.Date endDate;

    /** full constructor */
    public AbstractTNvAccountSubscriptConf(String loginname, Long a102Limit, Long icsLimit, Long totalLimit, String pushEmail, String pushStatus, String description, java.util.Date endDate) {
        // The full constructor sets every field except id, which stays null until setId is called.
        this.loginname = loginname;
        this.a102Limit = a102Limit;
        this.icsLimit = icsLimit;
        this.totalLimit = totalLimit;
        this.pushEmail = pushEmail;
        this.pushStatus = pushStatus;
        this.description = description;
        this.endDate = endDate;
    }

    /** default constructor */
    public AbstractTNvAccountSubscriptConf() {
    }

    /**
     * Null for objects made by either constructor until an id is assigned.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginname() {
        return this.loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    /**
     * The limits are Long objects and may be null; unboxing a null one to long throws a
     * NullPointerException.
     */
    public Long getA102Limit() {
        return this.a102Limit;
    }

    public void setA102Limit(Long a102Limit) {
        this.a102Limit = a102Limit;
    }

    public Long getIcsLimit() {
        return this.icsLimit;
    }

    public void setIcsLimit(Long icsLimit) {
        this.icsLimit = icsLimit;
    }

    public Long getTotalLimit() {
        return this.totalLimit;
    }

    public void setTotalLimit(Long totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getPushEmail() {
        return this.pushEmail;
    }

    public void setPushEmail(String pushEmail) {
        this.pushEmail = pushEmail;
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

    /**
     * Returns the same Date object that was stored, so changes a caller makes to it show up in
     * this object too.
     */
    public java.util.Date getEndDate() {
        return this.endDate;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy.
     */
    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

}
