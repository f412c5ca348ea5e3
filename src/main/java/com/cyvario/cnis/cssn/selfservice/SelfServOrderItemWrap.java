/*
 * Serializable bean for one line of a self-service print order. It carries the ids of the line,
 * its order, its user and its electronic bill info, plus the printed object's type, number,
 * Chinese and English titles, page count and unit price. It also holds the print count, print
 * status and success date. Getters and setters pass values through unchanged, and serialization
 * writes the default field form.
 */
package com.cyvario.cnis.cssn.selfservice;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class SelfServOrderItemWrap implements Serializable {

	private Long ID;
	// 选择表的ID
	private String orderId;
	// 选择表的自服务订单ID
	private String printObjType;
	// 类别
	private String printObjNo;
	// 对象ID
	private String printObjChTitle;
	// 对象名
	private String printObjEnTitle;
	// 对应英文名
	private Integer printObjPageCount;
	// 对象的帐单张数
	private Double printObjPrice;
	// 对象的印刷单价
	private Integer printTimes;
	// 该对象目前的印刷状况：1 ＝ 第一次印刷，2＝第2次印刷，依次递增
	private String printStatus;
	// 该对象印刷的状态，如“Y“－－成功，“F”－－失败，“U”--未知
	private Date printSuccessDate;
	// 该对象印刷成功的日期
	private String liteType;

	/**
	 * The user and electronic-bill ids are numeric (Long), while orderId is kept as a String.
	 */
	private Long userId;
	//用户ID

	private Long elecId;
	//电子帐单信息ID


	private String elecName;
	//账号转换为简体，繁体的后缀


	public SelfServOrderItemWrap() {
	}

	public SelfServOrderItemWrap(SelfServOrderItemWrap s) {
	}


	public Long getID() {
		return ID;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPrintObjType() {
		return printObjType;
	}

	public String getPrintObjNo() {
		return printObjNo;
	}

	public String getPrintObjChTitle() {
		return printObjChTitle;
	}

	public String getPrintObjEnTitle() {
		return printObjEnTitle;
	}

	public Integer getPrintObjPageCount() {
		return printObjPageCount;
	}

	public Double getPrintObjPrice() {
		return printObjPrice;
	}

	public Integer getPrintTimes() {
		return printTimes;
	}

	public Date getPrintSuccessDate() {
		return printSuccessDate;
	}

	public String getPrintStatus() {
		return printStatus;
	}

	public String getLiteType() {
		return liteType;
	}

	public Long getElecId() {
		return elecId;
	}

	public String getElecName() {
		return elecName;
	}


	/**
	 * The setter is named setID with a capital D, matching the field and getID.
	 */
	public void setID(Long ID) {
		this.ID = ID;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrintObjType(String type) {
		printObjType = type;
	}

	public void setPrintObjChTitle(String ch) {
		printObjChTitle = ch;
	}

	public void setPrintObjEnTitle(String en) {
		printObjEnTitle = en;
	}

	public void setPrintObjNo(String iden) {
		printObjNo = iden;
	}

	public void setPrintObjPageCount(Integer pc) {
		printObjPageCount = pc;
	}

	public void setPrintObjPrice(Double pr) {
		printObjPrice = pr;
	}

	public void setPrintTimes(Integer printTime) {
		printTimes = printTime;
	}

	public void setPrintStatus(String st) {
		printStatus = st;
	}

	public void setPrintSuccessDate(Date dt) {
		printSuccessDate = dt;
	}


	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}


	/**
	 * elecId and elecName are set independently; nothing ties the name suffix to the id.
	 */
	public void setElecId(Long elecid) {
		elecId = elecid;
	}

	public void setElecName(String name) {
		elecName = name;
	}


	public void setLiteType(String type) {
		liteType = type;

	}

	/**
	 * Java serialization calls this hook; it only delegates to the default, so every non-transient
	 * field is written as declared.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	/**
	 * Restores the fields in their default form, mirroring writeObject.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
}
