/*
 * Abstract serializable base for an order-related record keyed by a Long id and linked through
 * parentId and itemid. It carries a standardType, the isoTcSc and iecTcSc strings, comments and a
 * desire note, all handled by plain accessors that store values unchanged.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTOrderIsoIec entity provides the base persistence definition of the
 * TOrderIsoIec entity.
 */
public abstract class AbstractTOrderIsoIec implements java.io.Serializable {

	private Long id;

	/**
	 * parentId and itemid are plain boxed Long values, and nothing here checks that they refer to
	 * existing rows.
	 */
	private Long parentId;

	private Long itemid;

	private String standardType;

	private String isoTcSc;

	private String iecTcSc;

	private String comments;

	private String desire;

	// Constructors

	/** default constructor */
	public AbstractTOrderIsoIec() {
	}

	/** minimal constructor */
	public AbstractTOrderIsoIec(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentId() {
		return this.parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Long getItemid() {
		return this.itemid;
	}

	public void setItemid(Long itemid) {
		this.itemid = itemid;
	}

	public String getStandardType() {
		return this.standardType;
	}

	public void setStandardType(String standardType) {
		this.standardType = standardType;
	}

	public String getIsoTcSc() {
		return this.isoTcSc;
	}

	public void setIsoTcSc(String isoTcSc) {
		this.isoTcSc = isoTcSc;
	}

	public String getIecTcSc() {
		return this.iecTcSc;
	}

	public void setIecTcSc(String iecTcSc) {
		this.iecTcSc = iecTcSc;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDesire() {
		return this.desire;
	}

	public void setDesire(String desire) {
		this.desire = desire;
	}

}
