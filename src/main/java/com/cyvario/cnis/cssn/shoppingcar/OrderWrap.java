package com.cyvario.cnis.cssn.shoppingcar;

/**
 * Order header plus the item map taken from MerchandiseCar. Every field is a plain holder: nothing
 * here computes or checks a value, so the caller must set totals, status and dates itself.
 */
public class OrderWrap {

	/**
	 * Stays zero until set, since a long cannot show "not assigned" any other way. customerId
	 * behaves the same.
	 */
	private long id;
    
	private long customerId;
	
    private String customerName;

    private String contact;
	
	private String address;
	
	private String tel;
	
	private String cellphone;
	
	private String email;
	
	private String fax;
	
	private String zipCode;
	
	private String remark;
	
	/**
	 * oldCharge, rebate and charge are independent values; setting one never updates the others.
	 * As floats, sums of prices held here can carry rounding error, for example 0.1f + 0.2f is not
	 * exactly 0.3f.
	 */
	private float oldCharge;
	
	private float rebate;
	
	private float charge;
						
	private String status;
	
	private String bargain;
	
	private String priority;
	
	private String sendMode;
	
	private String oosHandle;
	
	private String payMode;
	
	/**
	 * Dates are stored by reference, so a caller that later changes the Date object also changes
	 * this order's date. All three dates stay null until set.
	 */
	private java.util.Date beginDate;
	
	private java.util.Date endDate;
	
	private java.util.Date reqFinishDate;
	
	private String processId;
	
	private float preCharge;
	
	private String sessionID;
	
	/**
	 * Maps item identity to AbsOrderItem. When built by MerchandiseCar, this is the same map
	 * object the cart holds, and it is null for an empty cart.
	 */
	private java.util.HashMap items;

    public java.util.HashMap getItems() {
        return items;
    }

    /**
     * Keeps the given map itself, so later cart changes show through this wrap.
     */
    public void setItems(java.util.HashMap items) {
        this.items = items;
    }

    /**
	 * @return Returns the address.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return Returns the bargain.
	 */
	public String getBargain() {
		return bargain;
	}

	/**
	 * @return Returns the beginDate.
	 */
	public java.util.Date getBeginDate() {
		return beginDate;
	}

	/**
	 * @return Returns the cellphone.
	 */
	public String getCellphone() {
		return cellphone;
	}

	/**
	 * @return Returns the charge.
	 */
	public float getCharge() {
		return charge;
	}

	/**
	 * @return Returns the contact.
	 */
	public String getContact() {
		return contact;
	}

	/**
	 * @return Returns the customerId.
	 */
	public long getCustomerId() {
		return customerId;
	}

	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return Returns the endDate.
	 */
	public java.util.Date getEndDate() {
		return endDate;
	}

	/**
	 * @return Returns the fax.
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * @return Returns the id.
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return Returns the oldCharge.
	 */
	public float getOldCharge() {
		return oldCharge;
	}

	/**
	 * @return Returns the oosHandle.
	 */
	public String getOosHandle() {
		return oosHandle;
	}

	/**
	 * @return Returns the payMode.
	 */
	public String getPayMode() {
		return payMode;
	}

	/**
	 * @return Returns the preCharge.
	 */
	public float getPreCharge() {
		return preCharge;
	}

	/**
	 * @return Returns the priority.
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * @return Returns the processId.
	 */
	public String getProcessId() {
		return processId;
	}

	/**
	 * @return Returns the rebate.
	 */
	public float getRebate() {
		return rebate;
	}

	/**
	 * @return Returns the remark.
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return Returns the reqFinishDate.
	 */
	public java.util.Date getReqFinishDate() {
		return reqFinishDate;
	}

	/**
	 * @return Returns the sendMode.
	 */
	public String getSendMode() {
		return sendMode;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return Returns the tel.
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @return Returns the zipCode.
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @param zipCode The zipCode to set.
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * @param tel The tel to set.
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param sendMode The sendMode to set.
	 */
	public void setSendMode(String sendMode) {
		this.sendMode = sendMode;
	}
	/**
	 * @param reqFinishDate The reqFinishDate to set.
	 */
	public void setReqFinishDate(java.util.Date reqFinishDate) {
		this.reqFinishDate = reqFinishDate;
	}
	/**
	 * @param remark The remark to set.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param rebate The rebate to set.
	 */
	public void setRebate(float rebate) {
		this.rebate = rebate;
	}
	/**
	 * @param processId The processId to set.
	 */
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	/**
	 * @param priority The priority to set.
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}
	/**
	 * @param preCharge The preCharge to set.
	 */
	public void setPreCharge(float preCharge) {
		this.preCharge = preCharge;
	}
	/**
	 * @param payMode The payMode to set.
	 */
	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}
	/**
	 * @param oosHandle The oosHandle to set.
	 */
	public void setOosHandle(String oosHandle) {
		this.oosHandle = oosHandle;
	}
	/**
	 * @param oldCharge The oldCharge to set.
	 */
	public void setOldCharge(float oldCharge) {
		this.oldCharge = oldCharge;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @param fax The fax to set.
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(java.util.Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * @param email The email to set.
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @param customerId The customerId to set.
	 */
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}
	/**
	 * @param contact The contact to set.
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}
	/**
	 * @param charge The charge to set.
	 */
	public void setCharge(float charge) {
		this.charge = charge;
	}
	/**
	 * @param cellphone The cellphone to set.
	 */
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	/**
	 * @param beginDate The beginDate to set.
	 */
	public void setBeginDate(java.util.Date beginDate) {
		this.beginDate = beginDate;
	}
	/**
	 * @param bargain The bargain to set.
	 */
	public void setBargain(String bargain) {
		this.bargain = bargain;
	}
	/**
	 * @param address The address to set.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

    /**
     * @return Returns the customerName.
     */
    public String getCustomerName() {
        return customerName;
    }
    /**
     * @param customerName The customerName to set.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
