/*
 * Holds one row of T_STANDARD_NEW_INFO as a serializable bean that TStandardNewInfoBizBean inserts
 * and updates through TableAccess. It stores values exactly as set and checks none of them.
 */
package com.cyvario.cnis.cssn.ejb.standardnewinfo;

import java.io.Serializable;

/**
 * One row of T_STANDARD_NEW_INFO.
 */
public class TStandardNewInfoData implements Serializable {
    /**
     * Long, not long, so the field can be null; removeTStandardNewInfo takes a Long of the same
     * type.
     */
    private Long id;
    private String standardId;
    /**
     * The two name fields are independent: setting one never fills in the other, and either may be
     * null.
     */
    private String standardNameCn;
    private String standardNameEn;
    private String standardType;
    private String region;
    /**
     * year and period are Strings, so any numeric comparison of them needs parsing by the caller.
     */
    private String year;
    private String period;
    /**
     * replaced is a String rather than a boolean or a Long like id, so its meaning rests entirely
     * on the text stored.
     */
    private String replaced;
    /**
     * publishDate is free text, whereas regDate and checkedDate are java.sql.Date values.
     */
    private String publishDate;
    private java.sql.Date regDate;
    private String register;
    /**
     * checkedFlag is a String, so any yes/no meaning depends on agreed text values; nothing here
     * ties it to checkedDate being set.
     */
    private String checkedFlag;
    private java.sql.Date checkedDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getStandardNameCn() {
        return standardNameCn;
    }

    public void setStandardNameCn(String standardNameCn) {
        this.standardNameCn = standardNameCn;
    }

    public String getStandardNameEn() {
        return standardNameEn;
    }

    public void setStandardNameEn(String standardNameEn) {
        this.standardNameEn = standardNameEn;
    }

    public String getStandardType() {
        return standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getReplaced() {
        return replaced;
    }

    public void setReplaced(String replaced) {
        this.replaced = replaced;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public java.sql.Date getRegDate() {
        return regDate;
    }

    public void setRegDate(java.sql.Date regDate) {
        this.regDate = regDate;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag;
    }

    public java.sql.Date getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(java.sql.Date checkedDate) {
        this.checkedDate = checkedDate;
    }
}
