/*
 * Holds a search or inquiry request attached to an order: purpose, topic, keywords in two
 * languages, search tool, delivery method and a year count. The bean is serializable and keyed
 * only by orderId. setOrderId clears the cached hashValue, and hashCode then recomputes it lazily
 * from the id. equals accepts only TNvOrderInquireNew instances with the same non-null orderId.
 * The other fields are independent get/set pairs with no checks or defaults.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderInquireNew entity provides the base persistence definition of the TNvOrderInquireNew entity.
 *  
 */

public abstract class AbstractTNvOrderInquireNew implements
		Serializable {

	// Fields

	private int hashValue = 0;

	/**
	 * Identity key; an instance kept in a HashSet or HashMap should have it set before insertion,
	 * since changing it moves the hash.
	 */
	private String orderId;

	private String purpose;

	private String otherPurpose;

	private String name;

	private String scope;

	/**
	 * Boxed Long, so it may be null; unboxing it without a null check throws NullPointerException.
	 */
	private Long years;

	private String topic;

	private String aim;

	private String tecRequest;

	private String relational;

	private String keywordsCn;

	private String keywordsEn;

	private String taskCharacter;

	private String searchTool;

	private String provideMethod;

	private String comments;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderInquireNew() {
	}

	/** minimal constructor */
	public AbstractTNvOrderInquireNew(String orderId) {
		// Goes through setOrderId so that the hash cache rule is applied here too.
		setOrderId(orderId);
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Reset ahead of the assignment so that the next hashCode call reflects the new id rather
		// than a stale one.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public String getPurpose() {
		return this.purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getOtherPurpose() {
		return this.otherPurpose;
	}

	public void setOtherPurpose(String otherPurpose) {
		this.otherPurpose = otherPurpose;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScope() {
		return this.scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public Long getYears() {
		return this.years;
	}

	public void setYears(Long years) {
		this.years = years;
	}

	public String getTopic() {
		return this.topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getAim() {
		return this.aim;
	}

	public void setAim(String aim) {
		this.aim = aim;
	}

	public String getTecRequest() {
		return this.tecRequest;
	}

	public void setTecRequest(String tecRequest) {
		this.tecRequest = tecRequest;
	}

	public String getRelational() {
		return this.relational;
	}

	public void setRelational(String relational) {
		this.relational = relational;
	}

	public String getKeywordsCn() {
		return this.keywordsCn;
	}

	public void setKeywordsCn(String keywordsCn) {
		this.keywordsCn = keywordsCn;
	}

	public String getKeywordsEn() {
		return this.keywordsEn;
	}

	public void setKeywordsEn(String keywordsEn) {
		this.keywordsEn = keywordsEn;
	}

	public String getTaskCharacter() {
		return this.taskCharacter;
	}

	public void setTaskCharacter(String taskCharacter) {
		this.taskCharacter = taskCharacter;
	}

	public String getSearchTool() {
		return this.searchTool;
	}

	public void setSearchTool(String searchTool) {
		this.searchTool = searchTool;
	}

	public String getProvideMethod() {
		return this.provideMethod;
	}

	public void setProvideMethod(String provideMethod) {
		this.provideMethod = provideMethod;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		// Only the concrete TNvOrderInquireNew type can match, so another subclass of this base
		// with the same id compares unequal.
		if (!(rhs instanceof TNvOrderInquireNew))
			return false;
		TNvOrderInquireNew that = (TNvOrderInquireNew) rhs;
		// If either side lacks an order id, distinct objects are unequal.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Lazily computed and cached. Example: orderId "A" has String hash 65, so the result is
		// 17*37+65 = 694; a null id gives 629.
		if (hashValue == 0) {
			int result = 17;
			int orderIdValue = this.getOrderId() == null ? 0 : this
					.getOrderId().hashCode();
			// The multiplier applies to the seed 17 only, since orderId is the single field folded
			// in.
			result = result * 37 + orderIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
