/*
 * Stores one configuration row of an Integer id and three strings (code, a102 and type), with
 * plain accessors and no checks.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 地址码配置
 *         
 */
public class TSvUserA102Conf implements Serializable {

	private Integer id; 

	private String code; 

	private String a102; 

	private String type; 

	public TSvUserA102Conf() {
		super();
	}

	/**
	 * Sets only a102, so id, code and type stay null.
	 */
	public TSvUserA102Conf(String a102) {
		super();
		this.a102 = a102;
	}

	/**
	 * Sets everything except id, which stays null until setId is called.
	 */
	public TSvUserA102Conf(String code, String a102, String type) {
		super();
		this.code = code;
		this.a102 = a102;
		this.type = type;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getA102() {
		return a102;
	}

	public void setA102(String a102) {
		this.a102 = a102;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
