/*
 * Abstract serializable base for one configuration entry. It holds a Long id, a name, a string
 * value, a description, three extra string slots (confCtr1 to confCtr3) and a Long resetflag.
 * Values are kept as strings and are neither parsed nor checked, and the accessors store and
 * return them unchanged.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvSysConfig entity provides the base persistence definition of the
 * TNvSysConfig entity.
 */
public abstract class AbstractTNvSysConfig implements java.io.Serializable {

	private Long id;

	private String confName;

	/**
	 * Kept as raw text whatever it represents, so any number or switch stored here must be parsed
	 * by the code that reads it.
	 */
	private String confValue;

	private String confDes;

	private String confCtr1;

	private String confCtr2;

	private String confCtr3;

	/**
	 * Boxed Long that stays null until set, and this class gives no meaning to its values.
	 */
	private Long resetflag;

	// Constructors

	/** default constructor */
	public AbstractTNvSysConfig() {
	}

	/** minimal constructor */
	public AbstractTNvSysConfig(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getConfName() {
		return this.confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public String getConfValue() {
		return this.confValue;
	}

	public void setConfValue(String confValue) {
		this.confValue = confValue;
	}

	public String getConfDes() {
		return this.confDes;
	}

	public void setConfDes(String confDes) {
		this.confDes = confDes;
	}

	public String getConfCtr1() {
		return this.confCtr1;
	}

	public void setConfCtr1(String confCtr1) {
		this.confCtr1 = confCtr1;
	}

	public String getConfCtr2() {
		return this.confCtr2;
	}

	public void setConfCtr2(String confCtr2) {
		this.confCtr2 = confCtr2;
	}

	public String getConfCtr3() {
		return this.confCtr3;
	}

	public void setConfCtr3(String confCtr3) {
		this.confCtr3 = confCtr3;
	}

	public Long getResetflag() {
		return this.resetflag;
	}

	public void setResetflag(Long resetflag) {
		this.resetflag = resetflag;
	}

}
