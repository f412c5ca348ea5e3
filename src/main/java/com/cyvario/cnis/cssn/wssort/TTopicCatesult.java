/*
 * A serializable bean of fourteen fields with one getter and setter each; the accessors store and
 * return values unchecked. ID is a Long and all others are Strings, updateTime included, so no
 * date parsing or formatting happens here. A new instance returns null from every getter.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 专题分类下的一条加工数据（分类组详细信息）。
 */
public class TTopicCatesult implements Serializable {
	/**
	 * Because the name is all capitals, the accessors are getID and setID, and bean introspection
	 * keeps the property name ID rather than lowering it to iD.
	 */
	private Long ID;
	private String dataId;
	private String a100;
	private String a298;
	private String a302;
	private String a104;
	private String a205;
	/**
	 * Likewise getCategoryID gives the property categoryID, so any mapping by property name must
	 * use that exact spelling.
	 */
	private String categoryID;
	private String workId;
	private String userId;
	private String userName;
	private String updateTime;
	private String state;
	private String memo;

	public Long getID() {
		return ID;
	}

	public void setID(Long ID) {
		this.ID = ID;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getA100() {
		return a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA298() {
		return a298;
	}

	public void setA298(String a298) {
		this.a298 = a298;
	}

	public String getA302() {
		return a302;
	}

	public void setA302(String a302) {
		this.a302 = a302;
	}

	public String getA104() {
		return a104;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

	public String getA205() {
		return a205;
	}

	public void setA205(String a205) {
		this.a205 = a205;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public String getWorkId() {
		return workId;
	}

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
