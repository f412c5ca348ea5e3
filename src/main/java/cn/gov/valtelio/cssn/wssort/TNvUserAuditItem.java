/*
 * Holds one detail row of a user audit: the owning audit's id as a String, identifying strings,
 * and a typed quantity, unit price and consumption date. The fields use wrapper types, so each is
 * null rather than zero until it is set.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户审计（对账单）明细：审计记录下的一个标准。
 */
public class TNvUserAuditItem implements Serializable {
	private Long id;
	/**
	 * This is a String, while UserAudit.id is a Long, so matching the two needs a conversion.
	 */
	private String auditid;
	private String a001;
	private String a100;
	private String title;
	private String type;
	private Long quantity;
	/**
	 * quantity is a Long and unitprice a Double. Multiplying them, for example 3 × 12.5 = 37.5,
	 * unboxes both, and a null value throws NullPointerException.
	 */
	private Double unitprice;
	private Date consumedate;
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAuditid() {
		return auditid;
	}

	public void setAuditid(String auditid) {
		this.auditid = auditid;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getQuantity() {
		return quantity;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public Double getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(Double unitprice) {
		this.unitprice = unitprice;
	}

	public Date getConsumedate() {
		return consumedate;
	}

	public void setConsumedate(Date consumedate) {
		this.consumedate = consumedate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
