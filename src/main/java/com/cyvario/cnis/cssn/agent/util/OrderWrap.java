/*
 * A serializable order header: id, order and confirm dates, total quantity and price, status, the
 * employee and agent ids, customer name, and operation type. It also carries a list of lines, the
 * customer's AgentConsumerWrap and a fund marker. Serializing an order writes the nested customer
 * wrapper and every list element with it. The accessors store and return references as they are,
 * so a list passed to setItems stays shared with the caller.
 */
package com.cyvario.cnis.cssn.agent.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderWrap implements Serializable {

	private String orderId;
	private Date orderDate;
	private Date confirmDate;
	private Integer quantity;
	private Float stanPrices;
	private Integer status;
	/**
	 * Exposed as getAEId and setAEId rather than by the field name.
	 */
	private Long aEmployeeId;
	private Long agentId;
	private String cName;
	private String OpType;
	/**
	 * This is a raw ArrayList, so any element type is accepted, but each element must be
	 * Serializable or writing the order will fail.
	 */
	private ArrayList items;

	/**
	 * The customer wrapper is serialized as part of the order, so its fields travel with the
	 * order.
	 */
	private AgentConsumerWrap acw;

	private String fund;

	/**
	 * This hook and writeObject only do default field handling, so the stream matches what Java
	 * would produce without them.
	 */
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public Date getConfirmDate() {
		return confirmDate;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public String getOrderId() {
		return orderId;
	}

	public Float getStanPrices() {
		return stanPrices;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getAEId() {
		return aEmployeeId;
	}

	public Long getAgentId() {
		return agentId;
	}

	public String getCName() {
		return cName;
	}

	public AgentConsumerWrap getAcw() {
		return acw;
	}

	public String getOpType() {
		return OpType;
	}

	/**
	 * The name begins with a capital S, so bean tools looking for setOpType will not match it.
	 */
	public void SetOpType(String OpType) {
		this.OpType = OpType;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public void setAEId(Long aEmployeeId) {
		this.aEmployeeId = aEmployeeId;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStanPrices(Float stanPrices) {
		this.stanPrices = stanPrices;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}

	/**
	 * Returns the stored list itself rather than a copy, so edits by the caller change this
	 * order's items.
	 */
	public ArrayList getItems() {
		return items;
	}

	public String getFund() {
		return fund;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void setAcw(AgentConsumerWrap acw) {
		this.acw = acw;
	}

	public void setFund(String fund) {
		this.fund = fund;
	}
}
