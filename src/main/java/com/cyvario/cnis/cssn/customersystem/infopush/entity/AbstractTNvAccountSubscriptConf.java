/*
 * Serializable bean for an account's push settings. It holds an id, the owning login name, three
 * Long limits (a102Limit, icsLimit, totalLimit), the push email address, a push status string, a
 * description and an end date. Values are stored exactly as given; nothing here compares the
 * limits with one another or enforces them.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTNvAccountSubscriptConf implements Serializable {


	private Long id;
	private String loginname;
	/**
	 * Limits are boxed Long, so a limit never set reads back as null, and unboxing it to long
	 * would throw NullPointerException.
	 */
	private Long a102Limit;
	private Long icsLimit;
	private Long totalLimit;
	private String pushEmail;
	private String pushStatus;
	private String description;
	/**
	 * endDate keeps the caller's Date reference itself, not a copy.
	 */
	private Date endDate;

	
	public AbstractTNvAccountSubscriptConf() {
	}

	public AbstractTNvAccountSubscriptConf(Long id) {
		this.id = id;
	}

	/**
	 * The three Long limits arrive in a fixed order, a102Limit then icsLimit then totalLimit, and
	 * the compiler cannot catch them being swapped.
	 */
	public AbstractTNvAccountSubscriptConf(Long id, String loginname,
			Long a102Limit, Long icsLimit, Long totalLimit, String pushEmail,
			String pushStatus, String description, Date endDate) {
		this.id = id;
		this.loginname = loginname;
		this.a102Limit = a102Limit;
		this.icsLimit = icsLimit;
		this.totalLimit = totalLimit;
		this.pushEmail = pushEmail;
		this.pushStatus = pushStatus;
		this.description = description;
		this.endDate = endDate;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginname() {
		return this.loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public Long getA102Limit() {
		return this.a102Limit;
	}

	public void setA102Limit(Long a102Limit) {
		this.a102Limit = a102Limit;
	}

	public Long getIcsLimit() {
		return this.icsLimit;
	}

	public void setIcsLimit(Long icsLimit) {
		this.icsLimit = icsLimit;
	}

	public Long getTotalLimit() {
		return this.totalLimit;
	}

	public void setTotalLimit(Long totalLimit) {
		this.totalLimit = totalLimit;
	}

	public String getPushEmail() {
		return this.pushEmail;
	}

	public void setPushEmail(String pushEmail) {
		this.pushEmail = pushEmail;
	}

	public String getPushStatus() {
		return this.pushStatus;
	}

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
