/*
 * Composite key made of a102 and accountId. equals compares both fields by value and hashCode
 * combines both, caching the result in a volatile field. Each setter clears that cache so the next
 * hashCode call recomputes from the current values.
 */
package com.cyvario.cnis.cssn.customersystem.agentrela;

import java.io.Serializable;

/**
 * TNvAgentRelaKey entity.
 */

public class TNvAgentRelaKey implements Serializable {

	// Fields

	private volatile int hashValue = 0;

	private String a102;
	private Long accountId;

	// Constructors

	/** default constructor */
	public TNvAgentRelaKey() {
	}

	// Property accessors

	public String getA102() {
		return this.a102;
	}

	public void setA102(String a102) {
		// Clearing the cached hash makes the next hashCode call reflect the new value.
		this.hashValue = 0;
		this.a102 = a102;
	}

	public Long getAccountId() {
		return this.accountId;
	}

	public void setAccountId(Long accountId) {
		// Same cache reset as setA102, because accountId is also part of the hash.
		this.hashValue = 0;
		this.accountId = accountId;
	}

	/**
	 * Both fields are compared. Two null values count as equal; a null never equals a set
	 * value.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TNvAgentRelaKey)) {
			return false;
		}
		TNvAgentRelaKey that = (TNvAgentRelaKey) rhs;
		if (this.getA102() == null ? that.getA102() != null
				: !this.getA102().equals(that.getA102())) {
			return false;
		}
		if (this.getAccountId() == null ? that.getAccountId() != null
				: !this.getAccountId().equals(that.getAccountId())) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Example: a null a102 and accountId 7L give (17 * 37 + 0) * 37 + 7 = 23280.
		if (this.hashValue == 0) {
			int result = 17;
			int a102Value = this.getA102() == null ? 0 : this.getA102()
					.hashCode();
			result = result * 37 + a102Value;

			int accountIdValue = this.getAccountId() == null ? 0 : this
					.getAccountId().hashCode();
			result = result * 37 + accountIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
