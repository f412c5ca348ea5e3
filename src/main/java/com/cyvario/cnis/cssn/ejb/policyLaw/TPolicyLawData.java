/*
 * Policy-law row holder whose setters each record their property name in the TableData base, so
 * TableAccess.update writes exactly the fields a caller set, even to null, and skips the rest.
 * Through TableAccess.column the camelCase names become columns such as LAW_NUMBER, APPROVE_UNIT
 * and CHECKED_FLAG, while filename maps to FILENAME. As the base class is Serializable with a
 * non-transient mark set, the marks survive the trip through the remote TPolicyLawBiz interface.
 */
package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.io.Serializable;

/**
 * One row of T_POLICY_LAW.
 */
public class TPolicyLawData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    private Long id;
    private String title;
    private String lawNumber;
    private String lawType;
    private String lawLevel;
    private String classify;
    private String region;
    private String approveUnit;
    private String approveNumber;
    /**
     * Both dates are plain Strings: TableAccess binds them with setObject as strings and find
     * reads them back with getString.
     */
    private String approveDate;
    private String publishDate;
    private String filename;
    /**
     * The only byte[] property; TableAccess.find reads it with getBytes, and the getter and setter
     * hand over the array itself without copying.
     */
    private byte[] content;
    private String checkedFlag;

    public Long getId() {
        return id;
    }

    /**
     * On update the id is always left out of SET and only names the row, and on insert it is
     * ignored for the sequence value, so marking it has no effect.
     */
    public void setId(Long id) {
        this.id = id; set("id");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title; set("title");
    }

    public String getLawNumber() {
        return lawNumber;
    }

    public void setLawNumber(String lawNumber) {
        this.lawNumber = lawNumber; set("lawNumber");
    }

    public String getLawType() {
        return lawType;
    }

    public void setLawType(String lawType) {
        this.lawType = lawType; set("lawType");
    }

    public String getLawLevel() {
        return lawLevel;
    }

    public void setLawLevel(String lawLevel) {
        this.lawLevel = lawLevel; set("lawLevel");
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify; set("classify");
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region; set("region");
    }

    public String getApproveUnit() {
        return approveUnit;
    }

    public void setApproveUnit(String approveUnit) {
        this.approveUnit = approveUnit; set("approveUnit");
    }

    public String getApproveNumber() {
        return approveNumber;
    }

    public void setApproveNumber(String approveNumber) {
        this.approveNumber = approveNumber; set("approveNumber");
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate; set("approveDate");
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate; set("publishDate");
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename; set("filename");
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content; set("content");
    }

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag; set("checkedFlag");
    }
}
