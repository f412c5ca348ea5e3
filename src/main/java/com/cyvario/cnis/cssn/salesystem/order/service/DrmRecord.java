/*
 * Serializable bean for one call record. It holds organization and member codes and names, an
 * order number with its order date, and the call's date, expiry date and status. It also carries
 * the a001, a100 and a102 strings and two Double prices. Only a no-argument constructor exists, so
 * every field starts null and the accessors pass values through unchanged.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.Date;

/**
 * DRM 调用记录表
 */
public class DrmRecord implements java.io.Serializable {

	private Long id;

	private String orgCode;

	private String orgName;

	private String memberCode;

	private String memberName;

	private String orderNum;

	/**
	 * orderDate, callDate and expireDate are mutable java.util.Date objects shared by reference
	 * with callers, and no ordering between them is enforced here.
	 */
	private Date orderDate;

	private Date callDate;

	private Date expireDate;

	/**
	 * Free string, with no allowed status values checked.
	 */
	private String callStatus;

	/**
	 * Stored as a String here, though DrmProductStandard and TProductStandard hold a001 as Long.
	 */
	private String a001;

	private String a100;

	private String a102;

	/**
	 * Boxed Double that is null until set, so adding price and francprice with + while either is
	 * null throws NullPointerException on unboxing.
	 */
	private Double price;

	private Double francprice;

	/** default constructor */
	public DrmRecord() {
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return this.orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getMemberCode() {
		return this.memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return this.memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getOrderNum() {
		return this.orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getCallDate() {
		return this.callDate;
	}

	public void setCallDate(Date callDate) {
		this.callDate = callDate;
	}

	public Date getExpireDate() {
		return this.expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getCallStatus() {
		return this.callStatus;
	}

	public void setCallStatus(String callStatus) {
		this.callStatus = callStatus;
	}

	public String getA001() {
		return this.a001;
	}

	public void setA001(String a001) {
		this.a001 = a001;
	}

	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA102() {
		return this.a102;
	}

	public void setA102(String a102) {
		this.a102 = a102;
	}

	public Double getPrice() {
		return this.price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getFrancprice() {
		return this.francprice;
	}

	public void setFrancprice(Double francprice) {
		this.francprice = francprice;
	}

}
