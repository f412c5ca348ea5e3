/*
 * Serializable bean pairing a login name with one icsCode subscription, plus an id and a
 * description. Fields are plain storage with no checks, so nulls pass straight through the
 * constructors and setters.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;

public abstract class AbstractTNvAccountSubscribeIcs implements
		Serializable {

	private Long id;
	private String loginname;
	private String icsCode;
	private String description;
	

	public AbstractTNvAccountSubscribeIcs() {
	}

	public AbstractTNvAccountSubscribeIcs(Long id) {
		// Minimal form: loginname, icsCode and description remain null, so a caller that needs
		// them must fill them through the setters.
		this.id = id;
	}

/**
 * 增加标准的节点
 * @param id
 * @param loginname
 * @param icsCode
 * @param description
 */
	public AbstractTNvAccountSubscribeIcs(Long id, String loginname,
			String icsCode, String description) {
		this.id = id;
		this.loginname = loginname;
		this.icsCode = icsCode;
		this.description = description;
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
	public String getIcsCode() {
		return this.icsCode;
	}

	public void setIcsCode(String icsCode) {
		this.icsCode = icsCode;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
