/*
 * Stores one user mapping row of an Integer id and three strings (code, a825 and type), with plain
 * accessors and no checks.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 用户与cssn索引引擎映射关系表
 *         
 */
public class TSvUserCcsConf implements Serializable {

	private Integer id; 

	private String code; 

	private String a825; 

	private String type; 

	public TSvUserCcsConf() {
		super();
	}

	/**
	 * Sets only a825, so id, code and type stay null.
	 */
	public TSvUserCcsConf(String a825) {
		super();
		this.a825 = a825;
	}

	/**
	 * Sets everything except id, which stays null until setId is called.
	 */
	public TSvUserCcsConf(String code, String a825, String type) {
		super();
		this.code = code;
		this.a825 = a825;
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

	public String getA825() {
		return a825;
	}

	public void setA825(String a825) {
		this.a825 = a825;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
