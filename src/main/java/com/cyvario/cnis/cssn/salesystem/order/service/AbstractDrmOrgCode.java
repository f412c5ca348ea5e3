/*
 * Serializable base holding six values as plain properties, each with a getter and setter and with
 * no checks or derived values. Every field is null after the default constructor, and the
 * one-argument constructor fills only id, leaving the rest null until their setters run.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractDrmOrgCode entity provides the base persistence definition of the
 * DrmOrgCode entity.
 */
public abstract class AbstractDrmOrgCode implements java.io.Serializable {

	private Long id;

	/**
	 * orgCode and orgName are independent strings, and nothing here keeps them matching.
	 */
	private String orgCode;

	private String orgName;

	private String wsUser;

	private String phone;

	private String remark;

	// Constructors

	/** default constructor */
	public AbstractDrmOrgCode() {
	}

	/** minimal constructor */
	public AbstractDrmOrgCode(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return this.orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getWsUser() {
		return this.wsUser;
	}

	public void setWsUser(String wsUser) {
		this.wsUser = wsUser;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
