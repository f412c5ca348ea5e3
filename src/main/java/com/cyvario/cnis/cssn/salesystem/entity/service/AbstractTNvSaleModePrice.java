/*
 * Holds a list price keyed by a composite TNvSaleModePriceKey as a Serializable bean. equals
 * defers to the key's equals when both keys are set. hashCode caches either the key's hash or,
 * when there is no key, the identity hash, and setId clears that cache.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

public abstract class AbstractTNvSaleModePrice implements Serializable {

    // Fields    

     private TNvSaleModePriceKey id;
     private Double listPrice;
     private int hashValue=0;

    // Constructors

    /** default constructor */
    public AbstractTNvSaleModePrice() {
    }

    
    /** constructor with id */
    public AbstractTNvSaleModePrice(TNvSaleModePriceKey id) {
        setId(id);
    }

   
    // Property accessors

    public TNvSaleModePriceKey getId() {
        return this.id;
    }
    
    public void setId(TNvSaleModePriceKey id) {
    	// Clears the cache so a hash taken with no key, or with an old key, is not reused.
    	hashValue=0;
        this.id = id;
    }

    public Double getListPrice() {
        return this.listPrice;
    }
    
    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }
   
    public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        if (!(rhs instanceof TNvSaleModePrice))
            return false;
        // Cast to the user type
        TNvSaleModePrice that = (TNvSaleModePrice) rhs;
        // Now do the primary key
        if ( (this.getId() != null) && (that.getId() != null) )
        {
        	
            return this.getId().equals( that.getId() );
        }

        // If either key is null, only the same instance compares equal.
        return this == that;
    }

public int hashCode() {
		if ( hashValue == 0 ) {
		    int result = 17;
		    if (this.getId()==null){
		        // With no key, the identity hash keeps unkeyed instances apart, which matches
		        // equals because it then accepts only the same instance.
		        result =super.hashCode();	
		    }
		    else{
		    	result=this.getId().hashCode();
		    }
	
		    hashValue = result;
		}
		return this.hashValue;
 
    }
}
