/*
 * Serializable bean for a product-standard row carrying two Long keys, a001 and id, plus drm_a001.
 * It has coded string fields from a000 to a847, a Float a310, a file name, Integer size and page
 * count, legal_from and an update date. It has only a no-argument constructor, and each accessor
 * stores or returns the value unchanged.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.Date;

/**
 * 标准产品表
 */
public class TProductStandard implements java.io.Serializable {

	private Long a001;

	private Long id;

	/**
	 * Same Long type as DrmProductStandard's a001, but nothing here loads or checks any linked
	 * record.
	 */
	private Long drm_a001;

	private String a000;

	private String a100;

	private String a101;

	private String a104;

	/**
	 * Present here but not in DrmProductStandard, which otherwise shares the a-coded fields of
	 * this class.
	 */
	private String a298;

	private String a300;

	private String a302;

	private String a305;

	private Float a310;

	private String a826;

	private String a847;

	private String fileName;

	/**
	 * Integer, so sizes above 2147483647 cannot be held here, unlike the Long filesize in
	 * DrmProductStandard.
	 */
	private Integer filesize;

	private Integer pagenum;

	/**
	 * Underscore name mirrored in getLegal_from and setLegal_from, so a rename must change the
	 * field and both accessors together.
	 */
	private String legal_from;

	/**
	 * Mutable Date shared by reference through the accessors.
	 */
	private Date updateDate;

	/** default constructor */
	public TProductStandard() {
	}

	public Long getA001() {
		return this.a001;
	}

	public void setA001(Long a001) {
		this.a001 = a001;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDrm_a001() {
		return this.drm_a001;
	}

	public void setDrm_a001(Long drm_a001) {
		this.drm_a001 = drm_a001;
	}

	public String getA000() {
		return this.a000;
	}

	public void setA000(String a000) {
		this.a000 = a000;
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

	public String getA298() {
		return this.a298;
	}

	public void setA298(String a298) {
		this.a298 = a298;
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

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getFilesize() {
		return this.filesize;
	}

	public void setFilesize(Integer filesize) {
		this.filesize = filesize;
	}

	public Integer getPagenum() {
		return this.pagenum;
	}

	public void setPagenum(Integer pagenum) {
		this.pagenum = pagenum;
	}

	public String getLegal_from() {
		return this.legal_from;
	}

	public void setLegal_from(String legal_from) {
		this.legal_from = legal_from;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
