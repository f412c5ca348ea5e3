/*
 * Serializable base bean for one electronic-file record holding file, pricing, audit and upload
 * details, with identity resting on id alone. equals accepts the same reference or a matching
 * non-null id. hashCode caches its result in hashValue, and setId clears that cache so the next
 * call recomputes it. The other members are plain accessor pairs with no checks or conversions.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTProductStandardElec implements Serializable {

	private Long id;
	/**
	 * Cache for hashCode, where 0 means not computed yet. It is not transient, so a serialized
	 * object carries its cached value along.
	 */
	private int hashValue = 0;
	private Long a001;
	private String batch_no;
	private String fileName;
	private Long fileSize;
	private String pageFormat;
	private Long pageNnumber;
	private String funcType;
	private String transType;
	private String language;
	private String elecEntity_type;
	private String remark;
	private String auditingstatus;
	private String quarry;
	private String pdf_from;
	private Long inlib_elecEntity_id;
	private String whole_text;
	/**
	 * basic_price is a whole-number Long while price is a Float, and nothing here relates one to
	 * the other.
	 */
	private Long basic_price;
	private Float price;
	private String upload_unit;
	private Date upload_date;
	private String checked_person;
	private Date checked_date;
	private String service_unit;
	private String filePath;

	public AbstractTProductStandardElec(Long id) {
		this.id = id;
	}

	public AbstractTProductStandardElec() {
	}

	@Override
	public boolean equals(Object rhs) {
		// Identity comes first, so an object with a null id still equals itself even though the id
		// checks below would reject it.
		if (this == rhs) {
			return true;
		}
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof DrmRecord)) {
			return false;
		}

		DrmRecord that = (DrmRecord) rhs;

		// For distinct objects, a null id on either side makes the result false.
		if (this.getId() == null || that.getId() == null) {
			return false;
		}

		// Long.equals compares numeric value, so two separate Long objects both holding 7 match.
		return (this.getId().equals(that.getId()));

	}

	@Override
	public int hashCode() {
		// The hash is computed once and then kept until setId changes id.
		// Example: id 5 gives 17 * 37 + 5 = 634, and a null id gives 629.
		if (this.hashValue == 0) {
			int result = 17;

			// Long.hashCode folds the high and low 32 bits together, so for ids from 0 up to
			// Integer.MAX_VALUE this term is the id itself.
			int itemIdValue = getId() == null ? 0 : this.getId().hashCode();
			result = result * 37 + itemIdValue;

			// An id whose hash is -629 makes the result 0, which leaves the sentinel in place.
			// Such an id is recomputed on every call, always with the same result.
			this.hashValue = result;
		}

		return this.hashValue;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
		// Clearing the cache keeps hashCode in step with the new id. An object already stored in a
		// hash-based collection under the old hash will not be found under the new one.
		this.hashValue = 0;
	}

	public int getHashValue() {
		return hashValue;
	}

	/**
	 * Writes the cache directly. A non-zero value set here is what hashCode returns until setId
	 * clears it, whatever the id is.
	 */
	public void setHashValue(int hashValue) {
		this.hashValue = hashValue;
	}

	public Long getA001() {
		return a001;
	}

	public void setA001(Long a001) {
		this.a001 = a001;
	}

	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(String pageFormat) {
		this.pageFormat = pageFormat;
	}

	public Long getPageNnumber() {
		return pageNnumber;
	}

	public void setPageNnumber(Long pageNnumber) {
		this.pageNnumber = pageNnumber;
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

	public String getElecEntity_type() {
		return elecEntity_type;
	}

	public void setElecEntity_type(String elecEntity_type) {
		this.elecEntity_type = elecEntity_type;
	}

	public String getAuditingstatus() {
		return auditingstatus;
	}

	public void setAuditingstatus(String auditingstatus) {
		this.auditingstatus = auditingstatus;
	}

	public String getQuarry() {
		return quarry;
	}

	public void setQuarry(String quarry) {
		this.quarry = quarry;
	}

	public String getPdf_from() {
		return pdf_from;
	}

	public void setPdf_from(String pdf_from) {
		this.pdf_from = pdf_from;
	}

	public Long getInlib_elecEntity_id() {
		return inlib_elecEntity_id;
	}

	public void setInlib_elecEntity_id(Long inlib_elecEntity_id) {
		this.inlib_elecEntity_id = inlib_elecEntity_id;
	}

	public String getWhole_text() {
		return whole_text;
	}

	public void setWhole_text(String whole_text) {
		this.whole_text = whole_text;
	}

	public Long getBasic_price() {
		return basic_price;
	}

	public void setBasic_price(Long basic_price) {
		this.basic_price = basic_price;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getUpload_unit() {
		return upload_unit;
	}

	public void setUpload_unit(String upload_unit) {
		this.upload_unit = upload_unit;
	}

	public Date getUpload_date() {
		return upload_date;
	}

	public void setUpload_date(Date upload_date) {
		this.upload_date = upload_date;
	}

	public String getChecked_person() {
		return checked_person;
	}

	public void setChecked_person(String checked_person) {
		this.checked_person = checked_person;
	}

	public Date getChecked_date() {
		return checked_date;
	}

	public void setChecked_date(Date checkedDate) {
		checked_date = checkedDate;
	}

	public String getService_unit() {
		return service_unit;
	}

	public void setService_unit(String service_unit) {
		this.service_unit = service_unit;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
