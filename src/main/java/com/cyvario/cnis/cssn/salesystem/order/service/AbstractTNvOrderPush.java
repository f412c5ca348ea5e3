/*
 * Holds a push or notification record for an order: counts, a remark and an end date, in a
 * serializable bean. equals and hashCode are not overridden, so two instances are equal only when
 * they are the same object, even with the same orderId. The full constructor fills every field in
 * one step, and the minimal one sets only orderId.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;

/**
 * AbstractTNvOrderPush entity provides the base persistence definition of the
 * TNvOrderPush entity.
 * 
 */

public abstract class AbstractTNvOrderPush implements Serializable {

	/**
	 * Unlike the sibling beans, this id has no hash cache to reset, because hashCode is inherited
	 * from Object.
	 */
	private String orderId;

	private Long icsNum;

	private Long a102Num;

	private Long pushNum;

	private String remark;

	private Date endDate;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderPush() {
	}

	/** minimal constructor */
	public AbstractTNvOrderPush(String orderId) {
		// Assigned directly; the remaining fields stay null until set.
		this.orderId = orderId;
	}

	/** full constructor */
	public AbstractTNvOrderPush(String orderId, Long icsNum, Long a102Num,
			Long pushNum, String remark, Date endDate) {
		// Each argument is stored as given, with no null or range checks, so a null count stays
		// null.
		this.orderId = orderId;
		this.icsNum = icsNum;
		this.a102Num = a102Num;
		this.pushNum = pushNum;
		this.remark = remark;
		this.endDate = endDate;
	}

	// Property accessors

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Long getIcsNum() {
		return this.icsNum;
	}

	public void setIcsNum(Long icsNum) {
		this.icsNum = icsNum;
	}

	public Long getA102Num() {
		return this.a102Num;
	}

	public void setA102Num(Long a102Num) {
		this.a102Num = a102Num;
	}

	public Long getPushNum() {
		return this.pushNum;
	}

	public void setPushNum(Long pushNum) {
		this.pushNum = pushNum;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
