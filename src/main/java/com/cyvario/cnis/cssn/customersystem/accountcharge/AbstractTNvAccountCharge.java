/*
 * Holds one account charge record as a serializable bean with a getter and setter per field;
 * TNvAccountCharge extends it. Identity rests on chargeId alone: equals and hashCode both read
 * only that field. hashCode caches its result in hashValue, and setChargeId resets the cache to
 * zero so the next call recomputes it.
 */
package com.cyvario.cnis.cssn.customersystem.accountcharge;

import java.io.Serializable;
import java.util.Date;

/**
 * AbstractTNvAccountCharge entity provides the base persistence definition of
 * the TNvAccountCharge entity.
 */

public abstract class AbstractTNvAccountCharge implements Serializable {
	/**
	 * Cached hash, where zero means not yet computed. Only setChargeId and setHashValue change it,
	 * which is enough because the hash depends on chargeId alone.
	 */
	private int hashValue = 0;

	// Fields

	private Long chargeId;
	private Long accountId;
	private Date chargeDate;
	private String charger;
	private Double chargeAmount;
	private String chargeType;
	private String chequeNum;
	private String chargeMem;
	private String chargeSubtype;
	private  Double   accountBlance;
	private String loginName;
	private String orderId;
	private String source;

	public Double getAccountBlance() {
		return accountBlance;
	}

	public void setAccountBlance(Double accountBlance) {
		this.accountBlance = accountBlance;
	}

	public String getChargeMem() {
		return chargeMem;
	}

	public void setChargeMem(String chargeMem) {
		this.chargeMem = chargeMem;
	}

	public String getChargeSubtype() {
		return chargeSubtype;
	}

	public void setChargeSubtype(String chargeSubtype) {
		this.chargeSubtype = chargeSubtype;
	}

	public int getHashValue() {
		return hashValue;
	}

	public void setHashValue(int hashValue) {
		this.hashValue = hashValue;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	// Constructors

	/** default constructor */
	public AbstractTNvAccountCharge() {
	}

	/** minimal constructor */
	public AbstractTNvAccountCharge(Long chargeId) {
		// Goes through setChargeId so the cached hash is cleared together with the id.
		this.setChargeId(chargeId);
	}

	// Property accessors

	public Long getChargeId() {
		return this.chargeId;
	}

	public void setChargeId(Long chargeId) {
		// Clearing the cache before the id changes keeps hashCode in step with the new id.
		this.hashValue = 0;
		this.chargeId = chargeId;
	}

	public Long getAccountId() {
		return this.accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Date getChargeDate() {
		return this.chargeDate;
	}

	public void setChargeDate(Date chargeDate) {
		this.chargeDate = chargeDate;
	}

	public String getCharger() {
		return this.charger;
	}

	public void setCharger(String charger) {
		this.charger = charger;
	}

	public Double getChargeAmount() {
		return this.chargeAmount;
	}

	public void setChargeAmount(Double chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public String getChargeType() {
		return this.chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getChequeNum() {
		return this.chequeNum;
	}

	public void setChequeNum(String chequeNum) {
		this.chequeNum = chequeNum;
	}

	/**
	 * Equality rests on chargeId alone. When either side has a null id, only the same object
	 * compares equal. The instanceof test names the subclass, so no other subclass of this
	 * type is ever equal.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvAccountCharge))
			return false;
		TNvAccountCharge that = (TNvAccountCharge) rhs;
		// Ids that are both set but differ make the objects unequal; every other case reaches the
		// final test.
		if (this.getChargeId() != null && that.getChargeId() != null) {
			if (!this.getChargeId().equals(that.getChargeId()))
				return false;
		}
		// Example: ids 5 and 5 give true. Id 5 against a null id gives false unless both
		// references are the same object.
		return this == that || (this.getChargeId() != null && that.getChargeId() != null);
	}

	public int hashCode() {
		// Zero marks the cache as empty. A null id gives 17 * 37 + 0 = 629.
		if (this.hashValue == 0) {
			int result = 17;
			int chargeIdValue = this.getChargeId() == null ? 0 : this
					.getChargeId().hashCode();
			// Example: chargeId 3L hashes to 3, so the result is 17 * 37 + 3 = 632.
			result = result * 37 + chargeIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
