/*
 * Holds a group of text fields and a limit date under an order id, with equality and hashing based
 * on that id alone. hashCode caches its value in hashValue and setOrderId clears that cache, so a
 * changed id gives a fresh hash. equals matches only TNvOrderDelegateGet instances that have the
 * same non-null id.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTNvOrderDelegateGet implements Serializable {
	/**
	 * Cached hash, where 0 means not yet computed; only setOrderId resets it.
	 */
	private int hashValue=0;
	private String orderId;
	private String name;
	private String language;
	private Date limitDate;
	private String contentsD;
	private String contentsF;
	private String comments;
	private String hasFile;
	private String mediumType;

	public AbstractTNvOrderDelegateGet() {
		super();
	}

	public AbstractTNvOrderDelegateGet(String orderId) {
		// Routing through setOrderId keeps the hash cache reset on every id assignment.
		this.setOrderId(orderId);
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Without this reset, hashCode would go on returning the hash of the previous id after the
		// id changes.
		this.hashValue=0;
		this.orderId = orderId;
	}
	
	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Date getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(Date limitDate) {
        this.limitDate = limitDate;
    }

    public String getContentsD() {
        return contentsD;
    }

    public void setContentsD(String contentsD) {
        this.contentsD = contentsD;
    }

    public String getContentsF() {
        return contentsF;
    }

    public void setContentsF(String contentsF) {
        this.contentsF = contentsF;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getHasFile() {
        return hasFile;
    }

    public void setHasFile(String hasFile) {
        this.hasFile = hasFile;
    }

    public String getMediumType() {
        return mediumType;
    }

    public void setMediumType(String mediumType) {
        this.mediumType = mediumType;
    }

    public boolean equals(Object rhs) {
        // Checked first so that an instance with a null id still equals itself.
        if (this == rhs)
            return true;
        if (rhs == null)
            return false;
        // Any object that is not a TNvOrderDelegateGet is unequal, even if it carries the same id.
        if (!(rhs instanceof TNvOrderDelegateGet))
            return false;
        TNvOrderDelegateGet that = (TNvOrderDelegateGet) rhs;
        // For distinct instances, a null id on either side gives false.
        if (this.getOrderId() == null || that.getOrderId() == null)
            return false;
        return (this.getOrderId().equals(that.getOrderId()));
    }

    public int hashCode() {
        if (this.hashValue == 0) {
            // Worked example: a null id gives 17 * 37 + 0 = 629; an id whose hash is 10 gives 639.
            int result = 17;
            int orderIdValue = this.getOrderId() == null ? 0 : this.getOrderId().hashCode();
            result = result * 37 + orderIdValue;
            this.hashValue = result;
        }
        return this.hashValue;
    }


}
