package com.cyvario.cnis.cssn.customersystem.accountrole;

import java.io.Serializable;

/**
 * AbstractTNvAccountRole entity provides the base persistence definition of the
 * TNvAccountRole entity.
 */

public abstract class AbstractTNvAccountRole implements Serializable {
	/**
	 * Cached hashCode, where 0 means not computed. It is cleared only when roleCode changes, the
	 * one field hashCode reads.
	 */
	private int hashValue = 0;
	// Fields

	private String roleCode;
	private String roleName;

	// Constructors

	/** default constructor */
	public AbstractTNvAccountRole() {
	}

	/** minimal constructor */
	public AbstractTNvAccountRole(String roleCode) {
		this.setRoleCode(roleCode);
	}

	// Property accessors

	public String getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.hashValue = 0;
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Only roleCode is compared. Two TNvAccountRole objects whose codes are both null are
	 * equal.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TNvAccountRole))
			return false;
		TNvAccountRole that = (TNvAccountRole) rhs;
		if (this.getRoleCode() == null ? that.getRoleCode() != null
				: !this.getRoleCode().equals(that.getRoleCode()))
			return false;
		return true;
	}

	public int hashCode() {
		if (this.hashValue == 0) {
			int result = 17;
			int roleCodeValue = this.getRoleCode() == null ? 0 : this
					.getRoleCode().hashCode();
			// A null roleCode gives 17*37+0 = 629.
			result = result * 37 + roleCodeValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
