/*
 * Holds one row of T_WTO_NOTIFICATION as a serializable bean that TWtoNewBizBean inserts, updates
 * and removes through its second TableAccess handle. Every field except id and pages is a String,
 * including the four date fields, so dates and codes stay exactly as callers set them. Setters and
 * getters only store and return references, with no validation, trimming or defaults; an unset
 * field stays null.
 */
package com.cyvario.cnis.cssn.ejb.wto;

import java.io.Serializable;

/**
 * One row of T_WTO_NOTIFICATION.
 */
public class TWtoNotificationData implements Serializable {
    /**
     * Long, so null is possible; removeTWtoNotificatione takes a Long of the same type.
     */
    private Long id;
    /**
     * notifyCode is plain text and is not checked for uniqueness here.
     */
    private String notifyCode;
    /**
     * member, department and committee are separate free-text fields; this class enforces no link
     * between them.
     */
    private String member;
    private String department;
    private String committee;
    /**
     * type and classify are plain Strings, not enum values, so this class does not limit which
     * values they take.
     */
    private String type;
    private String classify;
    private String title;
    /**
     * language and textualLang are unrelated fields here; setting one never changes the other.
     */
    private String language;
    /**
     * pages is the only numeric field besides id; as a Long it can be null, so code that adds page
     * counts must check for null before unboxing.
     */
    private Long pages;
    private String coverProduct;
    private String summary;
    private String reason;
    private String correlationDoc;
    private String clause;
    /**
     * These four dates are Strings, so comparing two of them as text gives date order only when
     * both use the same zero-padded, year-first layout.
     */
    private String approveDate;
    private String validateDate;
    private String feedbackLastdate;
    private String notifyDate;
    /**
     * textualFile holds only a String, so the file itself is not carried in this object.
     */
    private String textualFile;
    private String textualLang;
    /**
     * status, influence and advice are free text; this class defines no allowed values or order of
     * change for status.
     */
    private String status;
    private String influence;
    private String advice;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotifyCode() {
        return notifyCode;
    }

    public void setNotifyCode(String notifyCode) {
        this.notifyCode = notifyCode;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCommittee() {
        return committee;
    }

    public void setCommittee(String committee) {
        this.committee = committee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getPages() {
        return pages;
    }

    public void setPages(Long pages) {
        this.pages = pages;
    }

    public String getCoverProduct() {
        return coverProduct;
    }

    public void setCoverProduct(String coverProduct) {
        this.coverProduct = coverProduct;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCorrelationDoc() {
        return correlationDoc;
    }

    public void setCorrelationDoc(String correlationDoc) {
        this.correlationDoc = correlationDoc;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public String getFeedbackLastdate() {
        return feedbackLastdate;
    }

    public void setFeedbackLastdate(String feedbackLastdate) {
        this.feedbackLastdate = feedbackLastdate;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getTextualFile() {
        return textualFile;
    }

    public void setTextualFile(String textualFile) {
        this.textualFile = textualFile;
    }

    public String getTextualLang() {
        return textualLang;
    }

    public void setTextualLang(String textualLang) {
        this.textualLang = textualLang;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfluence() {
        return influence;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
