/*
 * Holds a role relation record: a composite key and the discount rate tied to it. Equality and
 * hashing both go through the key, and the hash is cached until setId changes the key.
 */
package com.cyvario.cnis.cssn.customersystem.rolerela;

import java.io.Serializable;

public abstract class AbstractTNvRoleRela implements Serializable {


    // Fields    

     private TNvRoleRelaKey id;
     //角色对应折扣
     private Float discountRate;


    // Constructors

    /** default constructor */
    public AbstractTNvRoleRela() {
    }

	/** minimal constructor */
    public AbstractTNvRoleRela(TNvRoleRelaKey id) {
        this.setId(id);
    }
   
    // Property accessors

    public TNvRoleRelaKey getId() {
        return this.id;
    }
    
    public void setId(TNvRoleRelaKey id) {
    	// Clears the cached hash so the next hashCode call recomputes it from the new key.
    	this.hashValue = 0;
        this.id = id;
    }

    public Float getDiscountRate() {
        return this.discountRate;
    }
    
    public void setDiscountRate(Float discontRate) {
        this.discountRate = discontRate;
    }
	/**
	 * 覆盖默认的equals方法
	 */
	public boolean equals(Object rhs){
		if (rhs == null) return false;
		// Only TNvRoleRela instances can match, so another subclass of this base is never equal,
		// even with the same key.
		if (!(rhs instanceof TNvRoleRela)) return false;
		TNvRoleRela that = (TNvRoleRela) rhs;
		if (this.getId()!= null && that.getId() != null)
        {
            return (this.getId().equals(that.getId()));
        }
        // If either key is null, only the same object is equal, which fits hashCode falling back
        // to the identity hash.
        return this == that;		
	}
		
	/**
	 * 覆盖默认的hashcode方法
	 */   
   private int hashValue = 0;
    public int hashCode() 
    {
        // Zero means not yet computed, so a hash that is really zero is recomputed on every call.
        if (this.hashValue == 0) {
            int result = 17;
            if (this.getId() == null) {
            	result = super.hashCode();
            } else {
            	result = this.getId().hashCode();
            }
            this.hashValue = result;
        }
        return this.hashValue;
    }
    

}
