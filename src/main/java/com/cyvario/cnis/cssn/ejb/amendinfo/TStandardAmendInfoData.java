/*
 * Holds one standard amendment record as a serializable value, passed by value between client and
 * bean. All fields are nullable references with plain accessors, and nothing here validates or
 * converts a value.
 */
package com.cyvario.cnis.cssn.ejb.amendinfo;

import java.io.Serializable;

/**
 * One row of T_STANDARD_AMEND_INFO.
 */
public class TStandardAmendInfoData implements Serializable {
    /**
     * Stays null on a fresh instance until it is set.
     */
    private Long id;
    private String standardId;
    private String standardNameCn;
    private String standardNameEn;
    private String standardType;
    private String region;
    private String amendId;
    /**
     * amendDate, actualizeDate and publishDate are kept as free text, so their format is whatever
     * the caller supplies; nothing here parses or compares them.
     */
    private String amendDate;
    private String actualizeDate;
    private String publishDate;
    /**
     * detail and detailFile are set independently, and neither is derived from the other.
     */
    private String detail;
    private String detailFile;
    /**
     * regDate and checkedDate are typed as java.sql.Date rather than text like the three dates
     * above, so they can be bound to JDBC as dates without parsing.
     */
    private java.sql.Date regDate;
    private String register;
    /**
     * A String rather than a boolean, so any text or null can be stored; no set of allowed values
     * is enforced here.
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

    public String getAmendId() {
        return amendId;
    }

    public void setAmendId(String amendId) {
        this.amendId = amendId;
    }

    public String getAmendDate() {
        return amendDate;
    }

    public void setAmendDate(String amendDate) {
        this.amendDate = amendDate;
    }

    public String getActualizeDate() {
        return actualizeDate;
    }

    public void setActualizeDate(String actualizeDate) {
        this.actualizeDate = actualizeDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailFile() {
        return detailFile;
    }

    public void setDetailFile(String detailFile) {
        this.detailFile = detailFile;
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
