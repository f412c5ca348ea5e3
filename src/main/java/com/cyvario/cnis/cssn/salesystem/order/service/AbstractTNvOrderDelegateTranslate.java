/*
 * Holds one order's translation-request details as a serializable bean whose identity is orderId
 * alone. setOrderId clears the cached hashValue, and hashCode then rebuilds it lazily from the id
 * on its next call. equals compares ids, and only against instances of the concrete
 * TNvOrderDelegateTranslate type. The other fields are plain get/set pairs that play no part in
 * equality or hashing.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;

/**
 * AbstractTNvOrderDelegateTranslate entity provides the base persistence definition of the TNvOrderDelegateTranslate entity.
 *  
 */

public abstract class AbstractTNvOrderDelegateTranslate implements Serializable {

	// Fields

	private int hashValue = 0;

	/**
	 * The only field that equals and hashCode read; assign it through setOrderId so that the hash
	 * cache is reset.
	 */
	private String orderId;

	private String name;

	private String language;

	private Date limitDate;

	private String ctow;

	private String wtoc;

	private String comments;

	private String hasFile;
	private String mediumType;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderDelegateTranslate() {
	}

	/** minimal constructor */
	public AbstractTNvOrderDelegateTranslate(String orderId) {
		// Routed through setOrderId rather than the field, so the hash-reset rule is kept in one
		// place.
		setOrderId(orderId);
	}

	// Property accessors
	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Cleared before the new id is stored, because a hash cached from the old id would
		// disagree with equals, which now compares the new id.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getLimitDate() {
		return this.limitDate;
	}

	public void setLimitDate(Date limitDate) {
		this.limitDate = limitDate;
	}

	public String getCtow() {
		return this.ctow;
	}

	public void setCtow(String ctow) {
		this.ctow = ctow;
	}

	public String getWtoc() {
		return this.wtoc;
	}

	public void setWtoc(String wtoc) {
		this.wtoc = wtoc;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getHasFile() {
		return this.hasFile;
	}

	public void setHasFile(String hasFile) {
		this.hasFile = hasFile;
	}


	/**
	 * @return the mediumType
	 */
	public String getMediumType() {
		return mediumType;
	}

	/**
	 * @param mediumType the mediumType to set
	 */
	public void setMediumType(String mediumType) {
		this.mediumType = mediumType;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvOrderDelegateTranslate))
			return false;
		TNvOrderDelegateTranslate that = (TNvOrderDelegateTranslate) rhs;
		// An entity without an order id equals only itself. Only an instance of the
		// concrete TNvOrderDelegateTranslate type can match.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Zero means "not computed yet". Example: orderId "A" (String hash 65) gives 17*37+65 =
		// 694, which is then cached; a null id gives 629.
		if (hashValue == 0) {
			int result = 17;

			int orderIdValue = this.getOrderId() == null ? 0 : this
					.getOrderId().hashCode();
			result = result * 37 + orderIdValue;

			this.hashValue = result;
		}
		return this.hashValue;
	}

}
