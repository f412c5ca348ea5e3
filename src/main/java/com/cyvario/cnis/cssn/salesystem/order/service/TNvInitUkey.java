/*
 * Serializable bean holding a Long id, a ukeyId and an orgCode, all null after construction and
 * set one at a time. Its shape matches TNvGrantUkey field for field.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * UKEY 初始化表
 */
public class TNvInitUkey implements java.io.Serializable {

	private Long id;

	private String ukeyId;

	private String orgCode;

	/** default constructor */
	public TNvInitUkey() {
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUkeyId() {
		return this.ukeyId;
	}

	public void setUkeyId(String ukeyId) {
		this.ukeyId = ukeyId;
	}

	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

}
