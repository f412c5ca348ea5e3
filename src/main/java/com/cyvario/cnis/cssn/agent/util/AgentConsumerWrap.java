/*
 * A serializable bean that carries one customer's contact details and the fee breakdown for an
 * order, with the employee and order ids and an operation type. It only stores values: none of its
 * methods validate, convert or compute anything, so every field stays null until set. All fields
 * are String or Float, so default Java serialization handles the whole object, including when it
 * is nested inside OrderWrap.
 */
package com.cyvario.cnis.cssn.agent.util;

import java.io.Serializable;

public class AgentConsumerWrap implements Serializable {

	private String employeeId;
	private String orderId;
	private String cName;
	private String cTel;
	private String cEmail;
	private String cMobile;
	private String cPostCode;
	private String cAddress;
	private String cCompony;
	private String cType;
	/**
	 * The cost, service, mailing, ems, urgent and other amounts are nullable Float values; nothing
	 * here adds them up.
	 */
	private Float cost;
	private Float service;
	private Float mailing;
	private Float ems;
	private Float urgent;
	/**
	 * This field is read and written through getOtherFee and setOtherFee, not through accessors
	 * named after the field.
	 */
	private Float other;
	/**
	 * The sumPrice total is stored exactly as given, so callers that change any fee must also
	 * update this total themselves.
	 */
	private Float sumPrice;
	private Float chargeFee;
	private String opType;
	public String getEmployeeId() {
		return employeeId;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getCName() {
		return cName;
	}
	public String getCTel() {
		return cTel;
	}
	public String getCEmail() {
		return cEmail;
	}
	public String getCMobile() {
		return cMobile;
	}
	public String getCPostCode() {
		return cPostCode;
	}
	public String getCAddress() {
		return cAddress;
	}
	public String getCCompony() {
		return cCompony;
	}
	public String getCType() {
		return cType;
	}
	public Float getCost() {
		return cost;
	}
	public Float getService() {
		return service;
	}
	public Float getMailing() {
		return mailing;
	}
	public Float getEms() {
		return ems;
	}
	public Float getUrgent() {
		return urgent;
	}
	public Float getSumPrice() {
		return sumPrice;
	}
	public String getOpType() {
		return opType;
	}
	public Float getOtherFee() {
		return other;
	}
	public Float getChargeFee() {
		return chargeFee;
	}
	public void setChargeFee(Float chargeFee) {
		this.chargeFee = chargeFee;
	}
	public void setOtherFee(Float other) {
		this.other = other;
	}
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setCName(String cName) {
		this.cName = cName;
	}
	
	public void setCTel(String cTel) {
		this.cTel = cTel;
	}
	public void setCEmail(String cEmail) {
		this.cEmail = cEmail;
	}
	public void setCMobile(String cMobile) {
		this.cMobile = cMobile;
	}
	public void setCAddress(String cAddress) {
		this.cAddress = cAddress;
	}
	public void setCCompony(String cCompony) {
		this.cCompony = cCompony;
	}
	public void setCPostCode(String cPostCode) {
		this.cPostCode = cPostCode;
	}
	public void setCType(String cType) {
		this.cType = cType;
	}
	public void setCost(Float cost) {
		this.cost = cost;
	}
	public void setService(Float service) {
		this.service = service;
	}
	public void setMailing(Float mailing) {
		this.mailing = mailing;
	}
	public void setEms(Float ems) {
		this.ems = ems;
	}
	public void setUrgent(Float urgent) {
		this.urgent = urgent;
	}
	public void setSumPrice(Float sumPrice) {
		this.sumPrice = sumPrice;
	}

	/**
	 * The setter's name differs in case from getOpType, but it writes the same opType field that
	 * getOpType returns.
	 */
	public void setOptype(String opType) {
		this.opType = opType;
	}
}
