/*
 * Forms a composite key from elecentityId and modeId. equals compares both parts, and hashCode
 * combines both into a hash cached in hashValue. Each setter clears the cache so the next hashCode
 * call reflects the new part.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public class TNvSaleModePriceKey implements Serializable {

   
    private Long elecentityId;
    private Long modeId;
    /**
     * Marked volatile, so a cached hash stored by one thread is seen by reads in other threads.
     */
    private volatile int hashValue=0;

   

	 public Long getElecentityId() {
	        return this.elecentityId;
	    }
	    
	    public void setElecentityId(Long elecentityId) {
	    	hashValue=0;
	        this.elecentityId = elecentityId;
	    }

	   

	    public Long getModeId() {
	        return this.modeId;
	    }
	    
	    public void setModeId(Long modeId) {
	    	hashValue=0;
	        this.modeId = modeId;
	    }

	   

	    public boolean equals(Object rhs) {
	        if (rhs == null)
	            return false;
	        if (!(rhs instanceof TNvSaleModePriceKey))
	            return false;
	        // Cast to the user type
	        TNvSaleModePriceKey that = (TNvSaleModePriceKey) rhs;
	        // Now do the primary key
	        // A null part matches only another null part.
	        if (this.getElecentityId() == null ? that.getElecentityId() != null
	                : !this.getElecentityId().equals( that.getElecentityId() ) )
	            return false;
	        
	        if (this.getModeId() == null ? that.getModeId() != null
	                : !this.getModeId().equals( that.getModeId() ) )
	            return false;
	        
	        // Both parts matched, so the keys are equal whatever state the hash cache is in.
	        return true;
	    }

	    public int hashCode() {
		
			if ( hashValue == 0 ) {
			    int result = 17;

			    // The parts combine in order. For example, elecentityId 1L and modeId 2L give 17 *
			    // 37 + 1 = 630, then 630 * 37 + 2 = 23312, while two null parts give 23273.
			    if (this.getElecentityId()==null){
			        result = result * 37;
			    }
			    else{
			    	int elecentityIdValue = this.getElecentityId().hashCode();
					result = result * 37 + elecentityIdValue;
			    }

			    if (this.getModeId()==null){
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
