/*
 * Abstract serializable base for a file record belonging to an order. Its five fields are set and
 * read only through plain accessors, which keep whatever value is passed, null included, with no
 * validation.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvOrderDelegateTransFile entity provides the base persistence definition of the
 * TNvOrderDelegateTransFile entity.
 */
public abstract class AbstractTNvOrderDelegateTransFile implements java.io.Serializable {

	private Long id;

	private String orderId;

	private String path;

	/**
	 * The size is kept as a boxed Double, so it is null until set, and no unit or range is
	 * enforced here.
	 */
	private Double fileSize;

	private String type;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderDelegateTransFile() {
	}

	/** minimal constructor */
	public AbstractTNvOrderDelegateTransFile(String orderId) {
		this.orderId = orderId;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Double getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(Double fileSize) {
		this.fileSize = fileSize;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
