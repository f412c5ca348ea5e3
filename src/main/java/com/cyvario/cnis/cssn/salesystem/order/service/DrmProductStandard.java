/*
 * Serializable bean for one product-standard row. It holds a Long id and elec_id, the coded fields
 * from a000 to c001, tc, a file name, size and page count, function and language, two Float
 * prices, a state, a version number, and an update date with its update type. Its only constructor
 * takes no arguments, so every field starts null and is filled one setter at a time, and each
 * getter returns the field as stored.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.Date;

/**
 * DRM 标准产品表
 */
public class DrmProductStandard implements java.io.Serializable {

	private Long id;

	private Long elec_id;

	private String a000;

	/**
	 * Held as a Long here, while TProductStandard holds a001 as Long and DrmRecord holds it as
	 * String, so copying it into DrmRecord needs an explicit conversion such as String.valueOf.
	 */
	private Long a001;

	/**
	 * Mixed-case underscore name mirrored by getP_A001 and setP_A001. JavaBeans introspection
	 * derives the property name from those accessors, so a rename must change the field and both
	 * accessors together.
	 */
	private Long p_A001;

	private String a100;

	private String a101;

	private String a104;

	private String a300;

	private String a302;

	private String a305;

	/**
	 * Boxed Float, so it may be null and carries only about seven significant digits.
	 */
	private Float a310;

	private String a826;

	private String a847;

	private String c001;

	private String tc;

	private String fileName;

	/**
	 * Long here, whereas TProductStandard stores filesize and pagenum as Integer, so a value above
	 * 2147483647 would not fit when copied there.
	 */
	private Long filesize;

	private Long pagenum;

	private String function;

	private String language;

	/**
	 * Prices here are Float, while DrmRecord stores them as Double. Widening keeps the float's
	 * binary rounding, so 19.9f becomes 19.899999618530273 rather than 19.9.
	 */
	private Float unitPrice;

	private Float francPrice;

	private String standardState;

	private String versionNum;

	/**
	 * java.util.Date is mutable, and the accessors store and return the same instance, so a caller
	 * that changes it also changes this bean.
	 */
	private Date updateDate;

	private String updateType;

	/** default constructor */
	public DrmProductStandard() {
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getElec_id() {
		return this.elec_id;
	}

	public void setElec_id(Long elec_id) {
		this.elec_id = elec_id;
	}

	public String getA000() {
		return this.a000;
	}

	public void setA000(String a000) {
		this.a000 = a000;
	}

	public Long getA001() {
		return this.a001;
	}

	public void setA001(Long a001) {
		this.a001 = a001;
	}

	public Long getP_A001() {
		return this.p_A001;
	}

	public void setP_A001(Long p_A001) {
		this.p_A001 = p_A001;
	}

	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA101() {
		return this.a101;
	}

	public void setA101(String a101) {
		this.a101 = a101;
	}

	public String getA104() {
		return this.a104;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

	public String getA300() {
		return this.a300;
	}

	public void setA300(String a300) {
		this.a300 = a300;
	}

	public String getA302() {
		return this.a302;
	}

	public void setA302(String a302) {
		this.a302 = a302;
	}

	public String getA305() {
		return this.a305;
	}

	public void setA305(String a305) {
		this.a305 = a305;
	}

	public Float getA310() {
		return this.a310;
	}

	public void setA310(Float a310) {
		this.a310 = a310;
	}

	public String getA826() {
		return this.a826;
	}

	public void setA826(String a826) {
		this.a826 = a826;
	}

	public String getA847() {
		return this.a847;
	}

	public void setA847(String a847) {
		this.a847 = a847;
	}

	public String getC001() {
		return this.c001;
	}

	public void setC001(String c001) {
		this.c001 = c001;
	}

	public String getTc() {
		return this.tc;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getFilesize() {
		return this.filesize;
	}

	public void setFilesize(Long filesize) {
		this.filesize = filesize;
	}

	public Long getPagenum() {
		return this.pagenum;
	}

	public void setPagenum(Long pagenum) {
		this.pagenum = pagenum;
	}

	public String getFunction() {
		return this.function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Float getUnitPrice() {
		return this.unitPrice;
	}

	public void setUnitPrice(Float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Float getFrancPrice() {
		return this.francPrice;
	}

	public void setFrancPrice(Float francPrice) {
		this.francPrice = francPrice;
	}

	public String getStandardState() {
		return this.standardState;
	}

	public void setStandardState(String standardState) {
		this.standardState = standardState;
	}

	public String getVersionNum() {
		return this.versionNum;
	}

	public void setVersionNum(String versionNum) {
		this.versionNum = versionNum;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateType() {
		return this.updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

}
