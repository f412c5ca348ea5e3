/*
 * Composite key of a102 and a role code, compared field by field with nulls allowed. The hash is
 * cached in a volatile field, and each setter resets it to zero so it is rebuilt from the current
 * values.
 */
package com.cyvario.cnis.cssn.customersystem.rolerela;

import java.io.Serializable;

/**
 * TNvRoleRelaKey entity.
 */
public class TNvRoleRelaKey implements Serializable
{

    // Fields    

     //组织机构ID
     private String a102;
     //角色代码 
     private String roleCode;    
     
    // Property accessors
    public String getA102() {
        return this.a102;
    }
    
    public void setA102(String a102) {
    	this.hashValue = 0;
        this.a102 = a102;
    }

    public String getRoleCode() {
        return this.roleCode;
    }
    
    public void setRoleCode(String roleCode) {
    	this.hashValue = 0;
        this.roleCode = roleCode;
    }


	/**
	 * 覆盖默认的equals方法
	 */
	public boolean equals(Object rhs){
		if (rhs == null) return false;
		if (!(rhs instanceof TNvRoleRelaKey)) return false;
		TNvRoleRelaKey that = (TNvRoleRelaKey) rhs;
		// A null field matches only another null; otherwise String.equals decides.
		if (this.getA102() == null ? that.getA102() != null
				: !this.getA102().equals(that.getA102())) return false;
		if (this.getRoleCode() == null ? that.getRoleCode() != null
				: !this.getRoleCode().equals(that.getRoleCode())) return false;
		return true;		
	}

	/**
	 * 覆盖默认的hashcode方法
	 */
	private volatile int hashValue = 0;
	public int hashCode(){
		// Zero marks an empty cache, set by the field initializer and by both setters.
		if (this.hashValue == 0) {
			int result = 17;
			int a102Value = this.getA102() == null ? 0 : this.getA102().hashCode();
			// With both fields null, 17*37 gives 629 here, and then 629*37 gives 23273.
			result = result*37 + a102Value;
			int roleCodeValue = this.getRoleCode() == null ? 0 : this.getRoleCode().hashCode();
			result = result*37 + roleCodeValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}
	
}
