/*
 * Carries one leave-words message for an order as a serializable bean. addTOrderLeavewords binds
 * its fields one by one into an INSERT on T_ORDER_LEAVEWORDS and returns the LW_ID key, which is
 * why the bean has no id field of its own.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

/**
 * One row of T_ORDER_LEAVEWORDS, as the shoppingCarBiz bean reads and writes it.
 */
public class TOrderLeavewordsData implements java.io.Serializable {
    /**
     * Bound with setObject to the T_ORDER_ID column.
     */
    private Long TOrderID;
    private String lwType;
    /**
     * updateTOrderLeavewordsStatus can change the stored LW_STATUS later by LW_ID without using
     * this bean.
     */
    private String lwStatus;
    private String lwUserID;
    private String lwUserName;
    private String lwContent;
    /**
     * Stored as a java.sql.Timestamp with the same milliseconds; a null date is written as SQL
     * NULL.
     */
    private java.util.Date lwDate;

    public Long getTOrderID() {
        return TOrderID;
    }

    public void setTOrderID(Long TOrderID) {
        this.TOrderID = TOrderID;
    }

    public String getLwType() {
        return lwType;
    }

    public void setLwType(String lwType) {
        this.lwType = lwType;
    }

    public String getLwStatus() {
        return lwStatus;
    }

    public void setLwStatus(String lwStatus) {
        this.lwStatus = lwStatus;
    }

    public String getLwUserID() {
        return lwUserID;
    }

    public void setLwUserID(String lwUserID) {
        this.lwUserID = lwUserID;
    }

    public String getLwUserName() {
        return lwUserName;
    }

    public void setLwUserName(String lwUserName) {
        this.lwUserName = lwUserName;
    }

    public String getLwContent() {
        return lwContent;
    }

    public void setLwContent(String lwContent) {
        this.lwContent = lwContent;
    }

    public java.util.Date getLwDate() {
        return lwDate;
    }

    public void setLwDate(java.util.Date lwDate) {
        this.lwDate = lwDate;
    }

}
