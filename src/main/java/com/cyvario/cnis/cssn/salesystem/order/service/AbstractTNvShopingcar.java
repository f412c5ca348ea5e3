/*
 * Abstract serializable base for a cart entry keyed by a Long id. It holds account and login
 * fields; item fields (item type, entity id and name, elecMode, the a001, a100, a102 and a847
 * strings, English title and pages); and a quantity with a unit price. Each accessor stores or
 * returns its field unchanged, and only the minimal constructor presets anything, namely the id.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvShopingcar entity provides the base persistence definition of the
 * TNvShopingcar entity.
 */
public abstract class AbstractTNvShopingcar implements java.io.Serializable {

	private Long id;

	private Long accountId;

	private String loginName;

	private String itemType;

	private Long entityId;

	private String entityName;

	/**
	 * Held as a boxed Long, and this class checks no allowed values for it.
	 */
	private Long elecMode;

	private String a001;

	private String a100;

	private String a102;

	private String a847;

	private String engTitle;

	private Long pages;

	/**
	 * Boxed Integer, so an unset quantity reads as null rather than zero, and unboxing it in
	 * arithmetic would throw NullPointerException.
	 */
	private Integer quantity;

	/**
	 * Boxed Double with no rounding or sign check. This class computes no totals, so a line total
	 * such as 3 × 12.5 = 37.5 has to be worked out by whoever reads these fields.
	 */
	private Double unitPrice;

	// Constructors

	/** default constructor */
	public AbstractTNvShopingcar() {
	}

	/** minimal constructor */
	public AbstractTNvShopingcar(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAccountId() {
		return this.accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getItemType() {
		return this.itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public Long getEntityId() {
		return this.entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return this.entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getElecMode() {
		return this.elecMode;
	}

	public void setElecMode(Long elecMode) {
		this.elecMode = elecMode;
	}

	public String getA001() {
		return this.a001;
	}

	public void setA001(String a001) {
		this.a001 = a001;
	}

	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA102() {
		return this.a102;
	}

	public void setA102(String a102) {
		this.a102 = a102;
	}

	public String getA847() {
		return this.a847;
	}

	public void setA847(String a847) {
		this.a847 = a847;
	}

	public String getEngTitle() {
		return this.engTitle;
	}

	public void setEngTitle(String engTitle) {
		this.engTitle = engTitle;
	}

	public Long getPages() {
		return this.pages;
	}

	public void setPages(Long pages) {
		this.pages = pages;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return this.unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

}
