/*
 * Holds the criteria of an inquiry (keywords in two fields, an organisation, a year range,
 * classification and standard ids, result-field lists and comments) under an order id. Only
 * orderId takes part in equals and hashCode, so two inquiries with the same non-null id are equal
 * whatever their criteria hold. hashCode caches its value in hashValue, and setOrderId clears the
 * cache so that a changed id gives a fresh hash. An inquiry whose id is changed while it sits in a
 * hash-based collection stays filed under its old hash.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

public abstract class AbstractTNvOrderDelegateInquire implements Serializable {
    /**
     * Cached hash, where 0 means not yet computed; every call to setOrderId resets it.
     */
    private int hashValue=0;
    private String orderId;
    private String name;
    private String keywordsCn;
    private String keywordsEn;
    private String org;
    /**
     * yearStart and yearEnd are stored independently; nothing here checks that either is set or
     * that the start comes before the end.
     */
    private Long yearStart;
    private Long yearEnd;
    private String classifyId;
    private String standardId;
    private String adoption;
    private String otherLimit;
    /**
     * Result fields are kept as single strings, with no parsing or splitting done in this class.
     */
    private String resultFields;
    private String otherResultFields;
    private String printOrCopy;
    private String keywordsRelation;
    private String comments;


    public AbstractTNvOrderDelegateInquire() {
    	super();
    }

    public AbstractTNvOrderDelegateInquire(String orderId) {
		// Assigning through setOrderId keeps the hash-cache reset tied to every id change.
		this.setOrderId(orderId);
	}
    
	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Resetting the cache before storing the new id makes the next hashCode call use the new
		// id rather than a stale value.
		this.hashValue=0;
		this.orderId = orderId;
	}

	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeywordsCn() {
        return keywordsCn;
    }

    public void setKeywordsCn(String keywordsCn) {
        this.keywordsCn = keywordsCn;
    }

    public String getKeywordsEn() {
        return keywordsEn;
    }

    public void setKeywordsEn(String keywordsEn) {
        this.keywordsEn = keywordsEn;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public Long getYearStart() {
        return yearStart;
    }

    public void setYearStart(Long yearStart) {
        this.yearStart = yearStart;
    }

    public Long getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(Long yearEnd) {
        this.yearEnd = yearEnd;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getAdoption() {
        return adoption;
    }

    public void setAdoption(String adoption) {
        this.adoption = adoption;
    }

    public String getOtherLimit() {
        return otherLimit;
    }

    public void setOtherLimit(String otherLimit) {
        this.otherLimit = otherLimit;
    }

    public String getResultFields() {
        return resultFields;
    }

    public void setResultFields(String resultFields) {
        this.resultFields = resultFields;
    }

    public String getOtherResultFields() {
        return otherResultFields;
    }

    public void setOtherResultFields(String otherResultFields) {
        this.otherResultFields = otherResultFields;
    }

    public String getPrintOrCopy() {
		return printOrCopy;
	}

	public void setPrintOrCopy(String printOrCopy) {
		this.printOrCopy = printOrCopy;
	}

	public String getKeywordsRelation() {
        return keywordsRelation;
    }

    public void setKeywordsRelation(String keywordsRelation) {
        this.keywordsRelation = keywordsRelation;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        // Objects of any other type are unequal here, even if they carry the same orderId.
        if (!(rhs instanceof TNvOrderDelegateInquire))
            return false;
        TNvOrderDelegateInquire that = (TNvOrderDelegateInquire) rhs;
        if (this == that)
            return true;
        // Instances whose orderId is null never compare equal to anything but themselves.
        if (this.getOrderId() == null || that.getOrderId() == null)
            return false;
        // The ids are compared with String.equals, an exact and case-sensitive match.
        return (this.getOrderId().equals(that.getOrderId()));
    }

    public int hashCode() {
        // A computed result of exactly 0 is indistinguishable from "not computed", so it is
        // recalculated on each call, with the same outcome.
        if (this.hashValue == 0) {
            // Worked example: a null id gives 17 * 37 + 0 = 629; an id with hash 5 gives 634, and
            // int overflow wraps silently.
            int result = 17;
            int orderIdValue = this.getOrderId() == null ? 0 : this.getOrderId().hashCode();
            // Because the id is the only input, equal ids always produce equal hashes, matching
            // what equals compares.
            result = result * 37 + orderIdValue;
            this.hashValue = result;
        }
        return this.hashValue;
    }


}
