/*
 * Carries the fields of one amendment record between layers as a serializable bean. Every value is
 * stored exactly as set, with no checks, and an unset field stays null.
 */
package com.cyvario.cnis.cssn.fstand.util;

/**
 * 国外标准的修改单（SS_QZGB_AMD 的一条记录）
 */
public class TFstanAMDWrap implements java.io.Serializable {

	/**
	 * All identifiers, parentId and stanId included, are Strings, unlike the Long ids of the ejb
	 * data classes.
	 */
	private String amdId;
	private String amdType;
	private String fileName;
	private String parentId;
	private String stanId;
	/**
	 * pageCount is a Long and may be null, so summing it over several amendments needs a null
	 * check before unboxing.
	 */
	private Long pageCount;

	public String getAmdId() {
		return amdId;
	}

	public void setAmdId(String amdId) {
		this.amdId = amdId;
	}

	public String getAmdType() {
		return amdType;
	}

	public void setAmdType(String amdType) {
		this.amdType = amdType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getStanId() {
		return stanId;
	}

	public void setStanId(String stanId) {
		this.stanId = stanId;
	}

	public Long getPageCount() {
		return pageCount;
	}

	public void setPageCount(Long pageCount) {
		this.pageCount = pageCount;
	}
}
