/*
 * Holds one account's subscription to an a104 value as a serializable bean. It stores an id, the
 * login name that owns it, the a104 value and a free-text description, each set through a
 * constructor or setter and read back unchanged.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;

public abstract class AbstractTNvAccountSubscribeA104 implements Serializable {

	// Fields

	private Long id;
	private String loginname;
	private String a104;
	private String description;
	

	// Constructors

	/** default constructor */
	public AbstractTNvAccountSubscribeA104() {
	}

	/** minimal constructor */
	public AbstractTNvAccountSubscribeA104(Long id) {
		// Only the id is set here; loginname, a104 and description stay null until their setters
		// run.
		this.id = id;
	}

	/** full constructor */
	public AbstractTNvAccountSubscribeA104(Long id, String loginname,String a104,
			String description) {
		this.id = id;
		this.loginname = loginname;
		this.a104=a104;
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

	public String getA104() {
		return this.a104;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
