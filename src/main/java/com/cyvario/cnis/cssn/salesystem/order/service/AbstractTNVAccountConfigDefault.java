/*
 * Serializable base holding an account id, a key and a value as strings, plus a Long id, with no
 * logic. Nothing here checks that a key is unique per account; every field starts null, and the
 * one-argument constructor sets only id.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNVAccountConfigDefault entity provides the base persistence definition of the
 * TNVAccountConfigDefault entity.
 */
public abstract class AbstractTNVAccountConfigDefault implements java.io.Serializable {

	private Long id;

	private String accountid;

	private String defaultkey;

	/**
	 * The value is always a String, and any conversion to another type is left to the caller.
	 */
	private String defaultvalue;

	// Constructors

	/** default constructor */
	public AbstractTNVAccountConfigDefault() {
	}

	/** minimal constructor */
	public AbstractTNVAccountConfigDefault(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAccountid() {
		return this.accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getDefaultkey() {
		return this.defaultkey;
	}

	public void setDefaultkey(String defaultkey) {
		this.defaultkey = defaultkey;
	}

	public String getDefaultvalue() {
		return this.defaultvalue;
	}

	public void setDefaultvalue(String defaultvalue) {
		this.defaultvalue = defaultvalue;
	}

}
