/*
 * Holds a priced service product (language, translation and function types, page format and count,
 * operation type and price) as a serializable bean keyed by serviceProdId. setServiceProdId clears
 * the cached hashValue, and hashCode recomputes it lazily from that id. equals matches only
 * TNvServiceProduct instances with the same non-null serviceProdId. stanId and entityId are plain
 * references that take no part in identity.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvServiceProduct entity provides the base persistence definition of
 * the TNvServiceProduct entity.
 * 
 */

public abstract class AbstractTNvServiceProduct implements
		Serializable {

	// Fields

	private int hashValue = 0;

	/**
	 * Identity key; assign it before placing the object in a hash-based collection, since changing
	 * it changes the hash.
	 */
	private Long serviceProdId;

	private Long stanId;

	private String language;

	private String transtype;

	private String functype;

	private String pageFormat;

	private Long pageNumber;

	private String opraType;

	private Double price;

	private Long entityId;

	// Constructors

	/** default constructor */
	public AbstractTNvServiceProduct() {
	}

	/** minimal constructor */
	public AbstractTNvServiceProduct(Long serviceProdId) {
		// Goes through the setter so the hash cache rule applies at construction too.
		setServiceProdId(serviceProdId);
	}

	// Property accessors

	public Long getServiceProdId() {
		return this.serviceProdId;
	}

	public void setServiceProdId(Long serviceProdId) {
		// Cleared first so that the next hashCode call uses the new id.
		this.hashValue = 0;
		this.serviceProdId = serviceProdId;
	}

	public Long getStanId() {
		return this.stanId;
	}

	public void setStanId(Long stanId) {
		this.stanId = stanId;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getTranstype() {
		return this.transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public String getFunctype() {
		return this.functype;
	}

	public void setFunctype(String functype) {
		this.functype = functype;
	}

	public String getPageFormat() {
		return this.pageFormat;
	}

	public void setPageFormat(String pageFormat) {
		this.pageFormat = pageFormat;
	}

	public Long getPageNumber() {
		return this.pageNumber;
	}

	public void setPageNumber(Long pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getOpraType() {
		return this.opraType;
	}

	public void setOpraType(String opraType) {
		this.opraType = opraType;
	}

	public Double getPrice() {
		return this.price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Long getEntityId() {
		return this.entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvServiceProduct))
			return false;
		TNvServiceProduct that = (TNvServiceProduct) rhs;
		// An unset id on either side leaves distinct objects unequal, so new products never match
		// one another.
		if (this.getServiceProdId() == null
				|| that.getServiceProdId() == null)
			return false;
		return (this.getServiceProdId().equals(that.getServiceProdId()));
	}

	public int hashCode() {
		// Example: serviceProdId 5L (Long hash 5) gives 17*37+5 = 634, which is cached; a null id
		// gives 629.
		if (hashValue == 0) {
			int result = 17;
			int serviceProdIdValue = this.getServiceProdId() == null ? 0 : this
					.getServiceProdId().hashCode();
			result = result * 37 + serviceProdIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
