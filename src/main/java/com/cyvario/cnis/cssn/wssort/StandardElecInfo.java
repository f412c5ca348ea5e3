/*
 * A serializable bean with one private field and a plain getter and setter per field; the
 * accessors store and return values as given, with no checks, so null and empty strings pass
 * through unchanged. Every field is a String, pageNum, fileSize and price included, so no parsing,
 * rounding or range checking happens here.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 标准的一个电子件及当前用户是否已购买。
 */
public class StandardElecInfo implements Serializable {
	/**
	 * All fields start out null, so every getter of a freshly built instance returns null until
	 * its setter runs.
	 */
	private String elecId;
	private String a001;
	private String a100;
	private String a104;
	private String a298;
	private String a302;
	private String funcType;
	private String transType;
	private String language;
	private String pageFormat;
	private String pageNum;
	private String elecType;
	private String fileName;
	private String fileSize;
	private String price;
	/**
	 * isBuy is a String, not a boolean, so its accessors are getIsBuy and setIsBuy, and bean
	 * introspection sees a property named isBuy.
	 */
	private String isBuy;

	public String getElecId() {
		return elecId;
	}

	public void setElecId(String elecId) {
		this.elecId = elecId;
	}

	public String getA001() {
		return a001;
	}

	public void setA001(String a001) {
		this.a001 = a001;
	}

	public String getA100() {
		return a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA104() {
		return a104;
	}

	public void setA104(String a104) {
		this.a104 = a104;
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

	public String getFuncType() {
		return funcType;
	}

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(String pageFormat) {
		this.pageFormat = pageFormat;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getElecType() {
		return elecType;
	}

	public void setElecType(String elecType) {
		this.elecType = elecType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(String isBuy) {
		this.isBuy = isBuy;
	}

}
