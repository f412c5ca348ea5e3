/*
 * Holds one sale mode record as a Serializable bean identified by modeId: organisation, name,
 * print and copy flags, expiry days and the machine binding flag. Only setModeId clears the cached
 * hash. equals and hashCode both rest on modeId alone, and the hash is derived once and stored in
 * hashValue.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public abstract class AbstractTNvSaleMode implements Serializable {

    // Fields    

     private Long modeId;
     private String orgId;
     private String modeName;
     private String allowprint;
     private String allowcopy;
     private Short expireDays;
     private String ismachinebinding;
     /**
      * Cached hash, where 0 means not computed, and only setModeId resets it.
      */
     private int hashValue=0;

    // Constructors

    /** default constructor */
    public AbstractTNvSaleMode() {
    }

    
    /** constructor with id */
    public AbstractTNvSaleMode(Long modeId) {
        setModeId(modeId);
    }

   
    // Property accessors

    public Long getModeId() {
        return this.modeId;
    }
    
    public void setModeId(Long modeId) {
    	// Resetting here makes the next hashCode call use the new modeId, so set the id before
    	// putting the object in a hash-based collection.
    	hashValue=0;
        this.modeId = modeId;
    }

    public String getOrgId() {
        return this.orgId;
    }
    
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getModeName() {
        return this.modeName;
    }
    
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getAllowprint() {
        return this.allowprint;
    }
    
    public void setAllowprint(String allowprint) {
        this.allowprint = allowprint;
    }

    public String getAllowcopy() {
        return this.allowcopy;
    }
    
    public void setAllowcopy(String allowcopy) {
        this.allowcopy = allowcopy;
    }
    
    public Short getExpireDays() {
        return this.expireDays;
    }
    
    public void setExpireDays(Short expireDays) {
        this.expireDays = expireDays;
    }

    public String getIsmachinebinding() {
        return this.ismachinebinding;
    }
    
    public void setIsmachinebinding(String ismachinebinding) {
        this.ismachinebinding = ismachinebinding;
    }
   
    public boolean equals(Object rhs) {
        // The identity check comes first, so an instance equals itself even when its modeId is
        // null.
        if (rhs == this)
            return true;
        if (rhs == null)
            return false;
        // Only the concrete TNvSaleMode type can match.
        if (!(rhs instanceof TNvSaleMode))
            return false;
        // Cast to the user type
        TNvSaleMode that = (TNvSaleMode) rhs;
        // Now do the primary key
        if ( (this.getModeId() != null) && (that.getModeId() != null) )
        {
        	
            return this.getModeId().equals( that.getModeId() );
        }

        // Returns false whenever either modeId is null, unless rhs is this same instance.
        return false;
    }

public int hashCode() {
		if ( hashValue == 0 ) {
		    int result = 17;

		    if (this.getModeId()==null){
		        // A null modeId yields 629, while modeId 3L would yield 629 + 3 = 632.
		        result = result * 37;
		    }
		    else{
		    	int modeIdValue = this.getModeId().hashCode();
				result = result * 37 + modeIdValue;
		    }

		    hashValue = result;
		}
		return this.hashValue;
 
    }
}
