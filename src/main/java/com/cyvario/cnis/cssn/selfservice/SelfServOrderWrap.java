/*
 * Serializable bean for the header of a self-service order. It holds the customer, the old and new
 * charge, the order id and kind, the begin date, the status and bargaining state, the pay mode,
 * the workflow process id, the item count, and print-finish and payment-confirmation data, plus a
 * list of items. Values go in and out unchanged, and no code keeps orderItemCount equal to the
 * size of items.
 */
package com.cyvario.cnis.cssn.selfservice;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class SelfServOrderWrap implements Serializable {

	/**
	 * Called by Java serialization; it delegates to the default read, so the stream holds every
	 * non-transient field.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private Long customerId;
	// 选择表的ID

	private String customerName; // 选择表的  姓名
	private Double oldCharge; // 该对象的旧值
	private Double charge; // 该对象的新值，修改后的结果
	private String orderId; // 该影响生成的帐单CSSN标识
	private String orderKind; // 该修改相应的帐单种类：非帐单，手机，PBX
	private Date beginDate;
	// 用户启动自服务购物车实例的日期
	private String status; // 购物车实例的状态
	private String bargain; // 购物车实例所处的谈判状态
	private String paymode; // 这次关系在充值哪个帐户下
	private String processId; // 该购物车对应的WF的流程号
	private Integer orderItemCount; // 该订单里的项目
	private java.util.Date printFinishDate; // 印刷完成日期
	private String orderRemark; // 订单注释
	private java.util.Date paymentConfirmDate; // 缴费确认日期
	private String paymentConfirmAdmin; // 缴费确认人

	/**
	 * Raw list with no declared element type. getItems returns this same list, so a caller's
	 * changes show up in this order.
	 */
	private ArrayList items;

	public SelfServOrderWrap() {
	}


	public Long getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public Double getOldCharge() {
		return oldCharge;
	}

	public Double getCharge() {
		return charge;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderKind() {
		return orderKind;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public String getStatus() {
		return status;
	}

	public String getBargain() {
		return bargain;
	}

	public String getPaymode() {
		return paymode;
	}

	public String getProcessId() {
		return processId;
	}

	public Integer getOrderItemCount() {
		return orderItemCount;
	}

	public java.util.Date getPrintFinishDate() {
		return printFinishDate;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public java.util.Date getPaymentConfirmDate() {
		return paymentConfirmDate;
	}

	public String getPaymentConfirmAdmin() {
		return paymentConfirmAdmin;
	}


	/**
	 * The setter ends in "ID" while the getter ends in "Id". JavaBeans introspection therefore
	 * sees two properties, a write-only customerID and a read-only customerId.
	 */
	public void setCustomerID(Long cid) {
		customerId = cid;
	}

	public void setCustomerName(String cname) {
		customerName = cname;
	}

	public void setOldCharge(Double oc) {
		oldCharge = oc;
	}

	public void setCharge(Double cc) {
		charge = cc;
	}

	public void setOrderId(String oid) {
		orderId = oid;
	}

	public void setOrderKind(String okind) {
		orderKind = okind;
	}

	public void setBeginDate(Date bd) {
		beginDate = bd;
	}

	public void setStatus(String st) {
		status = st;
	}

	public void setBargain(String bar) {
		bargain = bar;
	}

	public void setPaymode(String pm) {
		paymode = pm;
	}

	public void setProcessId(String pid) {
		processId = pid;
	}

	/**
	 * This is set independently of items.
	 */
	public void setOrderItemCount(Integer oic) {
		orderItemCount = oic;
	}

	public void setPrintFinishDate(java.util.Date fd) {
		printFinishDate = fd;
	}

	public void setOrderRemark(String mark) {
		orderRemark = mark;
	}

	public void setPaymentConfirmDate(java.util.Date cd) {
		paymentConfirmDate = cd;
	}

	public void setPaymentConfirmAdmin(String ad) {
		paymentConfirmAdmin = ad;
	}


	public ArrayList getItems() {
		return items;
	}

	/**
	 * Stores the caller's list itself rather than a copy.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}
}
