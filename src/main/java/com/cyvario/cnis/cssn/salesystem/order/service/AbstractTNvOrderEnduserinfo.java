/*
 * Holds the end-user contact details attached to an order as a serializable bean keyed by orderId.
 * Only orderId takes part in equals and hashCode, and setOrderId clears the cached hashValue so
 * that hashCode recomputes it from the new id. Two instances are equal only when both have a
 * non-null orderId, the ids match, and the other object is a TNvOrderEnduserinfo. Every other
 * field is independent get/set state.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

/**
 * AbstractTNvOrderEnduserinfo entity provides the base persistence definition of the TNvOrderEnduserinfo entity.
 *  
 */

public abstract class AbstractTNvOrderEnduserinfo implements
		Serializable {

	/**
	 * Caches the hash of orderId, with 0 meaning not computed. The field is not transient, so a
	 * serialized instance carries its cached value with it.
	 */
	private int hashValue = 0;

	private String orderId;

	private String enduserName;

	private String enduserOrgs;

	private String enduserType;

	private String enduserTele;

	private String enduserCellphone;

	private String enduserEmail;

	private String enduserAddr;

	private String enduserPostcode;

	// Constructors

	/** default constructor */
	public AbstractTNvOrderEnduserinfo() {
	}

	/** minimal constructor */
	public AbstractTNvOrderEnduserinfo(String orderId) {
		// Uses the setter so that construction follows the same hash-reset path as any later id
		// change.
		setOrderId(orderId);
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		// Must run on every id change; otherwise hashCode would keep returning the hash of the
		// previous id.
		this.hashValue = 0;
		this.orderId = orderId;
	}

	public String getEnduserName() {
		return this.enduserName;
	}

	public void setEnduserName(String enduserName) {
		this.enduserName = enduserName;
	}

	public String getEnduserOrgs() {
		return this.enduserOrgs;
	}

	public void setEnduserOrgs(String enduserOrgs) {
		this.enduserOrgs = enduserOrgs;
	}

	public String getEnduserType() {
		return this.enduserType;
	}

	public void setEnduserType(String enduserType) {
		this.enduserType = enduserType;
	}

	public String getEnduserTele() {
		return this.enduserTele;
	}

	public void setEnduserTele(String enduserTele) {
		this.enduserTele = enduserTele;
	}

	public String getEnduserCellphone() {
		return this.enduserCellphone;
	}

	public void setEnduserCellphone(String enduserCellphone) {
		this.enduserCellphone = enduserCellphone;
	}

	public String getEnduserEmail() {
		return this.enduserEmail;
	}

	public void setEnduserEmail(String enduserEmail) {
		this.enduserEmail = enduserEmail;
	}

	public String getEnduserAddr() {
		return this.enduserAddr;
	}

	public void setEnduserAddr(String enduserAddr) {
		this.enduserAddr = enduserAddr;
	}

	public String getEnduserPostcode() {
		return this.enduserPostcode;
	}

	public void setEnduserPostcode(String enduserPostcode) {
		this.enduserPostcode = enduserPostcode;
	}

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (rhs == null)
			return false;
		// The check is against the concrete type, so another subclass of this abstract class never
		// equals a TNvOrderEnduserinfo, even with the same id.
		if (!(rhs instanceof TNvOrderEnduserinfo))
			return false;
		TNvOrderEnduserinfo that = (TNvOrderEnduserinfo) rhs;
		// Null ids never match, so a record not yet given an id is equal to no other object.
		if (this.getOrderId() == null || that.getOrderId() == null)
			return false;
		return (this.getOrderId().equals(that.getOrderId()));
	}

	public int hashCode() {
		// Computed once per id. A null id yields 17*37 = 629, the same hash as any other unset
		// record, which is consistent with equals because such records simply never match.
		if (hashValue == 0) {
			int result = 17;
			int orderIdValue = this.getOrderId() == null ? 0 : this
					.getOrderId().hashCode();
			result = result * 37 + orderIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
