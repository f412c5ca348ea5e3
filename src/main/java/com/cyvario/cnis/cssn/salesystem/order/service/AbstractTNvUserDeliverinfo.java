/*
 * Abstract serializable base for a delivery record keyed by a Long id. It holds a login name, the
 * incepter and dorg_name strings, and an address split into province, city, address and postcode.
 * It also carries telephone, cellphone, fax and email, plus paymentType, postType, urgentLevel,
 * lackProcess and a free remark. Every field except the id is a String, and every accessor stores
 * or returns the value unchanged.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * AbstractTNvUserDeliverinfo entity provides the base persistence definition of the
 * TNvUserDeliverinfo entity.
 */
public abstract class AbstractTNvUserDeliverinfo implements java.io.Serializable {

	private Long id;

	private String loginName;

	private String incepter;

	/**
	 * The underscore name is kept in both the field and its accessors, getDorg_name and
	 * setDorg_name. Bean-property tools derive the property name from those accessors, so renaming
	 * one side alone would change the name they see.
	 */
	private String dorg_name;

	private String province;

	private String city;

	private String address;

	/**
	 * Stored as a String, so leading zeros survive, and no format or length is checked.
	 */
	private String postcode;

	private String telephone;

	private String cellphone;

	private String fax;

	private String email;

	/**
	 * paymentType, postType, urgentLevel and lackProcess are free strings, and this class enforces
	 * no set of allowed codes for them.
	 */
	private String paymentType;

	private String postType;

	private String urgentLevel;

	private String lackProcess;

	private String remark;

	// Constructors

	/** default constructor */
	public AbstractTNvUserDeliverinfo() {
	}

	/** minimal constructor */
	public AbstractTNvUserDeliverinfo(Long id) {
		this.id = id;
	}

	// Property accessors

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getIncepter() {
		return this.incepter;
	}

	public void setIncepter(String incepter) {
		this.incepter = incepter;
	}

	public String getDorg_name() {
		return this.dorg_name;
	}

	public void setDorg_name(String dorg_name) {
		this.dorg_name = dorg_name;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return this.postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCellphone() {
		return this.cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPaymentType() {
		return this.paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPostType() {
		return this.postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public String getUrgentLevel() {
		return this.urgentLevel;
	}

	public void setUrgentLevel(String urgentLevel) {
		this.urgentLevel = urgentLevel;
	}

	public String getLackProcess() {
		return this.lackProcess;
	}

	public void setLackProcess(String lackProcess) {
		this.lackProcess = lackProcess;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
