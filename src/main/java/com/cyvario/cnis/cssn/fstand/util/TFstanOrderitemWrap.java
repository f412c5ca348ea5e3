/*
 * Holds one order item as boxed fields, each with a getter and setter and no logic. Nothing is
 * checked, converted or defaulted, so every field is null until its setter runs, and a setter
 * accepts any value, including null. Being Serializable, an instance can be stored or sent whole
 * while its field types (Long, String, Float, Date) stay serializable.
 */
package com.cyvario.cnis.cssn.fstand.util;

/**
 * 国外标准订单项（T_FSTAN_ORDERITEM 的一行）；printType 为 MainInfo（标准）或 AmdInfo（修改单）
 */
public class TFstanOrderitemWrap implements java.io.Serializable {

	private Long id;
	private String orderId;
	private String astmId;
	private String chiTitle;
	private String engTitle;
	private Float unitPrice;
	private Long pageCount;
	private Long isPrinted;
	/**
	 * printDate and printTime are separate fields, and nothing here keeps them consistent with
	 * each other.
	 */
	private java.util.Date printDate;
	private Long printTime;
	/**
	 * Any string is accepted here; this class does not limit printType to the two values named in
	 * the class comment.
	 */
	private String printType;
	private Long userId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAstmId() {
		return astmId;
	}

	public void setAstmId(String astmId) {
		this.astmId = astmId;
	}

	public String getChiTitle() {
		return chiTitle;
	}

	public void setChiTitle(String chiTitle) {
		this.chiTitle = chiTitle;
	}

	public String getEngTitle() {
		return engTitle;
	}

	public void setEngTitle(String engTitle) {
		this.engTitle = engTitle;
	}

	public Float getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}

	public Long getIsPrinted() {
		return isPrinted;
	}

	public void setIsPrinted(Long isPrinted) {
		this.isPrinted = isPrinted;
	}

	public java.util.Date getPrintDate() {
		return printDate;
	}

	public void setPrintDate(java.util.Date printDate) {
		this.printDate = printDate;
	}

	public Long getPrintTime() {
		return printTime;
	}

	public void setPrintTime(Long printTime) {
		this.printTime = printTime;
	}

	public String getPrintType() {
		return printType;
	}

	public void setPrintType(String printType) {
		this.printType = printType;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
