/*
 * Serializable base holding one log entry as eleven plain properties, each with a getter and
 * setter and no logic. Every field starts null, and the one-argument constructor fills only id.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractDrmWsLog entity provides the base persistence definition of the
 * DrmWsLog entity.
 */
public abstract class AbstractDrmWsLog implements java.io.Serializable {

	private Long id;

	/**
	 * orgCode and orgName are plain strings with no reference to another entity, so nothing here
	 * keeps them consistent with any organisation record.
	 */
	private String orgCode;

	private String orgName;

	private String userName;

	private String wsUser;

	private String wsIp;

	private String logType;

	private String logOrg;

	/**
	 * callTime is a String, so no date format is enforced; whatever text is set is stored and
	 * returned unchanged.
	 */
	private String callTime;

	/**
	 * errorInfo is free text, and this class imposes no length or format on it.
	 */
	private String errorInfo;

	private String remark;

	// Constructors

	/** default constructor */
	public AbstractDrmWsLog() {
	}

	/** minimal constructor */
	public AbstractDrmWsLog(Long id) {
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

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWsUser() {
		return this.wsUser;
	}

	public void setWsUser(String wsUser) {
		this.wsUser = wsUser;
	}

	public String getWsIp() {
		return this.wsIp;
	}

	public void setWsIp(String wsIp) {
		this.wsIp = wsIp;
	}

	public String getLogType() {
		return this.logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getLogOrg() {
		return this.logOrg;
	}

	public void setLogOrg(String logOrg) {
		this.logOrg = logOrg;
	}

	public String getCallTime() {
		return this.callTime;
	}

	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
