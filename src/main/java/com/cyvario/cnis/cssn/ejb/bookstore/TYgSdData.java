/*
 * Holds an order key and three values that a caller sets one by one before passing the object on;
 * no setter validates or converts.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * The flags of one T_YG_SD order that YgSdAction changes; fields left null are not written.
 */
public class TYgSdData implements Serializable {
	private String ysId;
	private String isDestroy;
	/**
	 * destroyDate is a java.sql.Date, which holds a calendar date and is meant for SQL DATE
	 * columns.
	 */
	private java.sql.Date destroyDate;
	private String isAvoid;

	public String getYsId() {
		return ysId;
	}
	public void setYsId(String ysId) {
		this.ysId = ysId;
	}
	public String getIsDestroy() {
		return isDestroy;
	}
	public void setIsDestroy(String isDestroy) {
		this.isDestroy = isDestroy;
	}
	public java.sql.Date getDestroyDate() {
		return destroyDate;
	}
	public void setDestroyDate(java.sql.Date destroyDate) {
		this.destroyDate = destroyDate;
	}
	public String getIsAvoid() {
		return isAvoid;
	}
	public void setIsAvoid(String isAvoid) {
		this.isAvoid = isAvoid;
	}
}
