package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvUserKey entity provides the base persistence definition of the
 * TNvUserKey entity.
 */
public abstract class AbstractTNvUserKey implements java.io.Serializable {

	private Long id;

	private String ukeyId;

	// Constructors

	/** default constructor */
	public AbstractTNvUserKey() {
	}

	/** minimal constructor */
	public AbstractTNvUserKey(Long id) {
		this.id = id;
	}

	// Property accessors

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

}
