/*
 * Holds one topic-word result row as a serializable bean of fourteen fields. These are a Long id,
 * the a-numbered fields a100 to a205, and cate_-prefixed fields for data, category, work, user,
 * time, state and memo. Rows are built empty and filled by setters, or filled at once by the
 * fourteen-argument constructor, whose parameters follow the field order. No value is validated or
 * converted.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 主题词结果表
 *         
 */
public class TTopicCateResult implements Serializable {

	/**
	 * Fixed at 1L, so serialized rows stay readable after compatible edits to the class; it has to
	 * be changed by hand when such a break is wanted.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Long, so a row not yet given an id reports null rather than zero.
	 */
	private Long id; 

	private String cate_dataID; 

	private String a100; 

	private String a298; 

	private String a302; 

	private String a104; 

	private String a205; 

	private String cate_cateGoryId; 

	private String cate_workId; 

	private String cate_userId; 

	private String cate_userName; 

	/**
	 * The time is stored as a String, so its format is whatever the caller supplies, and no
	 * parsing happens here.
	 */
	private String cate_updateTime; 

	private String cate_state; 

	private String cate_memo; 

	public TTopicCateResult() {
		super();
	}

	/**
	 * Each argument is assigned to the field of the same name. Most parameters are adjacent
	 * Strings, so swapping two of them compiles without error.
	 */
	public TTopicCateResult(Long id, String cate_dataID, String a100, String a298, String a302, String a104, String a205, String cate_cateGoryId, String cate_workId, String cate_userId, String cate_userName, String cate_updateTime, String cate_state, String cate_memo) {
		super();
		this.id = id;
		this.cate_dataID = cate_dataID;
		this.a100 = a100;
		this.a298 = a298;
		this.a302 = a302;
		this.a104 = a104;
		this.a205 = a205;
		this.cate_cateGoryId = cate_cateGoryId;
		this.cate_workId = cate_workId;
		this.cate_userId = cate_userId;
		this.cate_userName = cate_userName;
		this.cate_updateTime = cate_updateTime;
		this.cate_state = cate_state;
		this.cate_memo = cate_memo;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Accessor names keep the underscore and casing of the field, such as getCate_dataID, so code
	 * that maps properties by name must use that exact spelling.
	 */
	public String getCate_dataID() {
		return this.cate_dataID;
	}

	public void setCate_dataID(String cate_dataID) {
		this.cate_dataID = cate_dataID;
	}

	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA298() {
		return this.a298;
	}

	public void setA298(String a298) {
		this.a298 = a298;
	}

	public String getA302() {
		return this.a302;
	}

	public void setA302(String a302) {
		this.a302 = a302;
	}

	public String getA104() {
		return this.a104;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

	public String getA205() {
		return this.a205;
	}

	public void setA205(String a205) {
		this.a205 = a205;
	}

	public String getCate_cateGoryId() {
		return this.cate_cateGoryId;
	}

	public void setCate_cateGoryId(String cate_cateGoryId) {
		this.cate_cateGoryId = cate_cateGoryId;
	}

	public String getCate_workId() {
		return this.cate_workId;
	}

	public void setCate_workId(String cate_workId) {
		this.cate_workId = cate_workId;
	}

	public String getCate_userId() {
		return this.cate_userId;
	}

	public void setCate_userId(String cate_userId) {
		this.cate_userId = cate_userId;
	}

	public String getCate_userName() {
		return this.cate_userName;
	}

	public void setCate_userName(String cate_userName) {
		this.cate_userName = cate_userName;
	}

	public String getCate_updateTime() {
		return this.cate_updateTime;
	}

	public void setCate_updateTime(String cate_updateTime) {
		this.cate_updateTime = cate_updateTime;
	}

	public String getCate_state() {
		return this.cate_state;
	}

	public void setCate_state(String cate_state) {
		this.cate_state = cate_state;
	}

	public String getCate_memo() {
		return this.cate_memo;
	}

	public void setCate_memo(String cate_memo) {
		this.cate_memo = cate_memo;
	}

	/**
	 * Returns the serialVersionUID constant, 1L, without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
