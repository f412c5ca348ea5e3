/*
 * A serializable bean of seven fields with plain getters and setters that do no checking. pay and
 * balance are Double wrappers and id a Long, so each may be null, and unboxing a null one throws
 * NullPointerException. createdate is a String, so its format is whatever the setter was given.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 用户审计（对账单）记录：一次扣费及其关联的订单或下载。
 */
public class UserAudit implements Serializable {
	private Long id;
	/**
	 * loginname is kept exactly as set, with no trimming or case change.
	 */
	private String loginname;
	private String relatedid;
	private String relatedtype;
	private String createdate;
	private Double pay;
	private Double balance;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getRelatedid() {
		return relatedid;
	}

	public void setRelatedid(String relatedid) {
		this.relatedid = relatedid;
	}

	public String getRelatedtype() {
		return relatedtype;
	}

	public void setRelatedtype(String relatedtype) {
		this.relatedtype = relatedtype;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public Double getPay() {
		return pay;
	}

	public void setPay(Double pay) {
		this.pay = pay;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

}
