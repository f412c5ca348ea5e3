/*
 * Holds one operator's account, organization and ukey data as a serializable bean with one getter
 * and setter per field and no validation, defaults or derived values, so every field starts null
 * and returns whatever was last set.
 */
package com.cyvario.cnis.cssn.customersystem.user;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through standard Java object serialization; every
 * field is a String or wrapper type, so any of them may be null.
 */
public class Operator implements Serializable {

	/**
	 * Kept apart from accountloginName: no method here copies or compares the two, so callers must
	 * set each one they need.
	 */
	private String loginName;
	/**
	 * 用户ID
	 */
	private Long accountId;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 性别
	 */
	private String userSex;
	/**
	 * 电话
	 */
	private String telephone;
	/**
	 * 电子邮件
	 */
	private String email;
	/**
	 * 机构ID
	 */
	private Long orgId;
	/**
	 * 机构名称
	 */
	private String orgName;
	/**
	 * 用户角色
	 */
	private String accountRole;

	/**
	 * 用户模式
	 */
	private String accountMode;

	/**
	 * Stored as a String rather than a boolean, so its meaning depends entirely on the values
	 * callers write into it.
	 */
	private String adminUser;

	private String accountloginName;

	/**
	 * The bean property name follows this spelling (getAccountBlance/setAccountBlance), so any
	 * name-based binding must use accountBlance exactly.
	 */
	private Double accountBlance;

	/**
	 * Nothing here relates overdraft to accountBlance; any limit check is up to the callers.
	 */
	private Double overdraft;

	private String ukeyId;

	private String ukeyType;
	
	private String ukeyStatus;
	
	private String editStatus;
	

	/**
	 * 申请折扣
	 */
    private Double ukeyDiscount;
    
	/**
	 * Returns null until setUkeyDiscount is called, so unboxing it for arithmetic throws
	 * NullPointerException on an unset bean.
	 */
	public Double getUkeyDiscount() {
		return ukeyDiscount;
	}

	public void setUkeyDiscount(Double ukeyDiscount) {
		this.ukeyDiscount = ukeyDiscount;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getAccountloginName() {
		return accountloginName;
	}

	public void setAccountloginName(String accountloginName) {
		this.accountloginName = accountloginName;
	}

	public String getAccountMode() {
		return accountMode;
	}

	public void setAccountMode(String accountMode) {
		this.accountMode = accountMode;
	}

	public String getAccountRole() {
		return accountRole;
	}

	public void setAccountRole(String accountRole) {
		this.accountRole = accountRole;
	}

	public String getAdminUser() {
		return adminUser;
	}

	public void setAdminUser(String adminUser) {
		this.adminUser = adminUser;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Double getAccountBlance() {
		return accountBlance;
	}

	public void setAccountBlance(Double accountBlance) {
		this.accountBlance = accountBlance;
	}

	public Double getOverdraft() {
		return overdraft;
	}

	public void setOverdraft(Double overdraft) {
		this.overdraft = overdraft;
	}

	public String getUkeyId() {
		return ukeyId;
	}

	public void setUkeyId(String ukeyId) {
		this.ukeyId = ukeyId;
	}

	public String getUkeyStatus() {
		return ukeyStatus;
	}

	public void setUkeyStatus(String ukeyStatus) {
		this.ukeyStatus = ukeyStatus;
	}
	
	public String getUkeyType() {
		return ukeyType;
	}

	public void setUkeyType(String ukeyType) {
		this.ukeyType = ukeyType;
	}

	public String getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(String editStatus) {
		this.editStatus = editStatus;
	}

}
